package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import id.lanmerio.whitelabel.view.mainmenu.DownlineFragment;

// Downline refresh/page listener
public final class DownlineRefreshListener extends Z0.k_2 {
    public final DownlineFragment fragment;
    /**
     * One handles scroll state and zero handles page selection; each callback ignores the other
     * variant.
     */
    public final int variant;

    public DownlineRefreshListener(DownlineFragment downlineFragment, int i) {
        this.variant = i;
        this.fragment = downlineFragment;
    }

    @Override
    public void a(int i) {
        switch (this.variant) {
            case 1:
                // Pull to refresh is allowed only while the pager is idle (state 0), so a
                // horizontal swipe is not taken as a refresh.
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
    public void c(int i) {
        switch (this.variant) {
            case 0:
                // Saves the page in the shared view model so it survives the fragment being
                // rebuilt.
                this.fragment.getMainViewModel().selectedPage = i;
                return;
            default:
                return;
        }
    }
}
