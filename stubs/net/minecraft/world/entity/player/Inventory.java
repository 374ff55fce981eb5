// Stands in for the game's Inventory: a player's slots, and its tick as the game runs it.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    private final ItemStack[] items = new ItemStack[36];
    private final Player player;
    public int selected;

    Inventory(Player player) {
        this.player = player;
        Arrays.fill(items, ItemStack.EMPTY);
    }

    /**
     * 36 here; the game's, with armor and offhand, has 41.
     */
    public int m_6643_() { return items.length; }
    public ItemStack m_8020_(int slot) { return items[slot]; }
    public ItemStack m_36056_() { return items[selected]; }
    public void setItem(int slot, ItemStack stack) { items[slot] = stack; }

    // Host: each stack's item ticks, as on each server tick.
    public void tick() {
        for (int slot = 0; slot < items.length; slot++) {
            if (!items[slot].isEmpty()) {
                items[slot].m_41720_().m_6883_(items[slot], player.level(), player, slot, slot == selected);
            }
        }
    }
}
