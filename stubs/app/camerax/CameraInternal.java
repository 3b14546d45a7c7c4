// Stand-in for CameraX's CameraInternal, which has no usable public type: only the members ActivityEventCallback calls.
package camerax;

/** A camera: its camera info and its state observable. */
public interface CameraInternal {
    Object getCameraInfoInternal();

    LiveDataObservable getCameraState();
}
