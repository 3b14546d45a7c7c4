// Stand-in for OkHttp's Response as R8 left it, which has no usable public type: only the members ActivityEventCallback calls.
package F5;

/** A raw response; a0 tells whether its code is 2xx. */
public class D_2 {
    public boolean a0;
}
