/*
 * Registers the mod's card items, four door blocks and their block items through deferred
 * registers, and guards those doors through game events. The constructor attaches both registers
 * and a creative-tab listener to the mod event bus and puts this instance on the Forge event bus,
 * which is what lets the two @SubscribeEvent handlers receive events. When a player places a
 * generic armored door on a server, that player's UUID is recorded as owner in
 * GenericDoorSavedData, keyed by the door's lower half. Breaking any of the three doors built by
 * createLockedDoor is always cancelled; a generic door breaks only for its recorded owner holding
 * a stack BreakRules accepts, and then its linked keycards in the breaker's inventory are reset
 * and its saved record is dropped.
 */
package fr.peltedor.lonkraftdoors;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod(LonKraftDoorMod.MOD_ID)
public final class LonKraftDoorMod {
    public static final String MOD_ID = "lonkraftdoors";

    /**
     * Entries added to these registers are only created once the constructor attaches them to the
     * mod event bus, so every RegistryObject below must be read with get() only after registration
     * has run.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, MOD_ID);
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MOD_ID);

    public static final RegistryObject<Item> ACCESS_LEVEL_1 = ITEMS.register("access_card_level_1", () -> new Item(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> ACCESS_LEVEL_X = ITEMS.register("access_card_level_x", () -> new Item(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> DOOR_1_ACCESS_CARD = ITEMS.register("door_1_access_card", () -> new Item(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> CELANTINO_ACCESS_CARD = ITEMS.register("celantino_access_card", () -> new Item(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> GENERIC_KEYCARD = ITEMS.register("generic_keycard", () -> new GenericKeycardItem(new Item.Properties().m_41487_(1)));

    /**
     * The card RegistryObject is handed over as a Supplier, so the door resolves its card item
     * lazily instead of at block construction, when items may not be registered yet.
     */
    public static final RegistryObject<Block> ARMORED_DOOR = BLOCKS.register("armored_door", () -> createLockedDoor(ACCESS_LEVEL_X, true));
    public static final RegistryObject<Block> ACCESS_DOOR_1 = BLOCKS.register("access_door_1", () -> createLockedDoor(DOOR_1_ACCESS_CARD, false));
    public static final RegistryObject<Block> CELANTINO_DOOR = BLOCKS.register("celantino_door", () -> createLockedDoor(CELANTINO_ACCESS_CARD, false));
    public static final RegistryObject<Block> GENERIC_ARMORED_DOOR = BLOCKS.register("generic_armored_door", LonKraftDoorMod::createGenericDoor);

