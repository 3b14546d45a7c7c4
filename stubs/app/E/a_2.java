// Stand-in for CameraX's AsyncFunction, which has no usable public type: only the members ActivityEventCallback calls.
package E;

/** Function whose result is a future. */
public interface a_2 {
    T3.a_2 apply(Object input);
}
