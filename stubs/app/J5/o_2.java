// Stand-in for OkHttp's RealConnection, which has no usable public type: only the members ActivityEventCallback calls.
package J5;

/** A connection. */
public class o_2 {
}
