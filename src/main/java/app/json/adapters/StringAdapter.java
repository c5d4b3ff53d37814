package app.json.adapters;

import java.lang.reflect.Type;

import m.c.d.JsonDeserializationContext;
import m.c.d.JsonDeserializer;
import m.c.d.JsonElement;

public final class StringAdapter implements JsonDeserializer {
    // Missing or unreadable values become an empty string
    @Override
    public Object a(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        try {
            String m = json != null ? json.m() : null;
            // A null result also maps to "", so this method never returns null.
            return m != null ? m : "";
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
