// Stand-in for an R8-shared name: CameraX's PreviewStreamStateObserver (ActivityEventCallback) and Retrofit's Retrofit (app.network.ConverterFactory), which have no usable public type here: only the members those files use.
package O;

/** Observer of a camera's stream state for one preview implementation. */
public final class d_2 {
    public final Object cameraInfo;
    public final Object streamState;
    public final l_2 implementation;

    public d_2(Object cameraInfo, Object streamState, l_2 implementation) {
        this.cameraInfo = cameraInfo;
        this.streamState = streamState;
        this.implementation = implementation;
    }
}
