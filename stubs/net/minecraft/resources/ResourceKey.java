// Stands in for the game's ResourceKey: the id of an entry such as a dimension.
package net.minecraft.resources;

/**
 * No registry name, unlike the game's key.
 */
public record ResourceKey<T>(ResourceLocation location) {
    public ResourceLocation m_135782_() { return location; }
}
