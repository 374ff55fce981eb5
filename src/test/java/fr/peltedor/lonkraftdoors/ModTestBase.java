/*
 * Base for the mod tests. It loads the mod once per test class before any test runs. Since JUnit
 * creates a new instance for each test method, every test gets a new overworld level with players
 * Alice and Bob. savedTags is that level's saved-data map, kept so a test can open a second level
 * over the same data. The static helpers cover holding, placing and reading a stack's name.
 */
package fr.peltedor.lonkraftdoors;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Loads the mod once through the stand-in host; each test gets a fresh level with two players.
 */
abstract class ModTestBase {
    static final ResourceLocation OVERWORLD = new ResourceLocation("minecraft", "overworld");
    /**
     * A single pickaxe item built directly, not taken from a registry. It is shared across all
     * tests.
     */
    static final Item PICKAXE = new PickaxeItem(new Item.Properties());
    final Map<String, CompoundTag> savedTags = new HashMap<>();
    /**
     * Built per test instance, so no door, owner or counter carries from one test to the next.
     */
    final ServerLevel level = new ServerLevel(new MinecraftServer(), OVERWORLD, savedTags);
    final ServerPlayer alice = new ServerPlayer(level, "Alice");
    final ServerPlayer bob = new ServerPlayer(level, "Bob");

    @BeforeAll
    static void loadMod() {
        FMLJavaModLoadingContext.load(LonKraftDoorMod.class);
    }

    /**
     * Overwrites slot 0, the selected slot, and returns the exact stack now held so tests can
     * check or move it later.
     */
    static ItemStack hold(Player player, Item item) {
        ItemStack stack = new ItemStack(item);
        player.m_150109_().setItem(0, stack);
        return stack;
    }

    /**
     * Places with a new stack that the placer does not hold, so the placer's inventory is left as
     * it was. The placer may be a non-player Entity.
     */
    static InteractionResult place(Entity placer, Item item, BlockPos pos) {
        return ((BlockItem)item).place(new BlockPlaceContext(placer.level(), placer, new ItemStack(item), pos));
    }

    static String name(ItemStack stack) {
        return stack.m_41720_().m_7626_(stack).getString();
    }

    /**
     * Reads only the given position; checking both halves takes two calls.
     */
    boolean isOpen(BlockPos pos) {
        return level.m_8055_(pos).m_61143_(DoorBlock.f_52727_);
    }
}
