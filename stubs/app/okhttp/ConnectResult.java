// Stand-in for OkHttp 5's RoutePlanner.ConnectResult (the OkHttp 4 in this build has no route planner): only the members ActivityEventCallback reads.
package okhttp;

/** Outcome of a connect step: the next plan, or the failure. */
public class ConnectResult {
    public Plan nextPlan;
    public Throwable throwable;
}
