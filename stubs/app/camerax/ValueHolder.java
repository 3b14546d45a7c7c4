// Stand-in for an unidentified CameraX class built with one argument, which has no usable public type: only the members ActivityEventCallback calls.
package camerax;

/** Holds the value it was built with. */
public final class ValueHolder {
    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
