// Stand-in for androidx.navigation.NavOptionsBuilder's private state (anim builder, popUpTo id, inclusive flag), which has no public form: only the fields BranchedLambda case 2 writes.
package navinternal;

public class NavOptionsBuilder {
    public AnimBuilder anim = new AnimBuilder();
    public int popUpToId = -1;
    public boolean inclusive;
}
