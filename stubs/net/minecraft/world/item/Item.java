// Stands in for the game's Item.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class Item {
    public Item(Item.Properties properties) {
    }

    public Component m_7626_(ItemStack stack) { return Component.m_237115_(getDescriptionId()); }
    public boolean m_5812_(ItemStack stack) { return false; }
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) { }
    public boolean isCorrectToolForDrops(BlockState state) { return false; }

    protected String getDescriptionId() {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        return "item." + id.namespace() + "." + id.path();
    }

    public static class Properties {
        /**
         * The size is ignored here, whereas the game's Properties sets the item's maximum stack
         * size.
         */
        public Properties m_41487_(int maxStackSize) { return this; }
    }
}
