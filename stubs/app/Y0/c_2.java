// Stand-in for androidx.viewpager2.adapter.FragmentStateAdapter.FragmentMaxLifecycleEnforcer (R8 name Y0.c_2), which has no usable public type: only the member app.ui.CompositePageListener variant 1 calls.
package Y0;

public class c_2 {
    /** updateFragmentMaxLifecycle(dataSetChanged). */
    public void b(boolean dataSetChanged) {
    }
}
