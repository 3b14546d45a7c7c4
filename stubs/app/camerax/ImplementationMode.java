// Stand-in for CameraX's PreviewView.ImplementationMode, which has no usable public type: only the members ActivityEventCallback calls.
package camerax;

/** Preview implementation modes. */
public enum ImplementationMode {
    PERFORMANCE, COMPATIBLE
}
