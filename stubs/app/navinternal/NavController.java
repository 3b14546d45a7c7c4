// Stand-in for androidx.navigation.NavController's internals as R8 left them (context, graph, current destination, host lifecycle state, view model), which have no usable public form: only the members BranchedLambda cases 2 and 3 use.
package navinternal;

import android.content.Context;

public class NavController {
    public Context context;
    public NavGraph graph;
    public NavDestination currentDestination;
    public Object hostLifecycleState;
    public Object viewModel;

    public NavDestination getCurrentDestination() {
        return currentDestination;
    }

    public Object getHostLifecycleState() {
        return hostLifecycleState;
    }
}
