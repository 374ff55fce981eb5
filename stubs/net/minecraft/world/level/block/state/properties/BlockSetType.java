// Stands in for the game's BlockSetType.
package net.minecraft.world.level.block.state.properties;

public final class BlockSetType {
    public static final BlockSetType f_271132_ = new BlockSetType();
}