    /**
     * Each BlockItem supplier calls get() on its door block, which works because Forge fills the
     * block registry before the item registry.
     */
    public static final RegistryObject<Item> ARMORED_DOOR_ITEM = ITEMS.register("armored_door", () -> new BlockItem(ARMORED_DOOR.get(), new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> ACCESS_DOOR_1_ITEM = ITEMS.register("access_door_1", () -> new BlockItem(ACCESS_DOOR_1.get(), new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> CELANTINO_DOOR_ITEM = ITEMS.register("celantino_door", () -> new BlockItem(CELANTINO_DOOR.get(), new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> GENERIC_ARMORED_DOOR_ITEM = ITEMS.register("generic_armored_door", () -> new BlockItem(GENERIC_ARMORED_DOOR.get(), new Item.Properties().m_41487_(1)));

    /**
     * Builds a door that is tied to one card item; awardRealityKey is passed straight through, and
     * only ARMORED_DOOR sets it to true.
     */
    private static AccessCardDoorBlock createLockedDoor(Supplier<? extends Item> item, boolean awardRealityKey) {
        return new AccessCardDoorBlock(
            BlockBehaviour.Properties.m_60926_(Blocks.f_50166_).m_60913_(-1.0F, 3_600_000.0F).m_60918_(SoundType.f_56743_),
            BlockSetType.f_271132_,
            item,
            awardRealityKey
        );
    }

    /**
     * Differs from createLockedDoor only in the first m_60913_ argument, 5.0F instead of -1.0F,
     * and in taking no card supplier or flag.
     */
    private static GenericSecureDoorBlock createGenericDoor() {
        return new GenericSecureDoorBlock(
            BlockBehaviour.Properties.m_60926_(Blocks.f_50166_).m_60913_(5.0F, 3_600_000.0F).m_60918_(SoundType.f_56743_),
            BlockSetType.f_271132_
        );
    }

    public LonKraftDoorMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        modEventBus.addListener(this::addCreativeItems);
        // Without this call the instance methods marked @SubscribeEvent would never receive
        // placement or break events.
        MinecraftForge.EVENT_BUS.register(this);
        CreativeTabBootstrap.register(modEventBus);
    }

    private void addCreativeItems(BuildCreativeModeTabContentsEvent event) {
    }

    @SubscribeEvent
    public void onGenericDoorPlaced(BlockEvent.EntityPlaceEvent event) {
        if (!event.getPlacedBlock().m_60713_(GENERIC_ARMORED_DOOR.get())) {
            return;
        }
        // A door placed by a non-player gets no owner, so the break handler later cancels every
        // attempt on it because the owner lookup returns null.
        if (!(event.getEntity() instanceof Player player)) {
            return;
        }
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }

        // Normalizing here makes the owner key match the key the break handler looks up, whichever
        // half the event reports.
        BlockPos lowerHalf = normalizeGenericDoorPos(level, event.getPos());
        GenericDoorSavedData.get(level).setOwner(lowerHalf, player.m_20148_());
    }

    @SubscribeEvent
    public void preventDoorBreaking(BlockEvent.BreakEvent event) {
        // These three doors cannot be broken by anyone, regardless of player, tool or level.
        if (event.getState().m_60713_(ARMORED_DOOR.get()) || event.getState().m_60713_(ACCESS_DOOR_1.get()) || event.getState().m_60713_(CELANTINO_DOOR.get())) {
            event.setCanceled(true);
            return;
        }
        if (!event.getState().m_60713_(GENERIC_ARMORED_DOOR.get())) {
            return;
        }
        // Outside a server level there is no saved data to check ownership, so the break is
        // refused outright.
        if (!(event.getLevel() instanceof ServerLevel level)) {
            event.setCanceled(true);
            return;
        }

        Player player = event.getPlayer();
        BlockPos lowerHalf = normalizeGenericDoorPos(level, event.getPos());
        GenericDoorSavedData savedData = GenericDoorSavedData.get(level);
        UUID owner = savedData.getOwner(lowerHalf);
        ItemStack mainHand = player.m_150109_().m_36056_();
        boolean validPick = BreakRules.canHarvest(mainHand, event.getState());
        // All three checks must pass; for example, a door placed by player A and broken by player
        // B is cancelled even with a valid tool.
        if (owner == null || !owner.equals(player.m_20148_()) || !validPick) {
            event.setCanceled(true);
            return;
        }
        // Card reset runs before removeDoor and counter cleanup, and it receives the owner and
        // lower-half position that were read before the record is removed.
        resetLinkedCards(player, level, lowerHalf, owner);
        savedData.removeDoor(lowerHalf);
        // Passes the owner and lowerHalf.m_123341_() so the saved data can decide whether that
        // owner's counter is still in use.
        savedData.cleanCounterIfUnused(owner, lowerHalf.m_123341_());
    }

    // Returns the lower half position of a generic door, whichever half was given.
    static BlockPos normalizeGenericDoorPos(ServerLevel level, BlockPos pos) {
        // The door's own half decides, so a door resting on another generic door keeps its own
        // lower half: an upper half maps to the position below, a lower half to itself.
        return level.m_8055_(pos).m_61143_(DoorBlock.f_52730_) == DoubleBlockHalf.UPPER ? pos.m_7495_() : pos;
    }

    /**
     * Scans only the breaking player's own inventory; cards held elsewhere keep their link.
     */
    private static void resetLinkedCards(Player player, ServerLevel level, BlockPos lowerHalf, UUID owner) {
        for (int slot = 0; slot < player.m_150109_().m_6643_(); slot++) {
            ItemStack stack = player.m_150109_().m_8020_(slot);
            // Empty slots and stacks that are not GENERIC_KEYCARD are skipped, so only generic
            // keycards reach matchesDoor.
            if (stack == null || !stack.m_150930_(GENERIC_KEYCARD.get())) {
                continue;
            }
            // A generic keycard is reset only when it matches this door's lower half, level and
            // owner; keycards for other doors are left unchanged.
            if (GenericKeycardItem.matchesDoor(stack, level, lowerHalf, owner)) {
                GenericKeycardItem.reset(stack);
            }
        }
    }
}
