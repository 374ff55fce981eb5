// Stands in for the game's Level: block states by position, the sounds played, and the host's use and break of a block.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;

public abstract class Level implements LevelReader {
    public final boolean f_46443_;
    // Positions that receive a redstone signal.
    public final Set<BlockPos> powered = new HashSet<>();
    public final List<SoundEvent> sounds = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();

    protected Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

    // Without flag 16 the blocks above and below update their shape, as a door's other half does.
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        blocks.put(pos, state);
        // Flag 1 is ignored, so no neighbor's m_6861_ runs, unlike the game.
        if ((flags & 16) == 0) {
            for (BlockPos neighbor : List.of(pos.above(), pos.m_7495_())) {
                BlockState old = m_8055_(neighbor);
                BlockState updated = old.getBlock().updateShape(old, state, neighbor, pos);
                if (updated != old) {
                    blocks.put(neighbor, updated);
                }
            }
        }
        return true;
    }

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound);
    }

    /**
     * Only the position itself counts, unlike the game, which checks its six neighbors.
     */
    public boolean hasNeighborSignal(BlockPos pos) { return powered.contains(pos); }

    // Host: a player uses the block at pos with what his hand holds.
    public InteractionResult useBlock(Player player, BlockPos pos) {
        BlockState state = m_8055_(pos);
        return state.getBlock().m_6227_(state, this, pos, player, InteractionHand.MAIN_HAND, new BlockHitResult(pos));
    }

    // Host: a player breaks the block at pos, unless its BreakEvent is cancelled.
    public boolean breakBlock(Player player, BlockPos pos) {
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(this, pos, m_8055_(pos), player))) {
            return false;
        }
        return m_7731_(pos, Blocks.AIR.defaultBlockState(), 3);
    }
}
