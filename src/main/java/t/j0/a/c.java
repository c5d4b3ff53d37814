package t.j0.a;

import java.io.Reader;
import java.nio.charset.Charset;

import m.c.d.b0;
import m.c.d.k_2;
import m.c.d.r_2;

import r.j0;
import r.z;

import s.i;

import t.j_2;

/**
 * Reads a response body into T. The body is closed on both success and failure.
 */
public final class c<T> implements j_2<j0, T> {

    public final k_2 a_4;
    public final b0<T> b_3;

    public c(k_2 gson, b0<T> adapter) {
        this.a_4 = gson;
        this.b_3 = adapter;
    }

    @Override
    public T a(j0 value) {
        k_2 gson = this.a_4;
        // A reader cached in value.e is reused. Otherwise one is built here and stored back so
        // later reads share it.
        Reader reader = value.e;
        if (reader == null) {
            i source = value.d();
            z contentType = value.c();
            Charset charset;
            // With no content type, or one naming no charset, decoding falls back to q.u.a.a.
            if (contentType == null || (charset = contentType.a(q.u.a.a)) == null) {
                charset = q.u.a.a;
            }
            reader = new j0.a(source, charset);
            value.e = reader;
        }
        m.c.d.g0.a jsonReader = new m.c.d.g0.a(reader);
        jsonReader.f = gson.k;
        T object;
        try {
            object = b_3.a(jsonReader);
            // Any data left after one complete value fails the call instead of being ignored.
            if (jsonReader.T() != m.c.d.g0.b.END_DOCUMENT) {
                throw new r_2("JSON document was not fully consumed.");
            }
        }
        finally {
            value.close();
        }

        return object;
    }
}
