// Stands in for the game's InteractionHand; the stand-in's players use their main hand only.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND
}
