// Stands in for Forge's DeferredRegister: entries made and registered when their registry's event fires.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final ResourceLocation registryName;
    private final String modid;
    private final Map<String, Supplier<? extends T>> suppliers = new LinkedHashMap<>();
    private final Map<String, RegistryObject<?>> objects = new LinkedHashMap<>();

    private DeferredRegister(ResourceLocation registryName, String modid) {
        this.registryName = registryName;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(ForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>(registry.getRegistryName(), modid);
    }

    public static <B> DeferredRegister<B> create(ResourceLocation registryName, String modid) {
        return new DeferredRegister<>(registryName, modid);
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> object = new RegistryObject<>(new ResourceLocation(modid, name));
        // A repeated name silently replaces the earlier entry here, whereas Forge's
        // DeferredRegister throws on duplicate names and on entries added after the registry's
        // RegisterEvent has fired.
        suppliers.put(name, supplier);
        objects.put(name, object);
        return object;
    }

    public void register(IEventBus bus) {
        bus.addListener(this::addEntries);
    }

    @SuppressWarnings("unchecked")
    private void addEntries(RegisterEvent event) {
        if (!event.getRegistry().getRegistryName().equals(registryName)) {
            return;
        }
        ForgeRegistry<T> registry = (ForgeRegistry<T>)event.getRegistry();
        suppliers.forEach((name, supplier) -> {
            T value = supplier.get();
            registry.register(new ResourceLocation(modid, name), value);
            objects.get(name).bind(value);
        });
    }
}
