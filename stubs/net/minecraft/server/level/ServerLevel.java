// Stands in for the game's ServerLevel: a level of one dimension on the server, with its saved data.
package net.minecraft.server.level;

import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final ResourceKey<Level> dimension;
    private final DimensionDataStorage dataStorage;

    // savedData holds the level's saved tags by name; a level opened on the same map reads them back.
    public ServerLevel(MinecraftServer server, ResourceLocation dimension, Map<String, CompoundTag> savedData) {
        super(false);
        this.server = server;
        this.dimension = new ResourceKey<>(dimension);
        this.dataStorage = new DimensionDataStorage(savedData);
    }

    public MinecraftServer getServer() { return server; }
    public ResourceKey<Level> m_46472_() { return dimension; }
    public DimensionDataStorage m_8895_() { return dataStorage; }
}
