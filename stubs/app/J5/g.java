// Stand-in for OkHttp's ExchangeFinder, which has no usable public type: only the members ActivityEventCallback calls.
package J5;

/** Finds a connection: S gives the route planner, x the connection found. */
public interface g {
    q_2 S();

    o_2 x();
}
