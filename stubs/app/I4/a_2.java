// Stand-in for datatransport's Factory, which has no usable public type: only the members ActivityEventCallback calls.
package I4;

/** Gives a value. */
public interface a_2 {
    Object get();
}
