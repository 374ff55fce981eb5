package fr.peltedor.lonkraftdoors;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Decides whether a held stack may break a generic door.
 */
final class BreakRules {
    private BreakRules() {
    }

    /**
     * True for a pickaxe that is a correct tool for the state; a null stack never harvests.
     */
    static boolean canHarvest(ItemStack stack, BlockState state) {
        // The null test must come first; the pickaxe test then keeps m_41735_ from being asked of
        // other items.
        return stack != null && stack.m_41720_() instanceof PickaxeItem && stack.m_41735_(state);
    }
}
