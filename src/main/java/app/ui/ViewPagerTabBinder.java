package app.ui;

import app.adapter.ViewPagerTabAdapter;

import android.text.TextUtils;

import id.lanmerio.whitelabel.model.ViewPagerTab;

// ViewPager tab binder
public final class ViewPagerTabBinder {
    /**
     * Both variants run the same code, so the value only tells instances apart.
     */
    public final int variant;
    public final ViewPagerTabAdapter adapter;

    public ViewPagerTabBinder(ViewPagerTabAdapter viewPagerTabAdapter, int i) {
        this.variant = i;
        this.adapter = viewPagerTabAdapter;
    }

    public final void bindTab(O3.f_2 tab, int i) {
        switch (this.variant) {
            case 0:
                ViewPagerTabAdapter viewPagerTabAdapter = this.adapter;
                p5.g.f("$adapter", viewPagerTabAdapter);
                String title = ((ViewPagerTab) viewPagerTabAdapter.tabs.get(i)).getTitle();
                // The title becomes the content description only when the tab has none of its own
                // and the title is not empty.
                if (TextUtils.isEmpty(tab.c) && !TextUtils.isEmpty(title)) {
                    tab.g.setContentDescription(title);
                }
                // The view is refreshed after the title is set so the new text shows.
                tab.b = title;
                O3.h_2 tabView = tab.g;
                if (tabView != null) {
                    tabView.d();
                    return;
                }
                return;
            default:
                ViewPagerTabAdapter viewPagerTabAdapter2 = this.adapter;
                p5.g.f("$adapter", viewPagerTabAdapter2);
                String title2 = ((ViewPagerTab) viewPagerTabAdapter2.tabs.get(i)).getTitle();
                if (TextUtils.isEmpty(tab.c) && !TextUtils.isEmpty(title2)) {
                    tab.g.setContentDescription(title2);
                }
                tab.b = title2;
                O3.h_2 tabView2 = tab.g;
                if (tabView2 != null) {
                    tabView2.d();
                    return;
                }
                return;
        }
    }
}
