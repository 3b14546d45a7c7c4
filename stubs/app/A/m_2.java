// Stand-in for CameraX's Config.OptionMatcher, which has no usable public type: only the members ActivityEventCallback calls.
package A;

/** Matcher handed to ReadableConfig.findOptions. */
public interface m_2 {
    boolean a(B.c_2 option);
}
