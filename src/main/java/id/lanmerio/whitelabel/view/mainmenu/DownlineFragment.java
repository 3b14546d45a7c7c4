/*
 * Hosts the downline tab of the main menu: a toolbar, three paged tabs (downline list, commission,
 * withdrawal) and swipe-to-refresh. onCreate stores fresh tab fragments in
 * HomeViewModel.downlineTabs. onViewCreated builds the pager adapter from that list, links it to
 * the TabLayout, restores the index kept in HomeViewModel.downlineSelectedTab and registers two
 * page listeners bound to this fragment. The toolbar's overflow button is shown only when the
 * user's premium label is exactly 'Premium'.
 */
package id.lanmerio.whitelabel.view.mainmenu;

import kotlin.Lazy;
import common.SwipeRefreshCallback;

import app.click.BaseFragment;
import app.click.DispatchingClickListener;

import adapter.ViewPagerTabAdapter;

import androidx.fragment.app.FragmentViewModelLazyKt;

import supplier.FragmentSupplier;

import app.downline.CommissionTabFragment;
import app.downline.DownlineListFragment;
import downline.DownlineViewModel;
import app.downline.WithdrawalTabFragment;

import app.ui.DownlineRefreshListener;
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
import id.lanmerio.whitelabel.model.ApplicationClient;
import id.lanmerio.whitelabel.model.UserClient;
import id.lanmerio.whitelabel.model.ViewPagerTab;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;


import com.google.android.material.tabs.TabLayoutMediator;

import kotlin.jvm.internal.Reflection;
import id.lanmerio.whitelabel.R;

public final class DownlineFragment extends BaseFragment {
    /**
     * Holds the tab list and the selected tab index, so both outlive a single view of this
     * fragment.
     */
    public final Lazy mainViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(HomeViewModel.class), new FragmentSupplier(27, this), new FragmentSupplier(28, this), new FragmentSupplier(29, this));
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Resolved through the ViewModelStoreLookup suppliers and read through getDownlineViewModel.
     */
    public final Lazy downlineViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DownlineViewModel.class), new ViewModelStoreLookup(0, this), new ViewModelStoreLookup(1, this), new ViewModelStoreLookup(2, this));
    /**
     * Two instances of one listener class, told apart by the second argument. tabPageListener is
     * registered before the saved tab is restored, and pageListener after it.
     */
    public final DownlineRefreshListener pageListener = new DownlineRefreshListener(this, 0);
    public final DownlineRefreshListener tabPageListener = new DownlineRefreshListener(this, 1);
    /** The fragment arguments, read by onCreate. */
    private Bundle arguments;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ApplicationClient client = getSharedViewModel().getClient().getValue();
        String memberPremium;
        UserClient user;
        // A missing client, missing user info or null label all fall back to an empty string,
        // which hides the overflow button below.
        if (client == null || (user = client.getUserInfo()) == null || (memberPremium = user.getPremium()) == null) {
            memberPremium = "";
        }
        CpToolbar toolbar = (CpToolbar) view.findViewById(R.id.toolbar);
        // A main-menu tab: titled, without a back button.
        toolbar.setTitle("Downline");
        toolbar.findViewById(id.lanmerio.whitelabel.R.id.cp_toolbar_imgbtn_back).setVisibility(View.GONE);
        ((ImageButton) toolbar.findViewById(R.id.toolbar_more)).setOnClickListener(new DispatchingClickListener(toolbar, 13, this));
        toolbar.findViewById(R.id.toolbar_more).setVisibility(memberPremium.equals("Premium") ? View.VISIBLE : View.GONE);

        // Relies on onCreate having filled downlineTabs, which the fragment lifecycle always runs
        // before onViewCreated.
        ViewPagerTabAdapter tabAdapter = new ViewPagerTabAdapter(this, getHomeViewModel().downlineTabs);
        ViewPager2 viewPager = (ViewPager2) view.findViewById(R.id.viewpager_downline);
        viewPager.setAdapter(tabAdapter);
        viewPager.registerOnPageChangeCallback(this.tabPageListener);

        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        // attach() creates the tabs from the adapter, so getTabAt below can find one only after
        // it. An index with no tab returns null and is skipped.
        new TabLayoutMediator(tabLayout, viewPager, new ViewPagerTabBinder(tabAdapter, 0)).attach();
        TabLayout.Tab tab = tabLayout.getTabAt(getHomeViewModel().downlineSelectedTab);
        if (tab != null) tab.select();
        // Jumps to the saved page without animation. Any page event this fires reaches
        // tabPageListener only, because pageListener is registered on the next line.
        viewPager.setCurrentItem(getHomeViewModel().downlineSelectedTab, false);
        viewPager.registerOnPageChangeCallback(this.pageListener);

        FragmentManager childFragmentManager = getChildFragmentManager();
        this.swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefresh;
        // The refresh listener is attached only when the layout has a swipe_refresh view. The
        // reference is also kept in the swipeRefresh field.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshCallback(childFragmentManager, 7, this));
        }
    }

    /**
     * The first call creates or fetches the view model, and later calls return the same instance.
     */
    public final HomeViewModel getHomeViewModel() {
        return (HomeViewModel) this.mainViewModel.getValue();
    }

    public final DownlineViewModel getDownlineViewModel() {
        return (DownlineViewModel) this.downlineViewModel.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments();
        if (arguments != null) {
            arguments.getString("param1");
            arguments.getString("param2");
        }
        // A new set of tab fragments is stored on every onCreate, replacing any list left by an
        // earlier instance. downlineSelectedTab is not touched, so the last chosen tab survives.
        HomeViewModel viewModel = getHomeViewModel();
        ArrayList tabList = CollectionsKt.arrayListOf(new ViewPagerTab[]{
                new ViewPagerTab("Downline", new DownlineListFragment()),
                new ViewPagerTab("Komisi", new CommissionTabFragment()),
                new ViewPagerTab("Penarikan", new WithdrawalTabFragment())
        });
        viewModel.downlineTabs = tabList;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view.
        return inflater.inflate(R.layout.fragment_downline, container, false);
    }
}
