// Stand-in for datatransport's SchedulerConfig.ConfigValue, which has no usable public type: only the members ActivityEventCallback calls.
package H2;

import java.util.Set;

/** Delta, maximum delay and flags of one priority. */
public final class c_2 {
    public final long delta;
    public final long maxAllowedDelay;
    public final Set flags;

    public c_2(long delta, long maxAllowedDelay, Set flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }
}
