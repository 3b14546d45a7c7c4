/*
 * Hosts the transaction-history tab of the main menu: three paged tabs (prepaid, postpaid,
 * deposit) made by HistoryTabFactory, plus a toolbar and swipe-to-refresh. onCreate stores the tab
 * list in HomeViewModel.historyTabs. onViewCreated builds the pager from that list, links the
 * TabLayout, restores HomeViewModel.historySelectedTab and registers two page listeners. It
 * follows the same order as the downline tab, but with its own view model, listener class and
 * toolbar action.
 */
package id.lanmerio.whitelabel.view.mainmenu;

import kotlin.Lazy;
import common.SwipeRefreshCallback;

import app.click.BaseFragment;
import app.click.DispatchingClickListener;

import tabs.HistoryTabFactory;

import adapter.ViewPagerTabAdapter;

import androidx.fragment.app.FragmentViewModelLazyKt;

import history.HistoryViewModel;

import app.ui.HistoryPageListener;
import app.ui.HomeViewModel;
import app.ui.ViewModelStoreLookup;
import app.ui.ViewPagerTabBinder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import id.lanmerio.whitelabel.component.CpToolbar;
import id.lanmerio.whitelabel.model.ViewPagerTab;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;


import com.google.android.material.tabs.TabLayoutMediator;

import kotlin.jvm.internal.Reflection;
import id.lanmerio.whitelabel.R;

public final class HistoryFragment extends BaseFragment {
    /**
     * The shared HomeViewModel that keeps the history tab list and selected index across views.
     */
    public final Lazy mainViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(HomeViewModel.class), new ViewModelStoreLookup(3, this), new ViewModelStoreLookup(4, this), new ViewModelStoreLookup(5, this));
    public final Lazy historyViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(HistoryViewModel.class), new ViewModelStoreLookup(6, this), new ViewModelStoreLookup(7, this), new ViewModelStoreLookup(8, this));
    /**
     * Registered before the saved tab is restored, while pageListener is registered after it, so
     * only this one can see events from the restore.
     */
    public final HistoryPageListener tabPageListener = new HistoryPageListener(this, 1);
    public SwipeRefreshLayout swipeRefresh;
    public final HistoryPageListener pageListener = new HistoryPageListener(this, 0);
    /** The fragment arguments, read by onCreate. */
    private Bundle arguments;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Relies on onCreate having filled historyTabs before the view exists.
        ViewPagerTabAdapter tabAdapter = new ViewPagerTabAdapter(this, getHomeViewModel().historyTabs);
        ViewPager2 viewPager = (ViewPager2) view.findViewById(R.id.viewpager_history);
        viewPager.setAdapter(tabAdapter);
        viewPager.registerOnPageChangeCallback(this.tabPageListener);

        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        // attach() must come before getTabAt, since it creates the tabs from the adapter. A stored
        // index with no tab yields null and is skipped.
        new TabLayoutMediator(tabLayout, viewPager, new ViewPagerTabBinder(tabAdapter, 1)).attach();
        TabLayout.Tab tab = tabLayout.getTabAt(getHomeViewModel().historySelectedTab);
        if (tab != null) tab.select();
        // Restores the page without animation, before pageListener is registered on the next line.
        viewPager.setCurrentItem(getHomeViewModel().historySelectedTab, false);
        viewPager.registerOnPageChangeCallback(this.pageListener);

        FragmentManager childFragmentManager = getChildFragmentManager();
        this.swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefresh;
        // The refresh listener is attached only when the layout has a swipe_refresh view.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshCallback(childFragmentManager, 8, this));
        }

        // This toolbar uses its own id. Its overflow button is wired for every user, unlike the
        // premium-only one in the downline tab, and its click handler gets the child fragment
        // manager.
        CpToolbar toolbar = (CpToolbar) view.findViewById(R.id.toolbar_history);
        // A main-menu tab: titled, without a back button.
        toolbar.setTitle("Riwayat Transaksi");
        toolbar.findViewById(id.lanmerio.whitelabel.R.id.cp_toolbar_imgbtn_back).setVisibility(View.GONE);
        ((ImageButton) toolbar.findViewById(R.id.toolbar_more)).setOnClickListener(new DispatchingClickListener(childFragmentManager, 14, this));
    }

    /**
     * The first call creates or fetches the view model, and later calls return the same instance.
     */
    public final HomeViewModel getHomeViewModel() {
        return (HomeViewModel) this.mainViewModel.getValue();
    }

    public final HistoryViewModel getHistoryViewModel() {
        return (HistoryViewModel) this.historyViewModel.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments();
        if (arguments != null) {
            arguments.getString("param1");
            arguments.getString("param2");
        }
        // Each tab's fragment comes from the factory, keyed by the same string used as its title.
        // A new list replaces the old one on every onCreate, while historySelectedTab is left as
        // it is.
        HomeViewModel viewModel = getHomeViewModel();
        ArrayList tabList = CollectionsKt.arrayListOf(new ViewPagerTab[]{
                new ViewPagerTab("Prabayar", HistoryTabFactory.createTabFragment("Prabayar")),
                new ViewPagerTab("Pascabayar", HistoryTabFactory.createTabFragment("Pascabayar")),
                new ViewPagerTab("Deposit", HistoryTabFactory.createTabFragment("Deposit"))
        });
        viewModel.historyTabs = tabList;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view.
        return inflater.inflate(R.layout.fragment_history, container, false);
    }
}
