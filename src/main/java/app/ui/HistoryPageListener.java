/*
 * Page callback for a HistoryFragment, split the same way as the downline listener. Variant 1
 * toggles swipe-to-refresh with the scroll state, variant 0 handles page selection, and each
 * ignores the other event.
 */
package app.ui;

import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import id.lanmerio.whitelabel.view.mainmenu.HistoryFragment;

// History page listener
public final class HistoryPageListener extends ViewPager2.OnPageChangeCallback {
    public final int variant;
    public final HistoryFragment fragment;

    public HistoryPageListener(HistoryFragment historyFragment, int i) {
        this.variant = i;
        this.fragment = historyFragment;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        switch (this.variant) {
            case 1:
                // Refresh is enabled only in the idle state 0 and disabled while the pager moves.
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
                HistoryFragment historyFragment = this.fragment;
                // Records the selected tab, then closes any open soft keyboard when the page
                // changes.
                historyFragment.getHomeViewModel().historySelectedTab = i;
                Object systemService = historyFragment.requireActivity().getSystemService("input_method");
                IBinder binder = null;
                // The system service is checked by type rather than cast, so a missing service
                // just skips hiding the keyboard.
                InputMethodManager inputMethodManager = systemService instanceof InputMethodManager
                        ? (InputMethodManager) systemService
                        : null;
                if (inputMethodManager != null) {
                    View view = historyFragment.getView();
                    // A fragment without a view passes a null window token.
                    inputMethodManager.hideSoftInputFromWindow(view != null ? view.getWindowToken() : binder, 0);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
