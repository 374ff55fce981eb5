// Stands in for the game's Language: the en_us.json texts of each namespace, read from the classpath.
package net.minecraft.locale;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class Language {
    private static final Map<String, JsonObject> TEXTS = new ConcurrentHashMap<>();

    private Language() {
    }

    // The key itself when no text is found; the namespace is the key's second part, as in "item.<namespace>.name".
    public static String translate(String key, Object... args) {
        String[] parts = key.split("\\.");
        // The game merges all namespaces' texts; here a key sees only its namespace's file.
        JsonObject texts = parts.length < 2 ? null : TEXTS.computeIfAbsent(parts[1], namespace -> {
            JsonObject file = readJson("/assets/" + namespace + "/lang/en_us.json");
            return file == null ? new JsonObject() : file;
        });
        return texts != null && texts.has(key) ? String.format(Locale.ROOT, texts.get(key).getAsString(), args) : key;
    }

    // A JSON file on the classpath, or null when there is none.
    public static JsonObject readJson(String resource) {
        InputStream in = Language.class.getResourceAsStream(resource);
        if (in == null) {
            return null;
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
