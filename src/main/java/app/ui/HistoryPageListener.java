package app.ui;

import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import id.lanmerio.whitelabel.view.mainmenu.HistoryFragment;

// History page listener
public final class HistoryPageListener extends Z0.k_2 {
    /**
     * One toggles pull to refresh by scroll state; zero records the page selection.
     */
    public final int variant;
    public final HistoryFragment fragment;

    public HistoryPageListener(HistoryFragment historyFragment, int i) {
        this.variant = i;
        this.fragment = historyFragment;
    }

    @Override
    public void a(int i) {
        switch (this.variant) {
            case 1:
                // Refresh is enabled only when the scroll state is idle.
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
                HistoryFragment historyFragment = this.fragment;
                // Besides saving the page, the keyboard is hidden so it does not stay open over
                // the new page.
                historyFragment.getMainViewModel().selectedPage = i;
                Object systemService = historyFragment.J().getSystemService("input_method");
                IBinder binder = null;
                InputMethodManager inputMethodManager = systemService instanceof InputMethodManager
                        ? (InputMethodManager) systemService
                        : null;
                if (inputMethodManager != null) {
                    View view = historyFragment.r0;
                    // A null token is passed when the fragment has no view.
                    inputMethodManager.hideSoftInputFromWindow(view != null ? view.getWindowToken() : binder, 0);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
