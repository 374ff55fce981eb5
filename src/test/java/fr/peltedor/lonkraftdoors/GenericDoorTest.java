/*
 * Tests the generic armored door and its keycard. The placing player becomes the owner, recorded
 * in GenericDoorSavedData at the lower half, and the owner binds a blank card by using it on the
 * door; the bound card then opens it. Card names carry a per-owner, per-x number. Inventory ticks
 * reset cards whose door is gone or whose owner tag cannot be read. Only the owner holding a
 * pickaxe can break the door, which resets his cards and clears the record.
 */
package fr.peltedor.lonkraftdoors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

class GenericDoorTest extends ModTestBase {
    final BlockPos door = new BlockPos(10, 64, -3);

    GenericDoorSavedData data() {
        return GenericDoorSavedData.get(level);
    }

    /**
     * Puts a blank keycard in slot 0, replacing whatever was there, and asserts that using it on
     * pos binds it. The returned stack is the one now bound, so callers can inspect or move it.
     */
    ItemStack bindCard(ServerPlayer player, BlockPos pos) {
        ItemStack card = hold(player, LonKraftDoorMod.GENERIC_KEYCARD.get());
        assertEquals(InteractionResult.CONSUME, player.level().useBlock(player, pos));
        return card;
    }

    @Test
    void placingPlayerBecomesOwnerAtTheLowerHalf() {
        place(alice, LonKraftDoorMod.GENERIC_ARMORED_DOOR_ITEM.get(), door);
        // The owner is the UUID that Entity derives from the name "Alice".
        assertEquals(alice.m_20148_(), data().getOwner(door));
        // Only the lower half carries an owner entry.
        assertNull(data().getOwner(door.above()));
        // A non-player placer leaves the door without an owner. y 66 lies just above the first
        // door's blocks at 64 and 65.
        place(new Entity(level, "Enderman"), LonKraftDoorMod.GENERIC_ARMORED_DOOR_ITEM.get(), new BlockPos(10, 66, -3));
        assertNull(data().getOwner(new BlockPos(10, 66, -3)));
    }

    @Test
    void ownerBindsABlankCardFromEitherHalfThenOpensTheDoorWithIt() {
        place(alice, LonKraftDoorMod.GENERIC_ARMORED_DOOR_ITEM.get(), door);
        // Binding works from the upper half as well as from the lower.
        ItemStack card = bindCard(alice, door.above());
        assertTrue(GenericKeycardItem.matches(card, level, door, alice.m_20148_()));
        // Binding does not open the door.
        assertFalse(isOpen(door));
        assertEquals(InteractionResult.CONSUME, level.useBlock(alice, door));
        assertTrue(isOpen(door) && isOpen(door.above()));
        level.useBlock(alice, door.above());
        assertFalse(isOpen(door));
    }

    @Test
    void othersWrongCardsAndOwnerlessDoorsFail() {
        place(alice, LonKraftDoorMod.GENERIC_ARMORED_DOOR_ITEM.get(), door);
        BlockPos other = new BlockPos(10, 66, -3);
        place(alice, LonKraftDoorMod.GENERIC_ARMORED_DOOR_ITEM.get(), other);
        ItemStack card = bindCard(alice, door);
        bindCard(alice, other);
        // Alice now holds the card bound to other, not to door, so her click fails.
        assertEquals(InteractionResult.FAIL, level.useBlock(alice, door));
        hold(alice, LonKraftDoorMod.ACCESS_LEVEL_X.get());
        assertEquals(InteractionResult.FAIL, level.useBlock(alice, door));
        // Bob holds Alice's card for this very door and still fails, so the card must also match
        // its user.
        bob.m_150109_().setItem(0, card);
        assertEquals(InteractionResult.FAIL, level.useBlock(bob, door));
        // A non-owner cannot bind a blank card; it stays unbound.
        ItemStack blank = hold(bob, LonKraftDoorMod.GENERIC_KEYCARD.get());
        assertEquals(InteractionResult.FAIL, level.useBlock(bob, door));
        assertFalse(GenericKeycardItem.isBound(blank));
        assertFalse(isOpen(door));

        BlockPos ownerless = new BlockPos(0, 64, 0);
        place(new Entity(level, "Enderman"), LonKraftDoorMod.GENERIC_ARMORED_DOOR_ITEM.get(), ownerless);
        hold(alice, LonKraftDoorMod.GENERIC_KEYCARD.get());
        // A door without an owner binds no cards and, below, breaks for no one.
        assertEquals(InteractionResult.FAIL, level.useBlock(alice, ownerless));
        hold(alice, PICKAXE);
        assertFalse(level.breakBlock(alice, ownerless));
    }

    @Test
    void cardNameShowsOwnerAndXAndFromTheSecondCardItsNumber() {
        ItemStack blank = hold(alice, LonKraftDoorMod.GENERIC_KEYCARD.get());
        assertEquals("Generic Keycard", name(blank));
        // m_5812_ gives false for the blank card and true for the bound one.
        assertFalse(blank.m_41720_().m_5812_(blank));
        place(alice, LonKraftDoorMod.GENERIC_ARMORED_DOOR_ITEM.get(), door);
        ItemStack first = bindCard(alice, door);
        // Alice's first card at x 10 carries no number; her second gets "#2".
        assertEquals("Keycard of Alice, door x 10", name(first));
        assertTrue(first.m_41720_().m_5812_(first));
        assertEquals("Keycard of Alice, door x 10, #2", name(bindCard(alice, door)));
    }

