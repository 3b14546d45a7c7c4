// Stand-in for androidx.navigation.NavigatorState as NavController keeps it (with its controller): only the field lambdas.BranchedLambda case 3 reads.
package navinternal;

public class NavigatorState {
    public NavController controller;
}
