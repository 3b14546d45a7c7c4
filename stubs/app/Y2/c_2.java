// Stand-in for Play services' Wrappers/PackageManagerWrapper as R8 left them, which have no usable public type here: only the members ConnectionTracker uses.
package Y2;

import android.content.Context;

/** a(context) = the package-manager wrapper of the context; L its context. */
public class c_2 {
    public final Context L;

    public c_2(Context context) {
        this.L = context;
    }

    public static c_2 a(Context context) {
        return new c_2(context);
    }
}
