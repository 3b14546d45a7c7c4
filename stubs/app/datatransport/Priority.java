// Stand-in for datatransport's Priority (datatransport is not in this build): only the members ActivityEventCallback calls.
package datatransport;

/** Event priorities. */
public enum Priority {
    DEFAULT, VERY_LOW, HIGHEST
}
