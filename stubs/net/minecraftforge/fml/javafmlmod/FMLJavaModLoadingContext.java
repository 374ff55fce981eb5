// Stands in for Forge's FMLJavaModLoadingContext, and the host's loading of a mod.
package net.minecraftforge.fml.javafmlmod;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Pattern;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class FMLJavaModLoadingContext {
    private static FMLJavaModLoadingContext current;
    private static Object loadedMod;
    private final IEventBus modEventBus = new EventBus();

    public static FMLJavaModLoadingContext get() { return current; }
    public IEventBus getModEventBus() { return modEventBus; }

    // Host: loads the @Mod class once, as the game does: META-INF/mods.toml must name its mod id; it is
    // constructed with its mod bus, then the registry events fire in the game's order.
    public static synchronized <T> T load(Class<T> modClass) {
        if (loadedMod == null) {
            String modId = modClass.getAnnotation(Mod.class).value();
            try (InputStream in = modClass.getResourceAsStream("/META-INF/mods.toml")) {
                String modsToml = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
                if (!Pattern.compile("modId\\s*=\\s*\"" + Pattern.quote(modId) + "\"").matcher(modsToml).find()) {
                    throw new IllegalStateException("META-INF/mods.toml does not name the mod " + modId);
                }
                current = new FMLJavaModLoadingContext();
                loadedMod = modClass.getConstructor().newInstance();
            } catch (IOException | ReflectiveOperationException e) {
                throw new IllegalStateException("Unable to load " + modClass, e);
            }
            for (var registry : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.CREATIVE_MODE_TABS)) {
                current.modEventBus.post(new RegisterEvent(registry));
            }
        }
        return modClass.cast(loadedMod);
    }
}
