package t.j0.a;

import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.ByteString;

import retrofit2.Converter;

/**
 * Turns a value into a JSON request body. The body is always UTF-8, whatever the platform default
 * charset is.
 */
public final class b<T> implements Converter<T, RequestBody> {
    public static final MediaType c = MediaType.get("application/json; charset=UTF-8");
    public static final Charset d = Charset.forName("UTF-8");

    public final Gson a_4;
    public final TypeAdapter<T> b;

    public b(Gson gson, TypeAdapter<T> adapter) {
        this.a_4 = gson;
        this.b = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        Buffer buffer = new Buffer();
        OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), d);
        JsonWriter jsonWriter = a_4.newJsonWriter(writer);
        b.write(jsonWriter, value);
        // Close before reading the buffer. Until then the OutputStreamWriter may still hold
        // characters that have not reached it.
        jsonWriter.close();

        ByteString content = buffer.readByteString();
        return RequestBody.create(c, content);
    }
}
