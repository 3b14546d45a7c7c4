// Stand-in for Retrofit's Converter.Factory as the decompiled Retrofit internals in app.network extend it, which has no usable public type under this name: only the members ConverterFactory overrides.
package app.network;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/** Gives converters for response bodies and request bodies, or null. */
public abstract class BaseConverterFactory {
    public Converter bodyConverter(Type type, Annotation[] annotations, O.d_2 retrofit) {
        return null;
    }

    public Converter responseConverter(Type type) {
        return null;
    }
}
