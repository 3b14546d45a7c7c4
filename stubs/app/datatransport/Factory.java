// Stand-in for datatransport's Factory (datatransport is not in this build): only the members ActivityEventCallback calls.
package datatransport;

/** Gives a value. */
public interface Factory {
    Object get();
}
