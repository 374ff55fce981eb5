/*
 * Checks that GenericDoorSavedData survives a save and reload through the shared savedTags map. It
 * also checks that loading skips malformed lines of the saved text.
 */
package fr.peltedor.lonkraftdoors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.UUID;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;

class PersistenceTest extends ModTestBase {
    /**
     * The name under which the saved data sits in savedTags.
     */
    static final String DATA_NAME = "lonkraftdoors_generic_survival_doors";

    @Test
    void ownersAndCountersAreSavedAndLoadedBack() {
        BlockPos door = new BlockPos(10, 64, -3);
        place(alice, LonKraftDoorMod.GENERIC_ARMORED_DOOR_ITEM.get(), door);
        hold(alice, LonKraftDoorMod.GENERIC_KEYCARD.get());
        level.useBlock(alice, door);
        // Saving writes into savedTags, which the newly built level below reads back.
        level.m_8895_().save();
        GenericDoorSavedData reopened = GenericDoorSavedData.get(new ServerLevel(level.getServer(), OVERWORLD, savedTags));
        assertEquals(alice.m_20148_(), reopened.getOwner(door));
        // One card was bound for Alice at x 10, so the next number is 2.
        assertEquals(2, reopened.nextCardNumber(alice.m_20148_(), 10));
    }

    @Test
    void malformedLinesAreSkipped() {
        UUID owner = alice.m_20148_();
        CompoundTag tag = new CompoundTag();
        // Doors lines read x,y,z=owner. An empty position, an empty owner and a line without "="
        // are skipped, leaving only 1,2,5.
        tag.m_128359_("Doors", "=" + owner + "\n1,2,3=\n1,2,4\n1,2,5=" + owner);
        // Counters lines read owner|x=count. A non-number count, an empty key and a line without
        // "=" are skipped. The count 4 at x 2 gives a next number of 5, and x 1, left with no
        // valid line, starts at 1.
        tag.m_128359_("Counters", owner + "|1=many\n=3\n" + owner + "|1\n" + owner + "|2=4");
        // The tag must be stored before the first get, so the data loads from it.
        savedTags.put(DATA_NAME, tag);
        GenericDoorSavedData loaded = GenericDoorSavedData.get(level);
        assertNull(loaded.getOwner(new BlockPos(1, 2, 3)));
        assertEquals(owner, loaded.getOwner(new BlockPos(1, 2, 5)));
        assertEquals(1, loaded.nextCardNumber(owner, 1));
        assertEquals(5, loaded.nextCardNumber(owner, 2));
    }
}
