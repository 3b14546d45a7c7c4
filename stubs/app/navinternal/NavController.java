// Stand-in for androidx.navigation.NavController's R8-renamed internals (context a, graph c, current destination f(), host lifecycle state g(), view model o), which have no usable public form: only the members BranchedLambda cases 2 and 3 use.
package navinternal;

import android.content.Context;

public class NavController {
    public Context a;
    public NavGraph c;
    public NavDestination current;
    public Object hostLifecycleState;
    public Object o;

    public NavDestination f() {
        return current;
    }

    public Object g() {
        return hostLifecycleState;
    }
}
