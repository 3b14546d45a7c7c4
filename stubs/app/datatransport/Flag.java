// Stand-in for datatransport's SchedulerConfig.Flag (datatransport is not in this build): only the members ActivityEventCallback calls.
package datatransport;

/** Scheduling constraints. */
public enum Flag {
    NETWORK_UNMETERED, DEVICE_IDLE, DEVICE_CHARGING
}
