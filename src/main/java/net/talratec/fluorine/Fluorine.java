/*
 * Fabric mod entry point: on initialization it logs a startup line, then calls
 * FluorineConfig.load, which only logs the built-in default settings.
 */
package net.talratec.fluorine;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Fluorine implements ModInitializer {
    public static final String MOD_ID = "fluorine";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("[Fluorine] Performance module initializing...");
        // Örnek: Bir config yükle
        FluorineConfig.load();
    }
}
