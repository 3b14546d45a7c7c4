// Stand-in for Retrofit's Converter as the decompiled Retrofit internals in app.network use it, which has no usable public type under this name: only the member they call.
package app.network;

/** Converts one value. */
public interface Converter {
    Object convert(Object value);
}
