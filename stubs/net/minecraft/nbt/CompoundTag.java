// Stands in for the game's CompoundTag: named values, kept in memory.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();

    public String m_128461_(String key) { return values.get(key) instanceof String text ? text : ""; }
    public void m_128359_(String key, String value) { values.put(key, value); }
    public boolean m_128471_(String key) { return Boolean.TRUE.equals(values.get(key)); }
    public void m_128379_(String key, boolean value) { values.put(key, value); }
    /**
     * Reads only ints; the game also reads booleans here, as 0 or 1.
     */
    public int m_128451_(String key) { return values.get(key) instanceof Integer number ? number : 0; }
    public void m_128405_(String key, int value) { values.put(key, value); }
    public void m_128473_(String key) { values.remove(key); }
}
