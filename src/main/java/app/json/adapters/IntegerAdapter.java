package app.json.adapters;

import java.lang.reflect.Type;

import m.c.d.JsonDeserializationContext;
import m.c.d.JsonDeserializer;
import m.c.d.JsonElement;

public final class IntegerAdapter implements JsonDeserializer {
    // Missing or malformed values become 0
    @Override
    public Object a(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // Only NumberFormatException is caught. Any other exception from the conversion reaches
        // the caller.
        try {
            return Integer.valueOf(json != null ? json.j() : 0);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
