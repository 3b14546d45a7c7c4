// Stand-in for CameraX's Preview.SurfaceProvider, which has no usable public type: only the members ActivityEventCallback calls.
package z;

/** Receives a surface request (a). */
public interface T_2 {
    void a(b0_2 request);
}
