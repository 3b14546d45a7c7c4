// Stand-in for CameraX's Config, which has no usable public type: only the members ActivityEventCallback calls.
package camerax;

import java.util.Set;

/** Read access to config options. */
public interface Config {
    boolean containsOption(Option option);

    Object retrieveOption(Option option, Object valueIfMissing);

    Object retrieveOptionWithPriority(Option option, OptionPriority priority);

    OptionPriority getOptionPriority(Option option);

    Set listOptions();

    Set getPriorities(Option option);

    void findOptions(OptionMatcher matcher);

    Object retrieveOption(Option option);
}
