// Stand-in for CameraX's PreviewViewImplementation, which has no usable public type: only the members ActivityEventCallback calls.
package O;

/** Shows a surface request; e is called with the request and a completion callback. */
public abstract class l_2 {
    public final PreviewView owner;
    public final Object frameUpdateListener;

    public l_2(PreviewView owner, Object frameUpdateListener) {
        this.owner = owner;
        this.frameUpdateListener = frameUpdateListener;
    }

    public abstract void e(z.b0_2 request, Object onSurfaceNotInUse);
}
