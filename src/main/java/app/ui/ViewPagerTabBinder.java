/*
 * Configures each tab that TabLayoutMediator creates for a pager, taking the title from the
 * adapter's tab list at the same position. Both variants run identical steps.
 */
package app.ui;

import adapter.ViewPagerTabAdapter;

import android.text.TextUtils;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import id.lanmerio.whitelabel.model.ViewPagerTab;
import kotlin.jvm.internal.Intrinsics;

// ViewPager tab binder
public final class ViewPagerTabBinder implements TabLayoutMediator.TabConfigurationStrategy {
    public final int variant;
    public final ViewPagerTabAdapter adapter;

    public ViewPagerTabBinder(ViewPagerTabAdapter viewPagerTabAdapter, int i) {
        this.variant = i;
        this.adapter = viewPagerTabAdapter;
    }

    /**
     * Called once per position; a position beyond the adapter's tabs list throws from the list
     * lookup.
     */
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        switch (this.variant) {
            case 0:
                ViewPagerTabAdapter viewPagerTabAdapter = this.adapter;
                Intrinsics.checkNotNullParameter(viewPagerTabAdapter, "$adapter");
                String title = ((ViewPagerTab) viewPagerTabAdapter.tabs.get(i)).getTitle();
                // An existing content description is kept; otherwise a non-empty title becomes the
                // accessibility description before the text is set.
                if (TextUtils.isEmpty(tab.getContentDescription()) && !TextUtils.isEmpty(title)) {
                    tab.view.setContentDescription(title);
                }
                tab.setText(title);
                TabLayout.TabView tabView = tab.view;
                if (tabView != null) {
                    // Redraws the tab view so the new text and description show.
                    tabView.invalidate();
                    return;
                }
                return;
            default:
                ViewPagerTabAdapter viewPagerTabAdapter2 = this.adapter;
                Intrinsics.checkNotNullParameter(viewPagerTabAdapter2, "$adapter");
                String title2 = ((ViewPagerTab) viewPagerTabAdapter2.tabs.get(i)).getTitle();
                if (TextUtils.isEmpty(tab.getContentDescription()) && !TextUtils.isEmpty(title2)) {
                    tab.view.setContentDescription(title2);
                }
                tab.setText(title2);
                TabLayout.TabView tabView2 = tab.view;
                if (tabView2 != null) {
                    tabView2.invalidate();
                    return;
                }
                return;
        }
    }
}
