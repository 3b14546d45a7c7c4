// Stand-in for Retrofit's Converter.Factory as the decompiled Retrofit internals in app.network extend it: R8 left requestBodyConverter with the type alone, so the real class does not fit; only the members ConverterFactory overrides.
package app.network;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

/** Gives converters for response bodies and request bodies, or null. */
public abstract class BaseConverterFactory {
    public Converter responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return null;
    }

    /**
     * Takes the type only; Retrofit's also takes both annotation arrays and the Retrofit.
     */
    public Converter requestBodyConverter(Type type) {
        return null;
    }
}
