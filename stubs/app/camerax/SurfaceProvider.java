// Stand-in for CameraX's Preview.SurfaceProvider, which has no usable public type: only the members ActivityEventCallback calls.
package camerax;

/** Receives a surface request. */
public interface SurfaceProvider {
    void onSurfaceRequested(SurfaceRequest request);
}
