// Stands in for the game's DoorBlock: two halves that open together, opened by a redstone signal.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.Property;

public class DoorBlock extends Block {
    public static final Property<Boolean> f_52727_ = new Property<>("open");
    public static final Property<Boolean> f_52729_ = new Property<>("powered");
    public static final Property<DoubleBlockHalf> f_52730_ = new Property<>("half");

    public DoorBlock(BlockBehaviour.Properties properties, BlockSetType blockSetType) {
        super(properties);
        registerDefaultState(defaultBlockState().m_61124_(f_52727_, false).m_61124_(f_52729_, false).m_61124_(f_52730_, DoubleBlockHalf.LOWER));
    }

    // Null when the upper half has no room; a signal at either half places the door open and powered.
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockPos pos = context.clickedPos();
        // Only air above counts here, whereas the game's door accepts any replaceable block above
        // and also refuses placement at the top of the build height.
        if (!context.level().m_8055_(pos.above()).m_60713_(Blocks.AIR)) {
            return null;
        }
        boolean signal = context.level().hasNeighborSignal(pos) || context.level().hasNeighborSignal(pos.above());
        return defaultBlockState().m_61124_(f_52727_, signal).m_61124_(f_52729_, signal);
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, Entity placer, ItemStack stack) {
        level.m_7731_(pos.above(), state.m_61124_(f_52730_, DoubleBlockHalf.UPPER), 3);
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block neighborBlock, BlockPos neighborPos, boolean moving) {
        // Only this half's position is checked and no sound plays, whereas the game's door also
        // checks the other half for a signal and plays its open or close sound when that changes.
        boolean signal = level.hasNeighborSignal(pos);
        if (signal != state.m_61143_(f_52729_)) {
            level.m_7731_(pos, state.m_61124_(f_52729_, signal).m_61124_(f_52727_, signal), 2);
        }
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        BlockState below = level.m_8055_(pos.m_7495_());
        return state.m_61143_(f_52730_) == DoubleBlockHalf.UPPER ? below.m_60713_(this) : !below.m_60713_(Blocks.AIR);
    }

    // A half follows its other half, and goes when the other half is gone.
    @Override
    public BlockState updateShape(BlockState state, BlockState neighborState, BlockPos pos, BlockPos neighborPos) {
        DoubleBlockHalf half = state.m_61143_(f_52730_);
        if (!neighborPos.equals(half == DoubleBlockHalf.LOWER ? pos.above() : pos.m_7495_())) {
            return state;
        }
        if (!neighborState.m_60713_(this) || neighborState.m_61143_(f_52730_) == half) {
            return Blocks.AIR.defaultBlockState();
        }
        return state.m_61124_(f_52727_, neighborState.m_61143_(f_52727_)).m_61124_(f_52729_, neighborState.m_61143_(f_52729_));
    }
}
