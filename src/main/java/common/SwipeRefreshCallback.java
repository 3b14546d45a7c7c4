/*
 * One listener class serves several pull-to-refresh layouts: kind picks the work, and first and
 * second are cast to what that kind needs. The Downline and History cases go through the tab pages
 * the child fragment manager holds and ask each matching page to reload. They then stop the host's
 * spinner. The Information case reloads page 1 and stops the layout passed as first. The Account
 * case hands both objects to HomeRequestsKt.refreshAccount and stops no spinner here.
 */
package common;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.downline.CommissionTabFragment;
import app.downline.WithdrawalTabFragment;
import app.downline.DownlineListFragment;
import app.ui.HomeRequestsKt;

import history.HistoryTabFragment;

import id.lanmerio.whitelabel.view.mainmenu.AccountFragment;
import id.lanmerio.whitelabel.view.mainmenu.HistoryFragment;
import id.lanmerio.whitelabel.view.mainmenu.InformationFragment;

/**
 * Pull-to-refresh of the main-menu tabs: kind 6 Account (refetch the account), 7 Downline and 8
 * History (reload the tab pages hosted by the child fragment manager), 9 Information (first page).
 */
public final class SwipeRefreshCallback implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Kind 6: the AccountFragment; kinds 7 and 8: the host's child FragmentManager; any other
     * kind: the SwipeRefreshLayout to stop.
     */
    public final Object first;
    public final int kind;
    /**
     * Kind 6: the SwipeRefreshLayout; 7: the DownlineFragment; 8: the HistoryFragment; any other
     * kind: the InformationFragment.
     */
    public final Object second;

    public SwipeRefreshCallback(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public final void onRefresh() {
        switch (this.kind) {
            case 6:
                HomeRequestsKt.refreshAccount((AccountFragment) this.first, (SwipeRefreshLayout) this.second);
                return;
            case 7: {
                // Only tab pages already added to the manager are reached, so a page not yet
                // created is skipped.
                for (Fragment tab : ((FragmentManager) this.first).getFragments()) {
                    if (tab instanceof CommissionTabFragment) {
                        ((CommissionTabFragment) tab).reload();
                    } else if (tab instanceof DownlineListFragment) {
                        ((DownlineListFragment) tab).reload();
                    } else if (tab instanceof WithdrawalTabFragment) {
                        ((WithdrawalTabFragment) tab).reload();
                    }
                }
                id.lanmerio.whitelabel.view.mainmenu.DownlineFragment host = (id.lanmerio.whitelabel.view.mainmenu.DownlineFragment) this.second;
                host.getSharedViewModel().refresh(false);
                // swipeRefresh is null-checked before the spinner is stopped.
                if (host.swipeRefresh != null) {
                    host.swipeRefresh.setRefreshing(false);
                }
                return;
            }
            case 8: {
                for (Fragment tab : ((FragmentManager) this.first).getFragments()) {
                    if (tab instanceof HistoryTabFragment) {
                        ((HistoryTabFragment) tab).reload();
                    }
                }
                // HistoryTabFragment.reload only launches a coroutine, so this spinner stops
                // before the rows arrive; each page's own loader covers the wait.
                HistoryFragment host = (HistoryFragment) this.second;
                if (host.swipeRefresh != null) {
                    host.swipeRefresh.setRefreshing(false);
                }
                return;
            }
            // Every kind other than 6, 7 and 8 falls here and is treated as the Information tab.
            default: {
                InformationFragment fragment = (InformationFragment) this.second;
                fragment.getViewModel().loadInformation(fragment.getSharedViewModel(), 1);
                ((SwipeRefreshLayout) this.first).setRefreshing(false);
            }
        }
    }
}
