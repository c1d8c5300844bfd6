// Stand-in for Fabric API's FabricDataGenerator: the mod registers no providers on it, so it holds none.
package net.fabricmc.fabric.api.datagen.v1;

public class FabricDataGenerator {
}
