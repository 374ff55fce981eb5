/*
 * Per-level saved store for two maps. One maps door positions, as "x,y,z", to the owner UUID text.
 * The other maps "uuid|x" keys to the last card number handed out. m_7176_ writes each map as
 * newline-separated key=value lines under the Doors and Counters tags, and load parses them back,
 * skipping lines it cannot split or parse. get obtains the instance from the level's m_8895_ store
 * by DATA_NAME, passing load and the no-argument constructor, and every mutator calls m_77762_
 * after it changes a map.
 */
package fr.peltedor.lonkraftdoors;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public final class GenericDoorSavedData extends SavedData {
    private static final String DATA_NAME = "lonkraftdoors_generic_survival_doors";
    /**
     * getOwner parses the value back and treats text that is not a UUID as no owner.
     */
    private final Map<String, String> owners = new HashMap<>();
    /**
     * Absent key means 0, so the first nextCardNumber for a pair returns 1.
     */
    private final Map<String, Integer> counters = new HashMap<>();

    public static GenericDoorSavedData load(CompoundTag tag) {
        GenericDoorSavedData data = new GenericDoorSavedData();
        String doors = tag.m_128461_("Doors");
        // An empty Doors string means no doors, so the split is skipped.
        if (!doors.isEmpty()) {
            for (String line : doors.split("\\n")) {
                int separator = line.indexOf('=');
                // At least one character must sit on each side of '=': "=abc" (separator 0) and
                // "1,2,3=" (separator at the last index) are dropped.
                if (separator <= 0 || separator >= line.length() - 1) {
                    continue;
                }
                data.owners.put(line.substring(0, separator), line.substring(separator + 1));
            }
        }
        String counterText = tag.m_128461_("Counters");
        if (!counterText.isEmpty()) {
            for (String line : counterText.split("\\n")) {
                // lastIndexOf splits off the number after the final '=': "k|5=7" gives key "k|5"
                // and value 7.
                int separator = line.lastIndexOf('=');
                if (separator <= 0 || separator >= line.length() - 1) {
                    continue;
                }
                try {
                    data.counters.put(line.substring(0, separator), Integer.parseInt(line.substring(separator + 1)));
                } catch (NumberFormatException ignored) {
                    // Malformed counter lines are skipped.
                }
            }
        }
        return data;
    }

    public static GenericDoorSavedData get(ServerLevel level) {
        return level.m_8895_().m_164861_(GenericDoorSavedData::load, GenericDoorSavedData::new, DATA_NAME);
    }

    public CompoundTag m_7176_(CompoundTag tag) {
        // A newline is added only between entries, so an empty map writes an empty string, which
        // load skips.
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : this.owners.entrySet()) {
            if (builder.length() > 0) {
                builder.append('\n');
            }
            builder.append(entry.getKey()).append('=').append(entry.getValue());
        }
        StringBuilder counterBuilder = new StringBuilder();
        for (Map.Entry<String, Integer> entry : this.counters.entrySet()) {
            if (counterBuilder.length() > 0) {
                counterBuilder.append('\n');
            }
            counterBuilder.append(entry.getKey()).append('=').append(entry.getValue());
        }
        tag.m_128359_("Doors", builder.toString());
        tag.m_128359_("Counters", counterBuilder.toString());
        return tag;
    }

    /**
     * Returns null both when no owner is recorded and when the stored text is not a valid UUID.
     */
    public UUID getOwner(BlockPos pos) {
        String raw = this.owners.get(posKey(pos));
        if (raw == null) {
            return null;
        }
        try {
            return UUID.fromString(raw);
        } catch (IllegalArgumentException ignored) {
            return null;
        }
    }

    /**
     * Replaces any owner already recorded for the position; owner must be non-null because
     * toString is called on it.
     */
    public void setOwner(BlockPos pos, UUID owner) {
        this.owners.put(posKey(pos), owner.toString());
        this.m_77762_();
    }

    /**
     * Counters are left alone; cleanCounterIfUnused handles those. m_77762_ runs even when no
     * entry existed.
     */
    public void removeDoor(BlockPos pos) {
        this.owners.remove(posKey(pos));
        this.m_77762_();
    }

    /**
     * Numbers are kept per owner and x column only: the first call for (owner, 12) stores and
     * returns 1, and the next returns 2 even for another door at x 12.
     */
    public int nextCardNumber(UUID owner, int x) {
        String key = counterKey(owner, x);
        int next = this.counters.getOrDefault(key, 0) + 1;
        this.counters.put(key, next);
        this.m_77762_();
        return next;
    }

    /**
     * Removes the (owner, x) counter only if none of the owner's remaining door entries has that
     * x, so the door's own entry must already be removed for the counter to go.
     */
    public void cleanCounterIfUnused(UUID owner, int x) {
        String ownerText = owner.toString();
        boolean stillUsed = false;
        for (Map.Entry<String, String> entry : this.owners.entrySet()) {
            if (!ownerText.equals(entry.getValue())) {
                continue;
            }
            // Limit -1 keeps trailing empty parts, so the three-part check counts them; only the
            // first part, x, is parsed.
            String[] parts = entry.getKey().split(",", -1);
            if (parts.length != 3) {
                continue;
            }
            try {
                if (Integer.parseInt(parts[0]) == x) {
                    stillUsed = true;
                    break;
                }
            } catch (NumberFormatException ignored) {
                // Malformed position keys are skipped.
            }
        }
        // m_77762_ runs only when a counter was actually removed.
        if (!stillUsed && this.counters.remove(counterKey(owner, x)) != null) {
            this.m_77762_();
        }
    }

    private static String posKey(BlockPos pos) {
        // The x component comes first, which is the part cleanCounterIfUnused compares.
        return pos.m_123341_() + "," + pos.m_123342_() + "," + pos.m_123343_();
    }

    private static String counterKey(UUID owner, int x) {
        return owner + "|" + x;
    }
}
