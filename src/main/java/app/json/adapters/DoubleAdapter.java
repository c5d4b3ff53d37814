package app.json.adapters;

import java.lang.reflect.Type;

import m.c.d.JsonDeserializationContext;
import m.c.d.JsonDeserializer;
import m.c.d.JsonElement;

public final class DoubleAdapter implements JsonDeserializer {
    // Missing or malformed values become 0
    @Override
    public Object a(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // Only NumberFormatException is caught. Any other exception from the conversion reaches
        // the caller.
        try {
            return Double.valueOf(json != null ? json.d() : 0.0d);
        } catch (NumberFormatException e) {
            return Double.valueOf(0.0d);
        }
    }
}
