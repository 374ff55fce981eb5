// Stands in for the game's Component: a text, worked out when read.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

public interface Component {
    String getString();

    static Component m_237113_(String text) { return () -> text; }
    static Component m_237115_(String key) { return () -> Language.translate(key); }
    static Component m_237110_(String key, Object... args) { return () -> Language.translate(key, args); }
}
