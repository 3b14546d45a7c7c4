// Stand-in for CameraX's Config.Option, which has no usable public type: only the members ActivityEventCallback calls.
package B;

/** A config key. */
public class c_2 {
}
