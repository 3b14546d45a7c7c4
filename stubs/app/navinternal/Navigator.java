// Stand-in for androidx.navigation.Navigator's R8-renamed members (c = navigate(destination, args, options), b = getState()): only what BranchedLambda case 3 calls.
package navinternal;

import android.os.Bundle;

public class Navigator {
    public J0.k_2 state = new J0.k_2();

    public NavDestination c(NavDestination destination, Bundle args, NavOptions options) {
        return destination;
    }

    public J0.k_2 b() {
        return state;
    }
}
