package t.j0.a;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import m.c.d.b0;
import m.c.d.k_2;

import r.h0;
import r.j0;

import t.e0;
import t.j_2;

/**
 * Converter factory that builds both the request and the response converters from the one gson
 * instance given to the constructor.
 */
public final class a extends j_2.a {
    public final k_2 a;

    public a(k_2 gson) {
        this.a = gson;
    }

    @Override
    public j_2<?, h0> a(Type type, Annotation[] parameterAnnotations,
                        Annotation[] methodAnnotations, e0 retrofit) {
        // Each call asks gson for an adapter matching the declared type, so generic types keep
        // their type arguments.
        b0<?> adapter = a.c(new m.c.d.f0.a<>(type));
        return new b<>(a, adapter);
    }

    @Override
    public j_2<j0, ?> b(Type type, Annotation[] annotations,
                        e0 retrofit) {
        b0<?> adapter = a.c(new m.c.d.f0.a<>(type));
        return new c<>(a, adapter);
    }
}
