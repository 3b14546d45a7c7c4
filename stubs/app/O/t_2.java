// Stand-in for CameraX's TextureViewImplementation, which has no usable public type: only the members ActivityEventCallback calls.
package O;

import java.util.concurrent.atomic.AtomicReference;

/** Preview through a TextureView; i and k are its surface-release state. */
public final class t_2 extends l_2 {
    public boolean i;
    public AtomicReference k;

    public t_2(PreviewView owner, Object frameUpdateListener) {
        super(owner, frameUpdateListener);
    }

    @Override
    public void e(z.b0_2 request, Object onSurfaceNotInUse) {
    }
}
