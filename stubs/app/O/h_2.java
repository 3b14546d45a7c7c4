// Stand-in for CameraX's PreviewView.ImplementationMode, which has no usable public type: only the members ActivityEventCallback calls.
package O;

/** Preview implementation modes. */
public enum h_2 {
    PERFORMANCE, COMPATIBLE
}
