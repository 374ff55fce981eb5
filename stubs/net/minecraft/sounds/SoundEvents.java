// Stands in for the game's SoundEvents: the iron door sounds.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent f_12056_ = new SoundEvent(new ResourceLocation("minecraft", "block.iron_door.open"));
    public static final SoundEvent f_12055_ = new SoundEvent(new ResourceLocation("minecraft", "block.iron_door.close"));

    private SoundEvents() {
    }
}
