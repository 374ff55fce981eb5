/*
 * Checks what loading registers. Each of the four door ids names a block, plus a BlockItem that
 * places that same block. All five card ids name items. The mod's creative tab has its title, the
 * generic door as its icon, and exactly the generic door and keycard in that order.
 */
package fr.peltedor.lonkraftdoors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

class LoadingTest extends ModTestBase {
    @Test
    void registersBlocksAndTheirItems() {
        for (String door : List.of("armored_door", "access_door_1", "celantino_door", "generic_armored_door")) {
            ResourceLocation id = new ResourceLocation(LonKraftDoorMod.MOD_ID, door);
            // assertSame requires the item's block to be the registered block object itself. The
            // cast fails if the item is not a BlockItem.
            assertSame(ForgeRegistries.BLOCKS.getValue(id), ((BlockItem)ForgeRegistries.ITEMS.getValue(id)).getBlock());
        }
        for (String card : List.of("access_card_level_1", "access_card_level_x", "door_1_access_card", "celantino_access_card", "generic_keycard")) {
            // Only the items' presence is checked, not their types.
            assertNotNull(ForgeRegistries.ITEMS.getValue(new ResourceLocation(LonKraftDoorMod.MOD_ID, card)));
        }
    }

    @Test
    void creativeTabShowsTheGenericDoorAndKeycard() {
        CreativeModeTab tab = ForgeRegistries.CREATIVE_MODE_TABS.getValue(new ResourceLocation(LonKraftDoorMod.MOD_ID, "lonkraft_doors"));
        assertEquals("LonKraft Doors", tab.getDisplayName().getString());
        assertSame(LonKraftDoorMod.GENERIC_ARMORED_DOOR_ITEM.get(), tab.getIconItem().m_41720_());
        // The tab lists only these two; the other doors and cards are left out, and order counts.
        assertEquals(List.of(LonKraftDoorMod.GENERIC_ARMORED_DOOR_ITEM.get(), LonKraftDoorMod.GENERIC_KEYCARD.get()),
            tab.buildContents().stream().map(ItemStack::m_41720_).toList());
    }
}
