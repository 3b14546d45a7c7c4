// Stand-in for CameraX's Config.OptionPriority, which has no usable public type: only the members ActivityEventCallback calls.
package B;

/** Priority of a config value. */
public enum B_2 {
    ALWAYS_OVERRIDE, REQUIRED, OPTIONAL
}
