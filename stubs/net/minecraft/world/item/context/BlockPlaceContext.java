// Stands in for the game's BlockPlaceContext: who places which stack where; the placer may be any entity.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public record BlockPlaceContext(Level level, Entity placer, ItemStack itemInHand, BlockPos clickedPos) {
}
