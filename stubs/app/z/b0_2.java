// Stand-in for CameraX's SurfaceRequest, which has no usable public type: only the members ActivityEventCallback calls.
package z;

import java.util.concurrent.Executor;

/** A surface request from camera c; b registers a transformation-info listener. */
public class b0_2 {
    public B.t_2 c;

    public void b(Executor executor, Object listener) {
    }
}
