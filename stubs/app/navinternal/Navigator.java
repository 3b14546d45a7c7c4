// Stand-in for androidx.navigation.Navigator's members as R8 left them (navigate(destination, args, options), getState()): only what BranchedLambda case 3 calls.
package navinternal;

import android.os.Bundle;

public class Navigator {
    public NavigatorState state = new NavigatorState();

    public NavDestination navigate(NavDestination destination, Bundle args, NavOptions options) {
        return destination;
    }

    public NavigatorState getState() {
        return state;
    }
}
