// Stand-in for Retrofit's Call as the decompiled Retrofit internals in app.network name it, which has no usable public type under this name: only what app.network.Callback names.
package app.network;

/** A request in flight. */
public interface Call {
}
