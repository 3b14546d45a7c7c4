// Stand-in for androidx.viewpager2's FragmentStateAdapter.FragmentMaxLifecycleEnforcer, which is private in the library: only the member app.ui.CompositePageListener variant 1 calls.
package viewpager2;

/**
 * Every method here does nothing. In ViewPager2, this call lets the current page's fragment reach
 * RESUMED and caps the other pages' fragments at STARTED.
 */
public class FragmentMaxLifecycleEnforcer {
    /** Updates the fragments' maximum lifecycle states. */
    public void updateFragmentMaxLifecycle(boolean dataSetChanged) {
    }
}
