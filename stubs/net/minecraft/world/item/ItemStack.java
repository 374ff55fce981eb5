// Stands in for the game's ItemStack: an item with an optional tag.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.state.BlockState;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);
    private final Item item;
    private CompoundTag tag;

    public ItemStack(Item item) {
        this.item = item;
    }

    /**
     * Only a null item is empty here; the game also treats air or a zero count as empty.
     */
    public boolean isEmpty() { return item == null; }
    public Item m_41720_() { return item; }
    public boolean m_150930_(Item other) { return item != null && item == other; }
    public CompoundTag m_41783_() { return tag; }
    public boolean m_41735_(BlockState state) { return item != null && item.isCorrectToolForDrops(state); }

    public CompoundTag m_41784_() {
        if (tag == null) {
            tag = new CompoundTag();
        }
        return tag;
    }
}
