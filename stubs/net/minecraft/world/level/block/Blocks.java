// Stands in for the game's Blocks: air and the iron door.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;

public final class Blocks {
    public static final Block AIR = new Block(new BlockBehaviour.Properties());
    public static final Block f_50166_ = new DoorBlock(new BlockBehaviour.Properties(), BlockSetType.f_271132_);

    private Blocks() {
    }
}
