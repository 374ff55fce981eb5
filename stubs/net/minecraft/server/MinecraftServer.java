// Stands in for the game's MinecraftServer: only its advancement manager.
package net.minecraft.server;

public class MinecraftServer {
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();

    public ServerAdvancementManager m_129889_() { return advancements; }
}
