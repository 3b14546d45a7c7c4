// Stand-in for datatransport's SchedulerConfig.Flag, which has no usable public type: only the members ActivityEventCallback calls.
package H2;

/** Scheduling constraints. */
public enum e_2 {
    NETWORK_UNMETERED, DEVICE_IDLE, DEVICE_CHARGING
}
