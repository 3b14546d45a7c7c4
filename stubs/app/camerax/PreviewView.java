// Stand-in for CameraX's androidx.camera.view.PreviewView with the private fields ActivityEventCallback reaches, which the real class does not expose: only those members.
package camerax;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.concurrent.atomic.AtomicReference;

/** Camera preview view: camera info, implementation, mode, frame update listener, stream state and the active observer. */
public class PreviewView extends FrameLayout {
    public Object mCameraInfoInternal;
    public PreviewViewImplementation mImplementation;
    public ImplementationMode mImplementationMode = ImplementationMode.PERFORMANCE;
    public Object mOnFrameUpdateListener;
    public Object mPreviewStreamStateLiveData;
    public final AtomicReference mActiveStreamStateObserver = new AtomicReference();

    public PreviewView(Context context) {
        super(context);
    }

    /** Whether the request needs the texture-view implementation in the given mode. */
    public static boolean shouldUseTextureView(SurfaceRequest request, ImplementationMode mode) {
        return mode == ImplementationMode.COMPATIBLE;
    }
}
