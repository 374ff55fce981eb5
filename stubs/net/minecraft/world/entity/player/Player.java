// Stands in for the game's Player: an entity with an inventory, holding its selected slot.
package net.minecraft.world.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends Entity {
    private final Inventory inventory = new Inventory(this);

    public Player(Level level, String name) {
        super(level, name);
    }

    /**
     * Ignores hand, unlike the game, whose off hand holds its own stack.
     */
    public Inventory m_150109_() { return inventory; }
    public ItemStack m_21120_(InteractionHand hand) { return inventory.m_36056_(); }
}
