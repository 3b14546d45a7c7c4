// Stand-in for CameraX's SurfaceViewImplementation, which has no usable public type: only the members ActivityEventCallback calls.
package O;

/** Preview through a SurfaceView. */
public final class r_2 extends l_2 {
    public r_2(PreviewView owner, Object frameUpdateListener) {
        super(owner, frameUpdateListener);
    }

    @Override
    public void e(z.b0_2 request, Object onSurfaceNotInUse) {
    }
}
