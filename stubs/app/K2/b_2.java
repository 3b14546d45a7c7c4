// Stand-in for datatransport's Clock, which has no usable public type: only the members ActivityEventCallback calls.
package K2;

/** A time source. */
public interface b_2 {
    long a();
}
