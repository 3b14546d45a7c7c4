// Stand-in for CameraX's PreviewViewImplementation, which has no usable public type: only the members ActivityEventCallback calls.
package camerax;

/** Shows a surface request; onSurfaceRequested gets the request and a completion callback. */
public abstract class PreviewViewImplementation {
    public final PreviewView owner;
    public final Object frameUpdateListener;

    public PreviewViewImplementation(PreviewView owner, Object frameUpdateListener) {
        this.owner = owner;
        this.frameUpdateListener = frameUpdateListener;
    }

    public abstract void onSurfaceRequested(SurfaceRequest request, Object onSurfaceNotInUse);
}
