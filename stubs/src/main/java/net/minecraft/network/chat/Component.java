// Stand-in for Minecraft's Component: plain text via getString(), JSON via Component.Serializer (gson).
package net.minecraft.network.chat;

import com.google.gson.*;
import java.util.*;
import net.minecraft.ChatFormatting;

public interface Component {
    static MutableComponent m_237113_(String text) { return new MutableComponent(text, null); }
    static MutableComponent m_237115_(String key) { return new MutableComponent(null, key); }
    static MutableComponent m_237119_() { return m_237113_(""); }

    /** The whole plain text: own contents (translated) followed by every sibling's text. */
    String getString();
    Style getStyle();
    List<Component> getSiblings();
    MutableComponent copy();

    final class Serializer {
        private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
        private Serializer() { }

        public static String m_130703_(Component component) { return GSON.toJson(toTree(component)); }
        public static MutableComponent fromJson(String json) { return fromTree(JsonParser.parseString(json)); }

        static JsonElement toTree(Component c) {
            JsonObject o = new JsonObject();
            if (c instanceof MutableComponent m && m.key != null) o.addProperty("translate", m.key);
            else o.addProperty("text", c instanceof MutableComponent m ? m.text : c.getString());
            Style s = c.getStyle();
            if (s.getColor() != null) o.addProperty("color", s.getColor().getName());
            if (s.bold() != null) o.addProperty("bold", s.bold());
            if (s.italic() != null) o.addProperty("italic", s.italic());
            if (s.underlined() != null) o.addProperty("underlined", s.underlined());
            if (s.getClickEvent() != null) o.add("clickEvent", event(s.getClickEvent().getAction().getName(), "value", new JsonPrimitive(s.getClickEvent().getValue())));
            Component hover = s.getHoverEvent() == null ? null : s.getHoverEvent().getValue(HoverEvent.Action.f_130831_);
            if (hover != null) o.add("hoverEvent", event("show_text", "contents", toTree(hover)));
            if (c instanceof MutableComponent && !c.getSiblings().isEmpty()) {
                JsonArray extra = new JsonArray();
                for (Component sibling : c.getSiblings()) extra.add(toTree(sibling));
                o.add("extra", extra);
            }
            return o;
        }

        static MutableComponent fromTree(JsonElement json) {
            if (json == null || json.isJsonNull()) return null;
            if (json.isJsonPrimitive()) return m_237113_(json.getAsString());
            if (json.isJsonArray()) {
                MutableComponent first = null;
                for (JsonElement e : json.getAsJsonArray()) { MutableComponent c = fromTree(e); if (first == null) first = c; else first.m_7220_(c); }
                // An empty array yields an empty component here; Minecraft's serializer throws a
                // JsonParseException instead.
                return first == null ? m_237119_() : first;
            }
            JsonObject o = json.getAsJsonObject();
            MutableComponent c = o.has("translate") ? m_237115_(o.get("translate").getAsString()) : m_237113_(o.has("text") ? o.get("text").getAsString() : "");
            JsonObject click = o.getAsJsonObject("clickEvent"), hover = o.getAsJsonObject("hoverEvent");
            // Only ChatFormatting names resolve as colors, so "#FF0000" becomes no color, while
            // Minecraft's TextColor accepts such hex values.
            c.m_6270_(new Style(o.has("color") ? upper(ChatFormatting.class, o.get("color")) : null, flag(o, "bold"), flag(o, "italic"), flag(o, "underlined"),
                    click == null ? null : new ClickEvent(upper(ClickEvent.Action.class, click.get("action")), click.get("value").getAsString()),
                    hover == null || !"show_text".equals(hover.get("action").getAsString()) ? null : new HoverEvent(HoverEvent.Action.f_130831_, fromTree(hover.get("contents")))));
            if (o.has("extra")) for (JsonElement e : o.getAsJsonArray("extra")) c.m_7220_(fromTree(e));
            return c;
        }

        private static <E extends Enum<E>> E upper(Class<E> type, JsonElement name) {
            try { return Enum.valueOf(type, name.getAsString().toUpperCase(Locale.ROOT)); } catch (IllegalArgumentException e) { return null; }
        }
        private static JsonObject event(String action, String key, JsonElement value) { JsonObject e = new JsonObject(); e.addProperty("action", action); e.add(key, value); return e; }
        private static Boolean flag(JsonObject o, String name) { return o.has(name) ? o.get(name).getAsBoolean() : null; }
    }
}
