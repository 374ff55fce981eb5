/*
 * Runs a scripted demo of the mod. It loads the mod, lists its creative tab, then takes one
 * generic armored door through ownership, card binding, opening, a refused stranger and breaking.
 * Last, it opens an armored door with the level-X card and checks the advancement criterion. Each
 * step prints what the level or item returned, so the output reads as a trace of the door rules.
 */
package fr.peltedor.lonkraftdoors.example;

import java.util.HashMap;

import fr.peltedor.lonkraftdoors.LonKraftDoorMod;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Loads the mod through the stand-in host in stubs/ and plays the generic door and the armored
 * door through, printing each step's result.
 */
public final class LonKraftExample {
    private LonKraftExample() {
    }

    public static void main(String[] args) {
        // Loading comes first so that the tab and every item used below are registered before they
        // are looked up.
        FMLJavaModLoadingContext.load(LonKraftDoorMod.class);
        CreativeModeTab tab = ForgeRegistries.CREATIVE_MODE_TABS.getValue(new ResourceLocation(LonKraftDoorMod.MOD_ID, "lonkraft_doors"));
        System.out.println("Creative tab: " + tab.getDisplayName().getString());
        // Per LoadingTest, the tab holds only the generic door item and the generic keycard, in
        // that order.
        for (ItemStack stack : tab.buildContents()) {
            System.out.println("  " + stack.m_41720_().m_7626_(stack).getString());
        }

        // The new HashMap is this level's saved-data store. Nothing here reopens it.
        ServerLevel level = new ServerLevel(new MinecraftServer(), new ResourceLocation("minecraft", "overworld"), new HashMap<>());
        ServerPlayer alice = new ServerPlayer(level, "Alice");
        ServerPlayer bob = new ServerPlayer(level, "Bob");
        // This is the position GenericDoorTest uses. Its x of 10 shows up in the bound card's
        // name.
        BlockPos door = new BlockPos(10, 64, -3);

        ItemStack card = new ItemStack(LonKraftDoorMod.GENERIC_KEYCARD.get());
        // Placing records Alice as the owner at this lower-half position.
        System.out.println("Alice places the generic armored door: " + place(alice, LonKraftDoorMod.GENERIC_ARMORED_DOOR_ITEM.get(), door));
        // Slot 0 is the selected slot by default, so useBlock treats this card as the held item.
        alice.m_150109_().setItem(0, card);
        // Alice owns the door and the card is blank, so this binds the card (CONSUME). Its name
        // becomes "Keycard of Alice, door x 10", as GenericDoorTest expects.
        System.out.println("Alice uses a blank keycard on it: " + level.useBlock(alice, door) + ", the card is now \"" + card.m_41720_().m_7626_(card).getString() + "\"");
        // Clicking either half acts on the whole door, so the bound card opens it and open prints
        // true.
        System.out.println("Alice opens it from the upper half: " + level.useBlock(alice, door.above()) + ", open: " + level.m_8055_(door).m_61143_(DoorBlock.f_52727_));
        bob.m_150109_().setItem(0, new ItemStack(LonKraftDoorMod.GENERIC_KEYCARD.get()));
        // Bob does not own the door, so his blank card is refused with FAIL and stays unbound.
        System.out.println("Bob uses his keycard on it: " + level.useBlock(bob, door));
        // Bob is not the owner and holds no pickaxe, so breaking returns false.
        System.out.println("Bob breaks it: " + level.breakBlock(bob, door));
        // The bound card moves to slot 1 so that slot 0 can take the pickaxe while the card stays
        // in Alice's inventory.
        alice.m_150109_().setItem(1, card);
        alice.m_150109_().setItem(0, new ItemStack(new PickaxeItem(new Item.Properties())));
        // The owner with a pickaxe breaks the door, and her cards still in her inventory are
        // reset, so the printed name is that of an unbound card.
        System.out.println("Alice breaks it with a pickaxe: " + level.breakBlock(alice, door) + ", her card is now \"" + card.m_41720_().m_7626_(card).getString() + "\"");

        BlockPos armored = new BlockPos(0, 64, 0);
        // The armored door keeps no owner; it opens only with its own card, access_card_level_x.
        System.out.println("Alice places the armored door: " + place(alice, LonKraftDoorMod.ARMORED_DOOR_ITEM.get(), armored));
        alice.m_150109_().setItem(0, new ItemStack(LonKraftDoorMod.ACCESS_LEVEL_X.get()));
        // Opening this door, as opposed to closing it, awards the opening player the criterion, so
        // the check below prints true.
        System.out.println("Alice opens it with access_card_level_x: " + level.useBlock(alice, armored) + ", open: " + level.m_8055_(armored).m_61143_(DoorBlock.f_52727_));
        // The award only counts if the reality_key advancement file lists opened_armored_door
        // among its criteria.
        System.out.println("reality_key criterion opened_armored_door granted: " + alice.m_8960_().isAwarded(new ResourceLocation(LonKraftDoorMod.MOD_ID, "reality_key"), "opened_armored_door"));
    }

    /**
     * Puts a fresh stack in slot 0 and places it as that player. Unlike ModTestBase.place, the
     * stack used is the one the player holds.
     */
    private static Object place(ServerPlayer player, Item item, BlockPos pos) {
        ItemStack stack = new ItemStack(item);
        player.m_150109_().setItem(0, stack);
        // The cast throws ClassCastException for an item that is not a BlockItem.
        return ((BlockItem)item).place(new BlockPlaceContext(player.level(), player, stack, pos));
    }
}
