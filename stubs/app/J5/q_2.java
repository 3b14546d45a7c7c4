// Stand-in for OkHttp's RoutePlanner, which has no usable public type: only the members ActivityEventCallback calls.
package J5;

/** Plans connection attempts for call d; h holds the deferred plans. */
public abstract class q_2 {
    public Object d;
    public Object h;

    public abstract t_2 c();

    public abstract boolean a(Object failedConnection);
}
