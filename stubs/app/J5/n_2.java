// Stand-in for OkHttp's RealCall, which has no usable public type: only the members ActivityEventCallback calls.
package J5;

/** A call; b0 tells whether it was canceled. */
public class n_2 {
    public volatile boolean b0;
}
