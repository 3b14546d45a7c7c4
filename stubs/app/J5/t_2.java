// Stand-in for OkHttp's RoutePlanner.Plan, which has no usable public type: only the members ActivityEventCallback calls.
package J5;

/** One connection attempt. */
public interface t_2 {
    boolean b();

    s_2 e();

    s_2 f();

    o_2 g();
}
