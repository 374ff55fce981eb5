/*
 * Tests the three card-locked doors: the armored door, access door 1 and the celantino door. Each
 * opens and closes only with its paired card, plays the iron door sounds and cannot be broken. The
 * armored door also awards the reality_key criterion on opening. A last test checks that this door
 * class and the generic one ignore power, neighbor updates, pistons, entities and missing support.
 * The tests reuse one position and clear it to air between doors.
 */
package fr.peltedor.lonkraftdoors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.PushReaction;

class CardLockedDoorTest extends ModTestBase {
    static final ResourceLocation REALITY_KEY = new ResourceLocation(LonKraftDoorMod.MOD_ID, "reality_key");
    final BlockPos pos = new BlockPos(0, 64, 0);

    @Test
    void eachDoorTogglesWithItsOwnCardOnly() {
        // Maps each door item to the only card that opens it. access_card_level_1 opens none of
        // them, so it serves as the wrong card.
        Map<Item, Item> cards = Map.of(
            LonKraftDoorMod.ARMORED_DOOR_ITEM.get(), LonKraftDoorMod.ACCESS_LEVEL_X.get(),
            LonKraftDoorMod.ACCESS_DOOR_1_ITEM.get(), LonKraftDoorMod.DOOR_1_ACCESS_CARD.get(),
            LonKraftDoorMod.CELANTINO_DOOR_ITEM.get(), LonKraftDoorMod.CELANTINO_ACCESS_CARD.get());
        // Map.of has no fixed iteration order. Each round clears the position and the sound list,
        // so the rounds do not depend on one another.
        cards.forEach((door, card) -> {
            place(alice, door, pos);
            hold(alice, LonKraftDoorMod.ACCESS_LEVEL_1.get());
            assertEquals(InteractionResult.FAIL, level.useBlock(alice, pos));
            assertFalse(isOpen(pos));
            hold(alice, card);
            // CONSUME is the server-side success result, since m_19078_ gives CONSUME when not on
            // the client side.
            assertEquals(InteractionResult.CONSUME, level.useBlock(alice, pos));
            // Opening through the lower half must switch the upper half too.
            assertTrue(isOpen(pos) && isOpen(pos.above()));
            assertFalse(level.m_8055_(pos).m_61143_(DoorBlock.f_52729_));
            // Clicking the upper half closes the whole door.
            level.useBlock(alice, pos.above());
            assertFalse(isOpen(pos));
            // The level records one open sound, then one close sound, in that order.
            assertEquals(List.of(SoundEvents.f_12056_, SoundEvents.f_12055_), level.sounds);
            level.sounds.clear();
            // Setting air frees the spot so the next door can be placed there.
            level.m_7731_(pos, Blocks.AIR.defaultBlockState(), 3);
        });
    }

    @Test
    void openingTheArmoredDoorAwardsTheRealityKeyButClosingDoesNot() {
        // Alice's click opens the door and earns the criterion. Bob's later click finds the door
        // open, so it closes it and earns nothing.
        place(alice, LonKraftDoorMod.ARMORED_DOOR_ITEM.get(), pos);
        hold(alice, LonKraftDoorMod.ACCESS_LEVEL_X.get());
        level.useBlock(alice, pos);
        assertTrue(alice.m_8960_().isAwarded(REALITY_KEY, "opened_armored_door"));
        hold(bob, LonKraftDoorMod.ACCESS_LEVEL_X.get());
        level.useBlock(bob, pos);
        assertFalse(bob.m_8960_().isAwarded(REALITY_KEY, "opened_armored_door"));
    }

    @Test
    void cardLockedDoorsCannotBeBroken() {
        // place builds its own stack, so the pickaxe stays held. A pickaxe is enough for an owner
        // to break a generic door, yet neither half of these doors breaks.
        hold(alice, PICKAXE);
        for (Item door : List.of(LonKraftDoorMod.ARMORED_DOOR_ITEM.get(), LonKraftDoorMod.ACCESS_DOOR_1_ITEM.get(), LonKraftDoorMod.CELANTINO_DOOR_ITEM.get())) {
            place(alice, door, pos);
            assertFalse(level.breakBlock(alice, pos));
            assertFalse(level.breakBlock(alice, pos.above()));
        }
    }

    @Test
    void bothDoorClassesIgnoreRedstonePistonsEntitiesAndMissingSupport() {
        // The position is powered before anything is placed, so each door must come out closed on
        // powered ground.
        level.powered.add(pos);
        // Covers one door of each class: the armored door and the generic door.
        for (Item door : List.of(LonKraftDoorMod.ARMORED_DOOR_ITEM.get(), LonKraftDoorMod.GENERIC_ARMORED_DOOR_ITEM.get())) {
            place(alice, door, pos);
            BlockState state = level.m_8055_(pos);
            assertFalse(state.m_61143_(DoorBlock.f_52727_) || state.m_61143_(DoorBlock.f_52729_));
            // Sends a neighbor change from the block one lower (m_7495_). The door must stay
            // closed.
            state.getBlock().m_6861_(state, level, pos, Blocks.AIR, pos.m_7495_(), false);
            assertFalse(isOpen(pos));
            assertEquals(PushReaction.BLOCK, state.getBlock().getPistonPushReaction(state));
            // m_7898_ must hold even with nothing placed beneath, so the door never drops for lack
            // of support.
            assertTrue(state.getBlock().m_7898_(state, level, pos));
            assertFalse(state.getBlock().canEntityDestroy(state, level, pos, new ServerPlayer(level, "Zombie")));
            level.m_7731_(pos, Blocks.AIR.defaultBlockState(), 3);
        }
    }
}
