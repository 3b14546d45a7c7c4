// Stand-in for an R8-merged CameraX callback of PreviewView, which has no usable public type: only the members ActivityEventCallback calls.
package camerax;

/** Callback holding three values and the kind of the merged lambda. */
public final class PreviewCallback {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public PreviewCallback(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }
}
