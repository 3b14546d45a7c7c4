// Stand-in for CameraX's OptionsBundle, which has no usable public type: only the members ActivityEventCallback calls.
package camerax;

import java.util.Collections;
import java.util.Set;

/** The empty options bundle EMPTY_BUNDLE. */
public class OptionsBundle implements Config {
    public static final OptionsBundle EMPTY_BUNDLE = new OptionsBundle();

    @Override
    public boolean containsOption(Option option) {
        return false;
    }

    @Override
    public Object retrieveOption(Option option, Object valueIfMissing) {
        return valueIfMissing;
    }

    @Override
    public Object retrieveOptionWithPriority(Option option, OptionPriority priority) {
        // Throws with a fixed message here, where CameraX's OptionsBundle adds the missing
        // option's id to it.
        throw new IllegalArgumentException("Option does not exist");
    }

    @Override
    public OptionPriority getOptionPriority(Option option) {
        throw new IllegalArgumentException("Option does not exist");
    }

    @Override
    public Set listOptions() {
        return Collections.emptySet();
    }

    @Override
    public Set getPriorities(Option option) {
        return Collections.emptySet();
    }

    @Override
    public void findOptions(OptionMatcher matcher) {
    }

    @Override
    public Object retrieveOption(Option option) {
        throw new IllegalArgumentException("Option does not exist");
    }
}
