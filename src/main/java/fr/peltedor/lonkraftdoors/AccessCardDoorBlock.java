/*
 * A door block that only the holder of one configured item can toggle. Placement sets f_52727_ and
 * f_52729_ to false. A right-click with the required item in the used hand flips f_52727_ when
 * f_46443_ is false and plays one of two sounds. If the flag given at construction is set, each
 * opening also grants a reality_key criterion. Neighbour updates do nothing, pistons are blocked,
 * and m_7898_ and canEntityDestroy answer fixed values, so within this class only the key click
 * changes the state.
 */
package fr.peltedor.lonkraftdoors;

import java.util.function.Supplier;

import net.minecraft.advancements.Advancement;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;

public final class AccessCardDoorBlock extends DoorBlock {
    /**
     * Read through get() on every click rather than at construction, so the item is resolved only
     * when a player actually uses the door.
     */
    private final Supplier<? extends Item> requiredKey;
    /**
     * When true, every opening by a ServerPlayer grants the criterion; closing never does.
     */
    private final boolean awardRealityKey;

    public AccessCardDoorBlock(BlockBehaviour.Properties properties, BlockSetType blockSetType, Supplier<? extends Item> requiredKey, boolean awardRealityKey) {
        super(properties, blockSetType);
        this.requiredKey = requiredKey;
        this.awardRealityKey = awardRealityKey;
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // A null from super means placement is refused; it is passed on before any property is
        // set.
        BlockState state = super.m_5573_(context);
        if (state == null) {
            return null;
        }
        // Both properties start false, so the first key click takes the opening branch in m_6227_.
        return state.m_61124_(f_52727_, false).m_61124_(f_52729_, false);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Any other held item returns FAIL whatever f_46443_ is, before anything changes.
        if (!player.m_21120_(hand).m_150930_(this.requiredKey.get())) {
            return InteractionResult.FAIL;
        }
        // State, sound and advancement are handled only when f_46443_ is false.
        if (!level.f_46443_) {
            // Example: with f_52727_ false, opening is true and the written state has it true; the
            // next click flips it back to false.
            boolean opening = !state.m_61143_(f_52727_);
            // f_52729_ is cleared on every toggle, matching the placement state; only the block at
            // pos is written.
            level.m_7731_(pos, state.m_61124_(f_52727_, opening).m_61124_(f_52729_, false), 10);
            level.m_5594_(null, pos, opening ? SoundEvents.f_12056_ : SoundEvents.f_12055_, SoundSource.BLOCKS, 1.0F, 0.9F);
            // Awarded only on opening, only when configured, and only when the player is a
            // ServerPlayer.
            if (opening && this.awardRealityKey && player instanceof ServerPlayer serverPlayer) {
                awardRealityKeyAdvancement(serverPlayer);
            }
        }
        // The result is built from the same f_46443_ value that gated the work above.
        return InteractionResult.m_19078_(level.f_46443_);
    }

    private static void awardRealityKeyAdvancement(ServerPlayer player) {
        // Looks up the advancement with id MOD_ID:reality_key; if it is absent nothing is granted
        // and nothing throws.
        Advancement advancement = player.f_8924_.m_129889_().m_136041_(new ResourceLocation(LonKraftDoorMod.MOD_ID, "reality_key"));
        if (advancement != null) {
            // Only the opened_armored_door criterion is granted; whether that completes the
            // advancement depends on its definition.
            player.m_8960_().m_135988_(advancement, "opened_armored_door");
        }
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block neighborBlock, BlockPos neighborPos, boolean moving) {
        // Neighbour updates such as redstone signals are ignored; only the key opens the door.
    }

    /**
     * PushReaction.BLOCK keeps pistons from moving the door.
     */
    public PushReaction getPistonPushReaction(BlockState state) {
        return PushReaction.BLOCK;
    }

    /**
     * Answers true for every state and position without reading level.
     */
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        return true;
    }

    /**
     * Refuses every entity, whatever the state or position.
     */
    public boolean canEntityDestroy(BlockState state, BlockGetter level, BlockPos pos, Entity entity) {
        return false;
    }
}
