// Stand-in for datatransport's Priority, which has no usable public type: only the members ActivityEventCallback calls.
package y2;

/** Event priorities. */
public enum d_2 {
    DEFAULT, VERY_LOW, HIGHEST
}
