// Stand-in for datatransport's SchedulerConfig.ConfigValue (datatransport is not in this build): only the members ActivityEventCallback calls.
package datatransport;

import java.util.Set;

/** Delta, maximum delay and flags of one priority. */
public final class ConfigValue {
    public final long delta;
    public final long maxAllowedDelay;
    public final Set flags;

    public ConfigValue(long delta, long maxAllowedDelay, Set flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }
}
