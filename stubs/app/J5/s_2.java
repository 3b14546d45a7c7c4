// Stand-in for OkHttp's RoutePlanner.ConnectResult, which has no usable public type: only the members ActivityEventCallback calls.
package J5;

/** Outcome of a connect step: b the next plan, c the failure. */
public class s_2 {
    public t_2 b;
    public Throwable c;
}
