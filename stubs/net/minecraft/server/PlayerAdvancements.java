// Stands in for the game's PlayerAdvancements: the criteria a player was awarded.
package net.minecraft.server;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;

public class PlayerAdvancements {
    private final Set<String> awarded = new HashSet<>();

    /**
     * Only records it; the game also grants rewards on completion.
     */
    public boolean m_135988_(Advancement advancement, String criterion) {
        return advancement.criteria().contains(criterion) && awarded.add(advancement.id() + "/" + criterion);
    }

    public boolean isAwarded(ResourceLocation advancement, String criterion) {
        return awarded.contains(advancement + "/" + criterion);
    }
}
