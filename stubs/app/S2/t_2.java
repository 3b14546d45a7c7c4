// Stand-in for Play services' Preconditions as R8 left it, which has no usable public type here: only the member ConnectionTracker calls.
package S2;

/** e = checkNotNull. */
public class t_2 {

    public static Object e(Object reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
