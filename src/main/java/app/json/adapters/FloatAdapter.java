/*
 * Gson deserializer for Float values that substitutes zero rather than aborting on unparseable
 * numeric text.
 */
package app.json.adapters;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

public final class FloatAdapter implements JsonDeserializer {
    // Missing or malformed values become 0
    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        try {
            // A string primitive such as "1,5" fails float parsing, throws NumberFormatException
            // and yields 0.0f.
            return Float.valueOf(json != null ? json.getAsFloat() : 0.0f);
        } catch (NumberFormatException e) {
            return Float.valueOf(0.0f);
        }
    }
}
