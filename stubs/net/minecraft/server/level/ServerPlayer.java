// Stands in for the game's ServerPlayer: a player on the server, with his advancements.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    private final PlayerAdvancements advancements = new PlayerAdvancements();

    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
        this.f_8924_ = level.getServer();
    }

    public PlayerAdvancements m_8960_() { return advancements; }
}
