// Stand-in for NavBackStackEntry.Companion.create (R8 name K3.e_2.n) used by lambdas.BranchedLambda case 3: builds an entry for a destination with its arguments.
package K3;

import android.content.Context;
import android.os.Bundle;
import navinternal.NavBackStackEntry;
import navinternal.NavDestination;

public class e_2 {
    public static Object n(Context context, NavDestination destination, Bundle arguments, Object hostLifecycleState, Object viewModel) {
        NavBackStackEntry entry = new NavBackStackEntry();
        entry.L = destination;
        entry.arguments = arguments;
        return entry;
    }
}
