// Stand-in for androidx.navigation.NavDestination as R8 left it inside the R8-merged lambdas.BranchedLambda (parent and id fields, addInDefaultArgs), which has no usable public form: only the members BranchedLambda cases 2 and 3 use.
package navinternal;

import android.os.Bundle;

public class NavDestination {
    public NavGraph parent;
    public int id;

    /**
     * Returns args unchanged; androidx merges the destination's default arguments in.
     */
    public Bundle addInDefaultArgs(Bundle args) {
        return args;
    }
}
