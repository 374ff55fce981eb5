// Stands in for the game's Block, with the Forge hooks that the mod overrides.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.PushReaction;

public class Block extends BlockBehaviour {
    private BlockState defaultState = new BlockState(this, Map.of());

    /**
     * The properties are ignored, so strength and sound have no effect, unlike the game's Block,
     * which applies them.
     */
    public Block(BlockBehaviour.Properties properties) {
    }

    protected final void registerDefaultState(BlockState state) { defaultState = state; }
    public final BlockState defaultBlockState() { return defaultState; }
    public BlockState m_5573_(BlockPlaceContext context) { return defaultBlockState(); }
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, Entity placer, ItemStack stack) { }
    public PushReaction getPistonPushReaction(BlockState state) { return PushReaction.NORMAL; }
    public boolean canEntityDestroy(BlockState state, BlockGetter level, BlockPos pos, Entity entity) { return true; }
}
