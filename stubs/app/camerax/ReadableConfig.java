// Stand-in for CameraX's ReadableConfig, which has no usable public type: only the members ActivityEventCallback calls.
package camerax;

/** A config that reads through the config getConfig returns. */
public interface ReadableConfig extends Config {
    Config getConfig();
}
