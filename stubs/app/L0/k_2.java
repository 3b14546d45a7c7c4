// Stand-in for androidx.navigation.fragment.FragmentNavigator as R8 left it inside app.deposit.StateObserver kind 3 (pendingOps g_2, fragmentViewObserver i), whose fields are private in the real class: only those two fields.
package L0;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/** The fragment navigator's pending pop operations and its view-lifecycle observer factory. */
public class k_2 {
    /** Pending operations: kotlin.Pair of fragment tag and pop flag. */
    public ArrayList g_2 = new ArrayList();
    /** Makes the view-lifecycle observer of a back-stack entry. */
    public Function1 i;
}
