// Stand-in for OkHttp's TaskRunner, which has no usable public type: only the members ActivityEventCallback calls.
package I5;

/** j = the shared task runner. */
public final class d_2 {
    public static final d_2 j = new d_2();
}
