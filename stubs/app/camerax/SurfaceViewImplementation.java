// Stand-in for CameraX's SurfaceViewImplementation, which has no usable public type: only the members ActivityEventCallback calls.
package camerax;

/** Preview through a SurfaceView. */
public final class SurfaceViewImplementation extends PreviewViewImplementation {
    public SurfaceViewImplementation(PreviewView owner, Object frameUpdateListener) {
        super(owner, frameUpdateListener);
    }

    /**
     * Empty here; CameraX's version gives the request a SurfaceView surface.
     */
    @Override
    public void onSurfaceRequested(SurfaceRequest request, Object onSurfaceNotInUse) {
    }
}
