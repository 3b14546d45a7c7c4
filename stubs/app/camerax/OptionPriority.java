// Stand-in for CameraX's Config.OptionPriority, which has no usable public type: only the members ActivityEventCallback calls.
package camerax;

/** Priority of a config value. */
public enum OptionPriority {
    ALWAYS_OVERRIDE, REQUIRED, OPTIONAL
}
