// Stand-in for an unidentified CameraX class built with one argument, which has no usable public type: only the members ActivityEventCallback calls.
package B;

/** Holds the value it was built with. */
public final class d_2 {
    public final Object value;

    public d_2(Object value) {
        this.value = value;
    }
}
