/*
 * Handles the Home tab's pull-to-refresh. It launches LoadSharedDataJob in the Home view model's
 * scope to reload the dashboard, asks the shared view model to refresh, and stops the spinner
 * straight away instead of waiting for the reload to finish.
 */
package common;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.HomeViewModel;
import app.ui.LoadSharedDataJob;

import kotlinx.coroutines.BuildersKt;

import id.lanmerio.whitelabel.view.mainmenu.HomeFragment;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

/** Pull-to-refresh of the Home tab (kind 20): reloads the dashboard data and the account balance. */
public final class ActionCallback implements SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final Object owner;

    public ActionCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onRefresh() {
        HomeFragment fragment = (HomeFragment) this.owner;
        HomeViewModel viewModel = fragment.getViewModel();
        // Launching in viewModelScope lets the reload outlive the fragment's view but be cancelled
        // with the view model.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadSharedDataJob(fragment.getSharedViewModel(), viewModel, null));
        fragment.getSharedViewModel().refresh(true);
        if (fragment.swipeRefresh != null) {
            fragment.swipeRefresh.setRefreshing(false);
        }
    }
}
