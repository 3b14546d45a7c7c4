// Stand-in for CameraX's ReadableConfig, which has no usable public type: only the members ActivityEventCallback calls.
package B;

/** A config that reads through the config returned by R (getConfig). */
public interface n_2 extends C_2 {
    C_2 R();
}
