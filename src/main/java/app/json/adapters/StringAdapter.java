/*
 * Gson deserializer for String values that returns an empty string, never null, when the input is
 * absent.
 */
package app.json.adapters;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

public final class StringAdapter implements JsonDeserializer {
    // Missing or unreadable values become an empty string
    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        try {
            // Non-string primitives are read as their text, so the number 12 becomes "12".
            String value = json != null ? json.getAsString() : null;
            return value != null ? value : "";
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
