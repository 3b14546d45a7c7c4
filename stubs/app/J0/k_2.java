// Stand-in for androidx.navigation.NavigatorState as NavController keeps it (R8 name J0.k_2, controller field h): only the field lambdas.BranchedLambda case 3 reads.
package J0;

import navinternal.NavController;

public class k_2 {
    public NavController h;
}
