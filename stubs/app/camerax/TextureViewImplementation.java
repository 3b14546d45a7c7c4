// Stand-in for CameraX's TextureViewImplementation, which has no usable public type: only the members ActivityEventCallback calls.
package camerax;

import java.util.concurrent.atomic.AtomicReference;

/** Preview through a TextureView; the two fields are its surface-release state. */
public final class TextureViewImplementation extends PreviewViewImplementation {
    public boolean mIsSurfaceTextureDetachedFromView;
    public AtomicReference mNextFrameCompleter;

    public TextureViewImplementation(PreviewView owner, Object frameUpdateListener) {
        super(owner, frameUpdateListener);
    }

    /**
     * Empty here; CameraX's version serves the request through a TextureView.
     */
    @Override
    public void onSurfaceRequested(SurfaceRequest request, Object onSurfaceNotInUse) {
    }
}
