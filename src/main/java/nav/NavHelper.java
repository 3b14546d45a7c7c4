package nav;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

/** Navigation lookups (NavHostFragment.findNavController, NavGraph.findStartDestination) under the names the decompiled code calls. */
public class NavHelper {

    public static NavController findNavController(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }

    public static NavController findNavigator(Fragment fragment) {
        return findNavController(fragment);
    }

    public static NavController o(Fragment fragment) {
        return findNavController(fragment);
    }

    public static NavDestination p(NavGraph graph) {
        return NavGraph.findStartDestination(graph);
    }
}
