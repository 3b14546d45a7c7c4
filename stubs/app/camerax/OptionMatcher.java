// Stand-in for CameraX's Config.OptionMatcher, which has no usable public type: only the members ActivityEventCallback calls.
package camerax;

/** Matcher handed to Config.findOptions. */
public interface OptionMatcher {
    boolean onOptionMatched(Option option);
}
