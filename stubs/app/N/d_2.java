// Stand-in for Lottie's network-cache context holder, which has no usable public type: only the members ActivityEventCallback calls.
package N;

import android.content.Context;

/** Holds the context H whose cache dir holds Lottie's network cache. */
public final class d_2 {
    public final Context H;

    public d_2(Context context) {
        this.H = context;
    }
}
