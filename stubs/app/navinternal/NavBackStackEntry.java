// Stand-in for androidx.navigation.NavBackStackEntry's R8-renamed internals (destination L, arguments a()): only the members BranchedLambda case 3 uses.
package navinternal;

import android.os.Bundle;

public class NavBackStackEntry {
    public NavDestination L;
    public Bundle arguments;

    public Bundle a() {
        return arguments;
    }
}
