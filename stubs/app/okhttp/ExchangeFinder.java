// Stand-in for OkHttp 5's ExchangeFinder interface (the OkHttp 4 in this build has a class of another shape): only the members ActivityEventCallback implements.
package okhttp;

import okhttp3.internal.connection.RealConnection;

/** Finds a connection through its route planner. */
public interface ExchangeFinder {
    RoutePlanner getRoutePlanner();

    RealConnection find();
}
