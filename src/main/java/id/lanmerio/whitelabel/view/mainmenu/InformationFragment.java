/*
 * Shows the information list. onCreate builds the list adapter on HomeViewModel and asks the model
 * to load the page kept in informationPage. onViewCreated hides the verification and empty-list
 * cards and wires the upgrade button and pull-to-refresh. It then attaches view-scoped observers
 * on verificationVisible and informationLoading, which drive those cards and the shimmer loader.
 */
package id.lanmerio.whitelabel.view.mainmenu;

import kotlin.Lazy;
import common.PostDelayedRunnable;
import common.SwipeRefreshCallback;

import lambdas.ObserverWrapper;

import app.click.MultiCaseCallback;
import app.click.BaseFragment;
import app.click.ActionClickListener;

import card.CardVisibilityCallback;

import app.adapter.HomeMultiAdapter;

import app.deposit.StateObserver;

import androidx.fragment.app.FragmentViewModelLazyKt;

import app.ui.ViewModelStoreLookup;
import app.ui.HomeViewModel;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

import id.lanmerio.whitelabel.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class InformationFragment extends BaseFragment {
    /**
     * Built in onCreate rather than with the view, so a single adapter instance outlives each view
     * of this fragment.
     */
    public HomeMultiAdapter listAdapter;
    public final Lazy viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(HomeViewModel.class), new ViewModelStoreLookup(12, this), new ViewModelStoreLookup(13, this), new ViewModelStoreLookup(14, this));

    public final HomeViewModel getViewModel() {
        return (HomeViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("param1");
            arguments.getString("param2");
        }
        this.listAdapter = new HomeMultiAdapter(getViewModel(), new MultiCaseCallback(20, this));
        // Loading starts once per fragment creation, not per view, using the page number held in
        // the shared model.
        getViewModel().loadInformation(getSharedViewModel(), this.getViewModel().informationPage);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_information, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Work on the new view is deferred by 100 ms on the main looper through a
        // PostDelayedRunnable given the view and this fragment.
        new Handler(Looper.getMainLooper()).postDelayed(new PostDelayedRunnable(view, 23, this), 100L);
        CardView cardView = (CardView) view.findViewById(R.id.card_verification);
        MaterialButton materialButton = (MaterialButton) view.findViewById(R.id.btn_upgrade);
        // Both cards start gone. Observers make them visible once data arrives.
        cardView.setVisibility(View.GONE);
        materialButton.setOnClickListener(new ActionClickListener(20, this));
        // Both observers are tied to this view's lifecycle and go with it.
        this.getViewModel().verificationVisible.observe(getViewLifecycleOwner(), new ObserverWrapper(new CardVisibilityCallback(cardView, 3), 26));
        CardView cardView2 = (CardView) view.findViewById(R.id.cv_empty_list);
        cardView2.setVisibility(View.GONE);
        // The loading observer gets the shimmer loader, the empty-list card and this fragment.
        this.getViewModel().informationLoading.observe(getViewLifecycleOwner(), new ObserverWrapper(new StateObserver((ShimmerFrameLayout) view.findViewById(R.id.loader), cardView2, this, 9), 26));
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swLayout);
        if (swipeRefreshLayout != null) {
            // The refresh callback receives the swipe view itself. The listener is set only when
            // the layout contains one.
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshCallback(swipeRefreshLayout, 9, this));
        }
    }
}
