// Stand-in for androidx.navigation.AnimBuilder (R8 name D3.x_2: enter a, exit b, popEnter c, popExit d), reached only through navinternal.NavOptionsBuilder in lambdas.BranchedLambda case 2.
package D3;

public class x_2 {
    public int a = -1;
    public int b = -1;
    public int c = -1;
    public int d = -1;
}
