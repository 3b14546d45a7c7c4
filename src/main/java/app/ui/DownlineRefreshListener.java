/*
 * Page callback for a DownlineFragment whose variant picks one job. Variant 1 enables
 * swipe-to-refresh only while the pager is idle, and variant 0 stores the selected tab in the home
 * view model. Each variant ignores the other callback.
 */
package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import id.lanmerio.whitelabel.view.mainmenu.DownlineFragment;

// Downline refresh/page listener
public final class DownlineRefreshListener extends ViewPager2.OnPageChangeCallback {
    public final DownlineFragment fragment;
    public final int variant;

    public DownlineRefreshListener(DownlineFragment downlineFragment, int i) {
        this.variant = i;
        this.fragment = downlineFragment;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        switch (this.variant) {
            case 1:
                // 0 is ViewPager2's idle scroll state, so refresh is disabled while dragging and
                // settling; a missing refresh layout is skipped.
                boolean z = i == 0;
                SwipeRefreshLayout swipeRefreshLayout = this.fragment.swipeRefresh;
                if (swipeRefreshLayout == null) return;
                swipeRefreshLayout.setEnabled(z);
                return;
            default:
                return;
        }
    }

    @Override
    public void onPageSelected(int i) {
        switch (this.variant) {
            case 0:
                this.fragment.getHomeViewModel().downlineSelectedTab = i;
                return;
            default:
                return;
        }
    }
}
