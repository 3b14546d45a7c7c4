// Stand-in for javax.inject.Provider as R8 left it, which has no usable public type: only the members ActivityEventCallback calls.
package b5;

/** Gives a value. */
public interface a_2 {
    Object get();
}
