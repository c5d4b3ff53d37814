package t.j0.a;

import java.io.IOException;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * Reads a response body into T. The body is closed on both success and failure.
 */
public final class c<T> implements Converter<ResponseBody, T> {

    public final Gson a_4;
    public final TypeAdapter<T> b_3;

    public c(Gson gson, TypeAdapter<T> adapter) {
        this.a_4 = gson;
        this.b_3 = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        Gson gson = this.a_4;
        // charStream() decodes with the body's charset and reuses one reader for later reads.
        // With no content type, or one naming no charset, decoding falls back to q.u.a.a.
        // q.u.a.a is the decompiled name of Charsets.UTF_8.
        JsonReader jsonReader = gson.newJsonReader(value.charStream());
        T object;
        try {
            object = b_3.read(jsonReader);
            // Any data left after one complete value fails the call instead of being ignored.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
        }
        finally {
            value.close();
        }

        return object;
    }
}
