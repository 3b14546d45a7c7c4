// Stand-in for an R8-merged CameraX callback, which has no usable public type: only the members ActivityEventCallback calls.
package G2;

/** Callback holding three values and the kind of the merged lambda. */
public final class b_2 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public b_2(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }
}
