// Stand-in for CameraX's Futures, which has no usable public type: only the members ActivityEventCallback calls.
package E;

/** c = immediateFuture. */
public class f_2 {

    public static T3.a_2 c(Object value) {
        return new T3.a_2(value);
    }
}
