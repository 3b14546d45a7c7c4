// Stand-in for androidx.navigation.NavGraph as R8 left it inside lambdas.BranchedLambda case 2: only the start-destination lookup it uses.
package navinternal;

public class NavGraph extends NavDestination {
    public NavDestination startDestination;

    /**
     * Goes one level only; androidx descends nested graphs to a non-graph destination.
     */
    public NavDestination findStartDestination() {
        return startDestination != null ? startDestination : this;
    }
}
