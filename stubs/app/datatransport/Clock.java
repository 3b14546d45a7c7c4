// Stand-in for datatransport's Clock (datatransport is not in this build): only the members ActivityEventCallback calls.
package datatransport;

/** A time source. */
public interface Clock {
    long getTime();
}
