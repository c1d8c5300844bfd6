// Stand-in for Minecraft's SharedConstants.
package net.minecraft;

public class class_155 {
    public static String gameVersion;

    public static void createGameVersion() {
        gameVersion = "1.21.4";
    }
}
