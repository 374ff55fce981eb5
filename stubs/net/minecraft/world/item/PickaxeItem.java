// Stands in for the game's PickaxeItem: a correct tool only for the blocks that the tag file data/minecraft/tags/blocks/mineable/pickaxe.json on the classpath lists.
package net.minecraft.world.item;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class PickaxeItem extends Item {
    public PickaxeItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public boolean isCorrectToolForDrops(BlockState state) {
        // Rereads the file on each call, and a missing file makes no block minable.
        JsonObject tag = Language.readJson("/data/minecraft/tags/blocks/mineable/pickaxe.json");
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(state.getBlock());
        return tag != null && id != null && tag.has("values") && tag.getAsJsonArray("values").contains(new JsonPrimitive(id.toString()));
    }
}
