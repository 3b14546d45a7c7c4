// Stand-in for Retrofit's HttpException as R8 left it, which has no usable public type: only the members ActivityEventCallback calls.
package Q0;

/** Failure for a non-2xx response. */
public final class c_2 extends RuntimeException {
    public final Object response;

    public c_2(Object response) {
        super("HTTP error");
        this.response = response;
    }
}
