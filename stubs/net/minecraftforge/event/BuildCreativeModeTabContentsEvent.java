// Stands in for Forge's BuildCreativeModeTabContentsEvent, posted on the mod bus while a tab's contents are built.
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.Event;

public class BuildCreativeModeTabContentsEvent extends Event {
}
