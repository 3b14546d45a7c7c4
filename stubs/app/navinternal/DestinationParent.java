// Stand-in for the R8-merged navigation lambda "destination -> its parent", used by lambdas.BranchedLambda case 2 to walk a destination's hierarchy.
package navinternal;

import kotlin.jvm.functions.Function1;

public class DestinationParent {
    public static final Function1<Object, Object> INSTANCE = destination -> ((NavDestination) destination).parent;
}
