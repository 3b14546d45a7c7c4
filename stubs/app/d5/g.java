// Stand-in for kotlin's ArrayDeque as OkHttp's RoutePlanner holds it, which has no usable public type: only the members ActivityEventCallback calls.
package d5;

/** Double-ended queue. */
public class g extends java.util.ArrayDeque<Object> {
}
