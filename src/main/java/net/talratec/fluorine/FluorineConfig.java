/*
 * Holds the mod's settings as mutable public static fields with fixed defaults.
 */
package net.talratec.fluorine;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FluorineConfig {
    private static final Logger LOGGER = LoggerFactory.getLogger(Fluorine.MOD_ID);

    // Basit varsayılan değerler
    public static boolean enablePerformanceBoost = true;
    public static int maxThreads = 4;
    public static double tickRateMultiplier = 1.0;

    /**
     * Reads no file; it only logs the fields' current values, so whatever was assigned to them
     * before this call is what gets reported.
     */
    public static void load() {
        LOGGER.info("[FluorineConfig] Loading configuration...");

        LOGGER.info("[FluorineConfig] enablePerformanceBoost: " + enablePerformanceBoost);
        LOGGER.info("[FluorineConfig] maxThreads: " + maxThreads);
        LOGGER.info("[FluorineConfig] tickRateMultiplier: " + tickRateMultiplier);

        LOGGER.info("[FluorineConfig] Configuration loaded.");
    }
}
