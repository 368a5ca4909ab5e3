// Stand-in for Minecraft's HoverEvent: only SHOW_TEXT.
package net.minecraft.network.chat;

public record HoverEvent(Action<?> getAction, Object value) {
    @SuppressWarnings("unchecked") public <T> T getValue(Action<T> action) { return getAction == action ? (T) value : null; }

    public static final class Action<T> {
        public static final Action<Component> f_130831_ = new Action<>("show_text");
        private final String name;
        private Action(String name) { this.name = name; }
        public String getName() { return name; }
        /**
         * Minecraft prints <action name>; this prints the bare name.
         */
        @Override public String toString() { return name; }
    }
}
