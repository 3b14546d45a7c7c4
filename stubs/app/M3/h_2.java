// Stand-in for an unidentified library class whose a(int) dismissView calls, which has no usable public type: only the members ActivityEventCallback calls.
package M3;

/** Receives the state code dismissView passes. */
public interface h_2 {
    void a(int state);
}