    @Test
    void tickResetsStaleCardsAndSkipsOtherDimensions() {
        place(alice, LonKraftDoorMod.GENERIC_ARMORED_DOOR_ITEM.get(), door);
        ItemStack kept = bindCard(alice, door);
        ItemStack unparsable = bindCard(alice, door);
        // Overwrites the owner tag with text that is not a UUID, so the tick below must reset this
        // card.
        unparsable.m_41783_().m_128359_("LonKraftOwner", "not-a-uuid");
        // A second level on the same server in another dimension, with its own saved data.
        ServerLevel nether = new ServerLevel(level.getServer(), new ResourceLocation("minecraft", "the_nether"), new HashMap<>());
        ServerPlayer netherAlice = new ServerPlayer(nether, "Alice");
        // The nether door sits at (0,64,0), where the overworld has no door.
        place(netherAlice, LonKraftDoorMod.GENERIC_ARMORED_DOOR_ITEM.get(), new BlockPos(0, 64, 0));
        ItemStack netherCard = bindCard(netherAlice, new BlockPos(0, 64, 0));
        bob.m_150109_().setItem(0, kept);
        bob.m_150109_().setItem(1, unparsable);
        bob.m_150109_().setItem(2, netherCard);
        // Runs each held item's per-tick check with Bob as the holder.
        bob.m_150109_().tick();
        // The nether card stays bound although the overworld has no door at (0,64,0): cards from
        // another dimension are left alone.
        assertTrue(GenericKeycardItem.isBound(kept) && GenericKeycardItem.isBound(netherCard));
        assertFalse(GenericKeycardItem.isBound(unparsable));

        hold(alice, PICKAXE);
        // Breaking resets only cards in the owner's inventory. kept sits with Bob, so it stays
        // bound until his next tick finds the door gone.
        level.breakBlock(alice, door);
        assertTrue(GenericKeycardItem.isBound(kept));
        bob.m_150109_().tick();
        assertFalse(GenericKeycardItem.isBound(kept));
    }

    @Test
    void onlyTheOwnerWithAPickaxeBreaksItAndHisCardsAreReset() {
        place(alice, LonKraftDoorMod.GENERIC_ARMORED_DOOR_ITEM.get(), door);
        ItemStack card = bindCard(alice, door);
        // Moving the card to slot 1 keeps it in Alice's inventory when hold later replaces slot 0.
        alice.m_150109_().setItem(1, card);
        hold(bob, PICKAXE);
        assertFalse(level.breakBlock(bob, door));
        hold(alice, LonKraftDoorMod.ACCESS_LEVEL_X.get());
        // The owner fails without a pickaxe, even holding a card.
        assertFalse(level.breakBlock(alice, door.above()));
        hold(alice, PICKAXE);
        // Breaking from the upper half removes the whole door, lower half included.
        assertTrue(level.breakBlock(alice, door.above()));
        assertTrue(level.m_8055_(door).m_60713_(Blocks.AIR));
        assertFalse(GenericKeycardItem.isBound(card));
        assertNull(data().getOwner(door));
    }

    @Test
    void cardCounterIsKeptWhileAnotherDoorKeepsItsXAndDroppedOnceNoneDoes() {
        // This door shares x 10 with door; z is 5 instead of -3.
        BlockPos sameX = new BlockPos(10, 64, 5);
        place(alice, LonKraftDoorMod.GENERIC_ARMORED_DOOR_ITEM.get(), door);
        place(alice, LonKraftDoorMod.GENERIC_ARMORED_DOOR_ITEM.get(), sameX);
        bindCard(alice, door);
        hold(alice, PICKAXE);
        level.breakBlock(alice, door);
        // Gets "#2" because Alice's counter for x 10 is kept while the door at sameX still stands.
        assertEquals("Keycard of Alice, door x 10, #2", name(bindCard(alice, sameX)));
        hold(alice, PICKAXE);
        level.breakBlock(alice, sameX);
        place(alice, LonKraftDoorMod.GENERIC_ARMORED_DOOR_ITEM.get(), door);
        // No door at x 10 remains once sameX is broken, so the counter is dropped and the next
        // card carries no number again.
        assertEquals("Keycard of Alice, door x 10", name(bindCard(alice, door)));
    }

    @Test
    void doorStandingOnAnotherGenericDoorKeepsItsOwnOwner() {
        place(alice, LonKraftDoorMod.GENERIC_ARMORED_DOOR_ITEM.get(), door);
        BlockPos top = new BlockPos(10, 66, -3);
        // Bob's door stands on Alice's, at y 66 and 67.
        place(bob, LonKraftDoorMod.GENERIC_ARMORED_DOOR_ITEM.get(), top);
        assertEquals(bob.m_20148_(), data().getOwner(top));
        bindCard(bob, top.above());
        level.useBlock(bob, top.above());
        // Bob binds and opens through his door's upper half at y 67; Alice's door below stays
        // closed.
        assertTrue(isOpen(top) && !isOpen(door));
        hold(bob, PICKAXE);
        assertTrue(level.breakBlock(bob, top.above()));
        // Breaking the door on top leaves the record of the door beneath it untouched.
        assertEquals(alice.m_20148_(), data().getOwner(door));
    }
}
