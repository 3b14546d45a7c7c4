// Stand-in for OkHttp 5's RoutePlanner (the OkHttp 4 in this build has none): only the members ActivityEventCallback uses.
package okhttp;

import okhttp3.internal.connection.RealConnection;

/** Plans connection attempts for a call; deferredPlans holds the plans to try again. */
public abstract class RoutePlanner {
    public Object call;
    public Object deferredPlans;

    public abstract Plan plan();

    public abstract boolean hasNext(RealConnection failedConnection);
}
