// Stands in for the game's ServerAdvancementManager: finds data/<namespace>/advancements/<path>.json on the classpath.
package net.minecraft.server;

import com.google.gson.JsonObject;

import net.minecraft.advancements.Advancement;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceLocation;

public class ServerAdvancementManager {
    /**
     * Reads the file per call; the game uses advancements loaded at reload.
     */
    public Advancement m_136041_(ResourceLocation id) {
        JsonObject file = Language.readJson("/data/" + id.namespace() + "/advancements/" + id.path() + ".json");
        return file == null ? null : new Advancement(id, file.getAsJsonObject("criteria").keySet());
    }
}
