package adapter;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import id.lanmerio.whitelabel.model.ViewPagerTab;

import java.util.ArrayList;

/** ViewPager2 pages of a tabbed screen (History, Downline): one ViewPagerTab per page. */
public final class ViewPagerTabAdapter extends FragmentStateAdapter {
    public final ArrayList tabs;

    public ViewPagerTabAdapter(Fragment host, ArrayList tabs) {
        super(host);
        this.tabs = tabs;
    }

    @Override
    public final int getItemCount() {
        // One page per tab. The list is held by reference, not copied.
        return this.tabs.size();
    }

    /**
     * The tab's fragment; one that was already shown by an earlier pager (the tab list outlives the
     * host's view) is replaced by a fresh instance of its class with the same arguments.
     */
    @Override
    public final Fragment createFragment(int position) {
        Fragment fragment = ((ViewPagerTab) this.tabs.get(position)).getFragment();
        // An instance may be handed out only while it was never added and is still INITIALIZED.
        // Reusing one already past that point would fail in the FragmentManager.
        if (fragment.getLifecycle().getCurrentState() == Lifecycle.State.INITIALIZED && !fragment.isAdded()) {
            return fragment;
        }
        try {
            // The fresh instance comes from the no-argument constructor. Anything set outside the
            // arguments bundle is not carried over.
            Fragment fresh = fragment.getClass().getDeclaredConstructor().newInstance();
            // The same arguments Bundle object is shared with the old instance.
            fresh.setArguments(fragment.getArguments());
            return fresh;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Tab fragment " + fragment.getClass().getName() + " needs a public no-argument constructor", e);
        }
    }
}
