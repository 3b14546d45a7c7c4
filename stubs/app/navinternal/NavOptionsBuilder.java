// Stand-in for androidx.navigation.NavOptionsBuilder's private state (anim builder a, popUpTo id d, inclusive flag e), which has no public form: only the fields BranchedLambda case 2 writes.
package navinternal;

public class NavOptionsBuilder {
    public D3.x_2 a = new D3.x_2();
    public int d = -1;
    public boolean e;
}
