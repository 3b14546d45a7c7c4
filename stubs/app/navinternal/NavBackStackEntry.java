// Stand-in for androidx.navigation.NavBackStackEntry's internals as R8 left them (destination field, arguments): only the members BranchedLambda case 3 uses.
package navinternal;

import android.content.Context;
import android.os.Bundle;

public class NavBackStackEntry {
    public NavDestination destination;
    public Bundle arguments;

    public Bundle getArguments() {
        return arguments;
    }

    /** NavBackStackEntry.Companion.create: an entry for a destination with its arguments. */
    public static Object create(Context context, NavDestination destination, Bundle arguments, Object hostLifecycleState, Object viewModel) {
        NavBackStackEntry entry = new NavBackStackEntry();
        entry.destination = destination;
        entry.arguments = arguments;
        return entry;
    }
}
