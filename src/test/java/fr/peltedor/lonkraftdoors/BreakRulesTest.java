/*
 * Checks BreakRules.canHarvest against the generic door's default state. A pickaxe passes, while a
 * keycard, an empty stack and a null stack fail, and so does a pickaxe on a state it is not a
 * correct tool for.
 */
package fr.peltedor.lonkraftdoors;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

class BreakRulesTest extends ModTestBase {
    @Test
    void onlyAPickaxeHarvests() {
        BlockState door = LonKraftDoorMod.GENERIC_ARMORED_DOOR.get().defaultBlockState();
        assertTrue(BreakRules.canHarvest(new ItemStack(PICKAXE), door));
        assertFalse(BreakRules.canHarvest(new ItemStack(LonKraftDoorMod.GENERIC_KEYCARD.get()), door));
        // The empty stack gets past the null check and fails on the item check instead.
        assertFalse(BreakRules.canHarvest(ItemStack.EMPTY, door));
        assertFalse(BreakRules.canHarvest(null, door));
        // This stack is a pickaxe, so only its correct-tool test for this block's state can make
        // the result false.
        assertFalse(BreakRules.canHarvest(new ItemStack(PICKAXE), Blocks.f_50166_.defaultBlockState()));
    }
}
