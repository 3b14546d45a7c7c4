// Stand-in for androidx.navigation.fragment.FragmentNavigator as R8 left it inside app.deposit.StateObserver kind 3, whose fields are private in the real class: only those two fields.
package navinternal;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/** The fragment navigator's pending pop operations and its view-lifecycle observer factory. */
public class FragmentNavigator {
    /** Pending operations: kotlin.Pair of fragment tag and pop flag. */
    public ArrayList pendingOps = new ArrayList();
    /** Makes the view-lifecycle observer of a back-stack entry. */
    public Function1 fragmentViewObserver;
}
