// Stands in for the game's BlockBehaviour: the hooks the game calls on a block.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    public void m_6861_(BlockState state, Level level, BlockPos pos, Block neighborBlock, BlockPos neighborPos, boolean moving) {
    }

    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        return true;
    }

    // Called when the block at neighborPos, above or below, became neighborState.
    public BlockState updateShape(BlockState state, BlockState neighborState, BlockPos pos, BlockPos neighborPos) {
        return state;
    }

    public static class Properties {
        /**
         * Fresh properties come back here, whereas the game's copy takes over the given block's
         * settings.
         */
        public static Properties m_60926_(BlockBehaviour block) { return new Properties(); }
        /**
         * Both values are ignored here; the game sets destroy time and explosion resistance.
         */
        public Properties m_60913_(float destroyTime, float explosionResistance) { return this; }
        public Properties m_60918_(net.minecraft.world.level.block.SoundType soundType) { return this; }
    }
}
