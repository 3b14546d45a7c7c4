// Stand-in for androidx.navigation.AnimBuilder's animation fields as R8 left them, reached only through navinternal.NavOptionsBuilder in lambdas.BranchedLambda case 2.
package navinternal;

public class AnimBuilder {
    public int enter = -1;
    public int exit = -1;
    public int popEnter = -1;
    public int popExit = -1;
}
