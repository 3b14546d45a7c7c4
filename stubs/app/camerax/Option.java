// Stand-in for CameraX's Config.Option, which has no usable public type: only the members ActivityEventCallback calls.
package camerax;

/** A config key. */
public class Option {
}
