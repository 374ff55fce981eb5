// Stands in for the game's ResourceLocation: a namespaced id.
package net.minecraft.resources;

/**
 * Unchecked here; the game throws on invalid characters.
 */
public record ResourceLocation(String namespace, String path) {
    @Override
    public String toString() { return namespace + ":" + path; }
}
