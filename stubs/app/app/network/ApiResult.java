// Stand-in for Retrofit's Response as the decompiled Retrofit internals in app.network name it, which has no usable public type under this name: only what app.network.Callback names.
package app.network;

/** The result of a call: its body. */
public class ApiResult {
    public Object body;
}
