/*
 * An item whose stack tag can bind it to one door. bind writes the owner UUID, owner name,
 * dimension id, the three coordinates, a sequence number and a BOUND flag; matches compares a
 * bound stack with a given door; reset removes those keys. Each time m_6883_ runs on a
 * ServerLevel, a bound card in its own dimension is checked against GenericDoorSavedData and reset
 * if the owner recorded at its position differs. m_7626_ builds the name from these tags, and
 * m_5812_ is true exactly for bound stacks.
 */
package fr.peltedor.lonkraftdoors;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class GenericKeycardItem extends Item {
    private static final String BOUND = "LonKraftBound";
    private static final String OWNER = "LonKraftOwner";
    private static final String OWNER_NAME = "LonKraftOwnerName";
    private static final String DIM = "LonKraftDimension";
    private static final String X = "LonKraftX";
    private static final String Y = "LonKraftY";
    private static final String Z = "LonKraftZ";
    private static final String SEQ = "LonKraftSequence";

    public GenericKeycardItem(Item.Properties properties) {
        super(properties);
    }

    /**
     * Unbound or tagless stacks use the plain key. Bound ones pass the owner name and x, and a
     * sequence above 1 adds the number; for example, sequence 2 at x 40 uses bound_number with
     * (name, 40, 2), while sequence 1 uses bound.
     */
    public Component m_7626_(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag == null || !tag.m_128471_(BOUND)) {
            return Component.m_237115_("item.lonkraftdoors.generic_keycard");
        }
        String owner = tag.m_128461_(OWNER_NAME);
        int x = tag.m_128451_(X);
        int sequence = tag.m_128451_(SEQ);
        if (sequence > 1) {
            return Component.m_237110_("item.lonkraftdoors.generic_keycard.bound_number", owner, x, sequence);
        }
        return Component.m_237110_("item.lonkraftdoors.generic_keycard.bound", owner, x);
    }

    public boolean m_5812_(ItemStack stack) {
        return isBound(stack);
    }

    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        // Returns at once unless the level is a ServerLevel with f_46443_ false.
        if (level.f_46443_ || !(level instanceof ServerLevel serverLevel)) {
            return;
        }
        if (!isBound(stack)) {
            return;
        }
        CompoundTag tag = stack.m_41783_();
        if (tag == null) {
            return;
        }
        // A card in another dimension is left untouched, since its position would be looked up in
        // the wrong level's data.
        if (!serverLevel.m_46472_().m_135782_().toString().equals(tag.m_128461_(DIM))) {
            return;
        }
        UUID owner;
        // Owner text that is not a UUID means the binding is broken, so it is cleared.
        try {
            owner = UUID.fromString(tag.m_128461_(OWNER));
        } catch (IllegalArgumentException ignored) {
            reset(stack);
            return;
        }
        BlockPos pos = new BlockPos(tag.m_128451_(X), tag.m_128451_(Y), tag.m_128451_(Z));
        GenericDoorSavedData data = GenericDoorSavedData.get(serverLevel);
        // Resets when the door entry is gone (getOwner returns null, which equals rejects) or
        // belongs to someone else.
        if (!owner.equals(data.getOwner(pos))) {
            reset(stack);
        }
    }

    /**
     * Needs both a tag and a true BOUND flag.
     */
    public static boolean isBound(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128471_(BOUND);
    }

    /**
     * Every binding key is written at once, so rebinding replaces the previous door. The dimension
     * is stored as the text of the level's id and later compared as text.
     */
    public static void bind(ItemStack stack, ServerLevel level, BlockPos pos, UUID owner, String ownerName, int sequence) {
        CompoundTag tag = stack.m_41784_();
        tag.m_128379_(BOUND, true);
        tag.m_128359_(OWNER, owner.toString());
        tag.m_128359_(OWNER_NAME, ownerName);
        tag.m_128359_(DIM, level.m_46472_().m_135782_().toString());
        tag.m_128405_(X, pos.m_123341_());
        tag.m_128405_(Y, pos.m_123342_());
        tag.m_128405_(Z, pos.m_123343_());
        tag.m_128405_(SEQ, sequence);
    }

    /**
     * Owner, dimension and x, y, z must all be equal; OWNER_NAME and the sequence are ignored, so
     * every numbered card for the same door matches.
     */
    public static boolean matches(ItemStack stack, ServerLevel level, BlockPos pos, UUID owner) {
        CompoundTag tag = stack.m_41783_();
        if (tag == null || !tag.m_128471_(BOUND)) {
            return false;
        }
        return owner.toString().equals(tag.m_128461_(OWNER))
            && level.m_46472_().m_135782_().toString().equals(tag.m_128461_(DIM))
            && tag.m_128451_(X) == pos.m_123341_()
            && tag.m_128451_(Y) == pos.m_123342_()
            && tag.m_128451_(Z) == pos.m_123343_();
    }

    /**
     * Same test as matches under another name.
     */
    public static boolean matchesDoor(ItemStack stack, ServerLevel level, BlockPos pos, UUID owner) {
        return matches(stack, level, pos, owner);
    }

    /**
     * Removes only this item's keys and leaves other tag data; a stack without a tag is left
     * alone.
     */
    public static void reset(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag == null) {
            return;
        }
        tag.m_128473_(BOUND);
        tag.m_128473_(OWNER);
        tag.m_128473_(OWNER_NAME);
        tag.m_128473_(DIM);
        tag.m_128473_(X);
        tag.m_128473_(Y);
        tag.m_128473_(Z);
        tag.m_128473_(SEQ);
    }
}
