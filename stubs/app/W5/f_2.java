// Stand-in for Retrofit's Callback as R8 left it, which has no usable public type: only the members ActivityEventCallback calls.
package W5;

/** Receives a call's failure (X) or response (e). */
public interface f_2 {
    void X(c_2 call, Throwable throwable);

    void e(c_2 call, O_2 response);
}
