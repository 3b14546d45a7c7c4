// Stand-in for CameraX's CameraInternal, which has no usable public type: only the members ActivityEventCallback calls.
package B;

/** A camera: d gives its camera info, h its state observable. */
public interface t_2 {
    Object d();

    app.network2.d_2 h();
}
