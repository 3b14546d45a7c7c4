// Stand-in for Play services' internal service connection type as R8 left it, which has no usable public type here: only what ConnectionTracker checks (instanceof).
package S2;

import android.content.ServiceConnection;

/** A service connection that is bound directly, without the tracker's map. */
public interface B_2 extends ServiceConnection {
}
