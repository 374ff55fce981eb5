/*
 * A door block tied to one owner recorded in GenericDoorSavedData. On a ServerLevel, a right-click
 * with a keycard normalises the position through LonKraftDoorMod and refuses anyone but the
 * recorded owner. For the owner, an unbound card is bound to the door with the next number for its
 * x, and a bound card toggles the door only if its binding matches. Like AccessCardDoorBlock, it
 * places with f_52727_ and f_52729_ false, ignores neighbour updates, blocks pistons and refuses
 * entity destruction.
 */
package fr.peltedor.lonkraftdoors;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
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

public final class GenericSecureDoorBlock extends DoorBlock {
    public GenericSecureDoorBlock(BlockBehaviour.Properties properties, BlockSetType blockSetType) {
        super(properties, blockSetType);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockState state = super.m_5573_(context);
        if (state == null) {
            return null;
        }
        // Both properties start false, so the first matching card click takes the opening branch.
        return state.m_61124_(f_52727_, false).m_61124_(f_52729_, false);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        ItemStack held = player.m_21120_(hand);
        // Non-keycard items fail before any data lookup, whatever f_46443_ is.
        if (!held.m_150930_(LonKraftDoorMod.GENERIC_KEYCARD.get())) {
            return InteractionResult.FAIL;
        }
        // When f_46443_ is true, or the level is not a ServerLevel, no data is touched; the result
        // is built from f_46443_.
        if (level.f_46443_ || !(level instanceof ServerLevel serverLevel)) {
            return InteractionResult.m_19078_(level.f_46443_);
        }

        // Ownership and binding use the normalized position, while the state change below still
        // writes the clicked pos.
        BlockPos normalizedPos = LonKraftDoorMod.normalizeGenericDoorPos(serverLevel, pos);
        GenericDoorSavedData data = GenericDoorSavedData.get(serverLevel);
        UUID owner = data.getOwner(normalizedPos);
        UUID playerUuid = player.m_20148_();
        // Unowned doors (null owner) and other players' doors fail, so only the owner can bind or
        // use a card here.
        if (owner == null || !owner.equals(playerUuid)) {
            return InteractionResult.FAIL;
        }

        // An unbound card held by the owner gets bound to this door instead of opening it.
        if (!GenericKeycardItem.isBound(held)) {
            // Example: the owner's first card bound at x 100 gets 1; the next unbound card bound
            // to any of their doors at x 100 gets 2.
            int sequence = data.nextCardNumber(owner, normalizedPos.m_123341_());
            GenericKeycardItem.bind(held, serverLevel, normalizedPos, owner, player.m_7755_().getString(), sequence);
            // Binding uses up the click; the door state is not changed.
            return InteractionResult.m_19078_(false);
        }

        // Compared against the normalized position, the same one bind stored.
        if (!GenericKeycardItem.matches(held, serverLevel, normalizedPos, owner)) {
            return InteractionResult.FAIL;
        }

        boolean opening = !state.m_61143_(f_52727_);
        // Only the clicked block is written, and f_52729_ is cleared as at placement.
        level.m_7731_(pos, state.m_61124_(f_52727_, opening).m_61124_(f_52729_, false), 10);
        level.m_5594_(null, pos, opening ? SoundEvents.f_12056_ : SoundEvents.f_12055_, SoundSource.BLOCKS, 1.0F, 0.9F);
        // f_46443_ is false on this path, because the early return handled the other case.
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block neighborBlock, BlockPos neighborPos, boolean moving) {
        // Neighbour updates such as redstone signals are ignored; only a matching card opens the door.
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
