// Stand-in for Retrofit's Call as R8 left it, which has no usable public type: only the members ActivityEventCallback calls.
package W5;

/** A call; t gives its request. */
public interface c_2 {
    A.l_2 t();
}
