// Stand-in for NeoForge's InputEvent.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public class InputEvent {
    /**
     * Carries no key or action, unlike NeoForge's.
     */
    public static class Key extends Event {
    }

    public static class MouseButton {
        public static class Pre extends Event {
        }
    }
}
