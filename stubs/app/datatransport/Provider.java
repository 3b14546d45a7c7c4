// Stand-in for javax.inject.Provider (not in this build): only the members ActivityEventCallback calls.
package datatransport;

/** Gives a value. */
public interface Provider {
    Object get();
}
