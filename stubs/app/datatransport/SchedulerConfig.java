// Stand-in for datatransport's SchedulerConfig (datatransport is not in this build): only the members ActivityEventCallback calls.
package datatransport;

import java.util.Map;

/** The clock and the per-priority values. */
public final class SchedulerConfig {
    public final Clock clock;
    public final Map values;

    public SchedulerConfig(Clock clock, Map values) {
        this.clock = clock;
        this.values = values;
    }
}
