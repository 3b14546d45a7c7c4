// Stand-in for CameraX's PreviewStreamStateObserver, which has no usable public type: only the members ActivityEventCallback uses.
package camerax;

/** Observer of a camera's stream state for one preview implementation. */
public final class PreviewStreamStateObserver {
    public final Object cameraInfo;
    public final Object streamState;
    public final PreviewViewImplementation implementation;

    public PreviewStreamStateObserver(Object cameraInfo, Object streamState, PreviewViewImplementation implementation) {
        this.cameraInfo = cameraInfo;
        this.streamState = streamState;
        this.implementation = implementation;
    }
}
