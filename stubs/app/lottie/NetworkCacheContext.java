// Stand-in for the R8-merged Lottie lambda that holds the application context of its network cache, which has no usable public type: only the members ActivityEventCallback calls.
package lottie;

import android.content.Context;

/** Holds the context whose cache dir holds Lottie's network cache. */
public final class NetworkCacheContext {
    public final Context context;

    public NetworkCacheContext(Context context) {
        this.context = context;
    }
}
