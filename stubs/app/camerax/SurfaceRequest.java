// Stand-in for CameraX's SurfaceRequest, which has no usable public type: only the members ActivityEventCallback calls.
package camerax;

import java.util.concurrent.Executor;

/** A surface request from camera mCamera; setTransformationInfoListener registers a listener. */
public class SurfaceRequest {
    public CameraInternal mCamera;

    /**
     * Empty here; CameraX stores the listener and sends it transformation info.
     */
    public void setTransformationInfoListener(Executor executor, Object listener) {
    }
}
