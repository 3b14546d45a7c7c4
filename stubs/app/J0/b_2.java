// Stand-in for the R8-merged navigation lambda J0.b_2 whose field R is "destination -> its parent", used by lambdas.BranchedLambda case 2 to walk a destination's hierarchy.
package J0;

import kotlin.jvm.functions.Function1;
import navinternal.NavDestination;

public class b_2 {
    public static final Function1<Object, Object> R = destination -> ((NavDestination) destination).L;
}
