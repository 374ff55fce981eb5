/*
 * Registers one creative-mode tab, lonkraft_doors, through a DeferredRegister named by the
 * minecraft:creative_mode_tab registry location, and builds the tab entirely by reflection.
 * buildTab gets a builder from a static no-argument factory and passes it a text component and an
 * icon supplier. It then attaches a dynamic proxy that adds the armored door and the keycard when
 * asked to fill the tab. Finally it calls the no-argument method that returns the tab. The helpers
 * pick members by shape (parameter count, parameter type, return type) rather than by name, taking
 * the first public match.
 */
package fr.peltedor.lonkraftdoors;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;

public final class CreativeTabBootstrap {
    /**
     * Typed as Object and created from the registry's location, so entries are typed only at
     * runtime.
     */
    private static final DeferredRegister<Object> TABS = DeferredRegister.create(new ResourceLocation("minecraft", "creative_mode_tab"), LonKraftDoorMod.MOD_ID);

    static {
        // Runs during class initialisation, which the first call to register triggers, so the
        // entry exists before TABS is attached to the bus.
        TABS.register("lonkraft_doors", CreativeTabBootstrap::buildTab);
    }

    private CreativeTabBootstrap() {
    }

    public static void register(IEventBus modEventBus) {
        // Hands the deferred entry to the mod event bus; buildTab itself runs later, when the
        // registry calls the supplier.
        TABS.register(modEventBus);
    }

    private static Object buildTab() {
        try {
            Class<?> creativeTabClass = Class.forName("net.minecraft.world.item.CreativeModeTab");
            Class<?> builderClass = Class.forName("net.minecraft.world.item.CreativeModeTab$Builder");

            Object builder = null;
            // Takes the first public static no-argument method whose return type is exactly the
            // builder class.
            for (Method method : creativeTabClass.getMethods()) {
                if (Modifier.isStatic(method.getModifiers()) && method.getParameterCount() == 0 && method.getReturnType() == builderClass) {
                    builder = method.invoke(null);
                    break;
                }
            }
            if (builder == null) {
                throw new IllegalStateException("CreativeModeTab builder not found");
            }

            invokeBuilder(builder, makeComponent("LonKraft Doors"));
            // Matched by the parameter type's name, not by isInstance; the lambda reads the item
            // and builds a new stack each time it is called.
            invokeBuilderByExactParameterName(builder, "java.util.function.Supplier", (Supplier<Object>)() -> makeItemStack(LonKraftDoorMod.GENERIC_ARMORED_DOOR_ITEM.get()));

            Class<?> generatorClass = Class.forName("net.minecraft.world.item.CreativeModeTab$DisplayItemsGenerator");
            // Proxy for DisplayItemsGenerator: a call with two arguments and a non-null second one
            // treats that argument as the output and adds the door, then the keycard. Any other
            // call does nothing and returns null.
            Object generator = Proxy.newProxyInstance(
                CreativeTabBootstrap.class.getClassLoader(),
                new Class<?>[] { generatorClass },
                (proxy, method, args) -> {
                    if (args != null && args.length == 2 && args[1] != null) {
                        Object output = args[1];
                        addToOutput(output, LonKraftDoorMod.GENERIC_ARMORED_DOOR_ITEM.get());
                        addToOutput(output, LonKraftDoorMod.GENERIC_KEYCARD.get());
                    }
                    return null;
                }
            );
            // The generator is attached by the same shape lookup: the first one-argument method
            // that accepts the proxy and returns a builder-compatible type.
            invokeBuilder(builder, generator);

            // The first public no-argument method returning the tab type is taken as the build
            // step.
            for (Method method : builderClass.getMethods()) {
                if (method.getParameterCount() == 0 && method.getReturnType() == creativeTabClass) {
                    return method.invoke(builder);
                }
            }
            throw new IllegalStateException("CreativeModeTab build method not found");
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to build LonKraft creative tab", e);
        }
    }

    /**
     * Uses the first public static factory on Component that takes one String and returns a
     * Component; the text is passed unchanged.
     */
    private static Object makeComponent(String text) throws ReflectiveOperationException {
        Class<?> componentClass = Class.forName("net.minecraft.network.chat.Component");
        for (Method method : componentClass.getMethods()) {
            if (Modifier.isStatic(method.getModifiers())
                && method.getParameterCount() == 1
                && method.getParameterTypes()[0] == String.class
                && componentClass.isAssignableFrom(method.getReturnType())) {
                return method.invoke(null, text);
            }
        }
        throw new IllegalStateException("Component factory not found");
    }

    /**
     * Checked exceptions are wrapped because this is called from the Supplier lambda, which cannot
     * throw them; the constructor chosen is the first one-argument one whose parameter accepts
     * item.
     */
    private static Object makeItemStack(Object item) {
        try {
            Class<?> itemStackClass = Class.forName("net.minecraft.world.item.ItemStack");
            for (Constructor<?> constructor : itemStackClass.getConstructors()) {
                if (constructor.getParameterCount() == 1 && constructor.getParameterTypes()[0].isInstance(item)) {
                    return constructor.newInstance(item);
                }
            }
            throw new IllegalStateException("ItemStack constructor not found");
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * First tries to pass the item itself to a one-argument void method of output; only if none
     * accepts it is the item wrapped in an ItemStack and tried again, so either overload shape
     * works.
     */
    private static void addToOutput(Object output, Object item) throws ReflectiveOperationException {
        for (Method method : output.getClass().getMethods()) {
            if (method.getParameterCount() == 1
                && method.getReturnType() == void.class
                && method.getParameterTypes()[0].isInstance(item)) {
                method.invoke(output, item);
                return;
            }
        }
        Object stack = makeItemStack(item);
        for (Method method : output.getClass().getMethods()) {
            if (method.getParameterCount() == 1
                && method.getReturnType() == void.class
                && method.getParameterTypes()[0].isInstance(stack)) {
                method.invoke(output, stack);
                return;
            }
        }
        throw new IllegalStateException("Creative tab output accept method not found");
    }

    /**
     * The return type must be assignable from the builder's class, so only chaining setters match.
     */
    private static void invokeBuilder(Object builder, Object argument) throws ReflectiveOperationException {
        for (Method method : builder.getClass().getMethods()) {
            if (method.getParameterCount() == 1
                && method.getParameterTypes()[0].isInstance(argument)
                && method.getReturnType().isAssignableFrom(builder.getClass())) {
                method.invoke(builder, argument);
                return;
            }
        }
        throw new IllegalStateException("Creative tab builder method not found for " + argument.getClass());
    }

    /**
     * Only the parameter type's name is compared; the argument's type and the return type are not
     * checked.
     */
    private static void invokeBuilderByExactParameterName(Object builder, String parameterTypeName, Object argument) throws ReflectiveOperationException {
        for (Method method : builder.getClass().getMethods()) {
            if (method.getParameterCount() == 1 && method.getParameterTypes()[0].getName().equals(parameterTypeName)) {
                method.invoke(builder, argument);
                return;
            }
        }
        throw new IllegalStateException("Creative tab builder method not found for " + parameterTypeName);
    }
}
