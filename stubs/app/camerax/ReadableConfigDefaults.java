// Stand-in for the companion class R8 made of CameraX's ReadableConfig default methods, which has no usable public type: only the members ActivityEventCallback calls.
package camerax;

import java.util.Set;

/** ReadableConfig's default methods: each reads through getConfig(). */
public class ReadableConfigDefaults {

    public static boolean containsOption(ReadableConfig config, Option option) {
        return config.getConfig().containsOption(option);
    }

    public static Object retrieveOption(ReadableConfig config, Option option, Object valueIfMissing) {
        return config.getConfig().retrieveOption(option, valueIfMissing);
    }

    public static Object retrieveOptionWithPriority(ReadableConfig config, Option option, OptionPriority priority) {
        return config.getConfig().retrieveOptionWithPriority(option, priority);
    }

    public static OptionPriority getOptionPriority(ReadableConfig config, Option option) {
        return config.getConfig().getOptionPriority(option);
    }

    public static Set listOptions(ReadableConfig config) {
        return config.getConfig().listOptions();
    }

    public static Set getPriorities(ReadableConfig config, Option option) {
        return config.getConfig().getPriorities(option);
    }

    public static void findOptions(ReadableConfig config, OptionMatcher matcher) {
        config.getConfig().findOptions(matcher);
    }

    public static Object retrieveOption(ReadableConfig config, Option option) {
        return config.getConfig().retrieveOption(option);
    }
}
