package t.j0.a;

import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import m.c.d.b0;
import m.c.d.k_2;

import r.f0;
import r.h0;
import r.z;

import s.f;
import s.g;

import t.j_2;

/**
 * Turns a value into a JSON request body. The body is always UTF-8, whatever the platform default
 * charset is.
 */
public final class b<T> implements j_2<T, h0> {
    public static final z c = z.a.a("application/json; charset=UTF-8");
    public static final Charset d = Charset.forName("UTF-8");

    public final k_2 a_4;
    public final b0<T> b;

    public b(k_2 gson, b0<T> adapter) {
        this.a_4 = gson;
        this.b = adapter;
    }

    @Override
    public h0 a(T value) {
        f buffer = new f();
        OutputStreamWriter writer = new OutputStreamWriter(new g(buffer), d);
        m.c.d.g0.c jsonWriter = a_4.e(writer);
        b.b(jsonWriter, value);
        // Close before reading the buffer. Until then the OutputStreamWriter may still hold
        // characters that have not reached it.
        jsonWriter.close();

        s.j_2 content = buffer.u();
        return new f0(content, c);
    }
}
