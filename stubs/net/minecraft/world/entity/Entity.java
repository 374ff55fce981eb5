// Stands in for the game's Entity: a named thing in a level, its UUID worked out from its name.
package net.minecraft.world.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;

public class Entity {
    private final Level level;
    private final String name;

    public Entity(Level level, String name) {
        this.level = level;
        this.name = name;
    }

    public Level level() { return level; }
    /**
     * Same name, same UUID; the game picks it at random.
     */
    public UUID m_20148_() { return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)); }
    public Component m_7755_() { return Component.m_237113_(name); }
}
