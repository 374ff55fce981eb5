// Stands in for the game's PickaxeItem; the stand-in has no block tags, so a pickaxe is a correct tool for every block.
package net.minecraft.world.item;

import net.minecraft.world.level.block.state.BlockState;

public class PickaxeItem extends Item {
    public PickaxeItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public boolean isCorrectToolForDrops(BlockState state) { return true; }
}
