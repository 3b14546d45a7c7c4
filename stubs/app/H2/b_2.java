// Stand-in for datatransport's SchedulerConfig, which has no usable public type: only the members ActivityEventCallback calls.
package H2;

import java.util.Map;

/** The clock and the per-priority values. */
public final class b_2 {
    public final K2.b_2 clock;
    public final Map values;

    public b_2(K2.b_2 clock, Map values) {
        this.clock = clock;
        this.values = values;
    }
}
