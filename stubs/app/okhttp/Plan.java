// Stand-in for OkHttp 5's RoutePlanner.Plan (the OkHttp 4 in this build has no route planner): only the members ActivityEventCallback calls.
package okhttp;

import okhttp3.internal.connection.RealConnection;

/** One connection attempt. */
public interface Plan {
    boolean isReady();

    ConnectResult connectTcp();

    ConnectResult connectTlsEtc();

    RealConnection handleSuccess();
}
