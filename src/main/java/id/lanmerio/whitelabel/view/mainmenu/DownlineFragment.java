package id.lanmerio.whitelabel.view.mainmenu;

import common.LazyValue;
import common.SwipeRefreshCallback;

import app.click.BaseFragment;
import app.click.DispatchingClickListener;

import adapter.ViewPagerTabAdapter;

import delegate.ViewModelDelegates;

import supplier.FragmentSupplier;

import downline.CommissionTabFragment;
import downline.DownlineTabFragment;
import downline.DownlineViewModel;
import downline.WithdrawalTabFragment;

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

import util.ListUtils;

import O3.f_2;
import O3.k_2;

import p5.l_2;

/**
 * Downline tab with three pages (downline, commission, withdrawal). The selected page is stored in
 * the shared HomeViewModel so it survives view recreation.
 */
public final class DownlineFragment extends BaseFragment {
    public final LazyValue mainViewModel = ViewModelDelegates.createViewModel(this, l_2.a(HomeViewModel.class), new FragmentSupplier(27, this), new FragmentSupplier(28, this), new FragmentSupplier(29, this));
    public SwipeRefreshLayout swipeRefresh;
    public final LazyValue downlineViewModel = ViewModelDelegates.createViewModel(this, l_2.a(DownlineViewModel.class), new ViewModelStoreLookup(0, this), new ViewModelStoreLookup(1, this), new ViewModelStoreLookup(2, this));
    public final DownlineRefreshListener pageListener = new DownlineRefreshListener(this, 0);
    public final DownlineRefreshListener tabPageListener = new DownlineRefreshListener(this, 1);

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Missing client or user info is treated as non-premium, so the toolbar button stays
        // hidden.
        ApplicationClient mel = (ApplicationClient) getSharedViewModel().getClient().d();
        String memberPremium;
        UserClient mi;
        if (mel == null || (mi = mel.getUserInfo()) == null || (memberPremium = mi.getPremium()) == null) {
            memberPremium = "";
        }
        CpToolbar toolbar = (CpToolbar) view.findViewById(2131362769);
        ((ImageButton) toolbar.findViewById(2131362772)).setOnClickListener(new DispatchingClickListener(toolbar, 13, this));
        // The button shows only for the exact value "Premium".
        toolbar.findViewById(2131362772).setVisibility(memberPremium.equals("Premium") ? View.VISIBLE : View.GONE);

        ViewPagerTabAdapter tabAdapter = new ViewPagerTabAdapter(this, (ArrayList) getHomeViewModel().downlineTabs);
        ViewPager2 viewPager = (ViewPager2) view.findViewById(2131362867);
        viewPager.setAdapter(tabAdapter);
        // tabPageListener is attached before the saved tab is restored, while pageListener is
        // attached after it. Only tabPageListener therefore sees the restore jump.
        viewPager.a(this.tabPageListener);

        TabLayout tabLayout = (TabLayout) view.findViewById(2131362697);
        new k_2(tabLayout, viewPager, new ViewPagerTabBinder(tabAdapter, 0)).a();
        f_2 tab = tabLayout.e(getHomeViewModel().downlineSelectedTab);
        if (tab != null) tab.a();
        // false means no smooth scroll, so the restore does not animate through the intermediate
        // pages.
        viewPager.c(getHomeViewModel().downlineSelectedTab, false);
        viewPager.a(this.pageListener);

        FragmentManager childFragmentManager = getChildFragmentManager();
        this.swipeRefresh = (SwipeRefreshLayout) view.findViewById(2131362349);
        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefresh;
        if (swipeRefreshLayout != null) {
            // The child fragment manager is passed so that the refresh can reach the tab fragments
            // hosted by the pager.
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshCallback(childFragmentManager, 7, this));
        }
    }

    public final HomeViewModel getHomeViewModel() {
        return (HomeViewModel) this.mainViewModel.getValue();
    }

    public final DownlineViewModel getDownlineViewModel() {
        return (DownlineViewModel) this.downlineViewModel.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (R != null) {
            R.getString("param1");
            R.getString("param2");
        }
        // The tab fragments are created fresh on each onCreate and replace any list already in the
        // shared view model.
        HomeViewModel viewModel = getHomeViewModel();
        ArrayList tabList = ListUtils.toList(new ViewPagerTab[]{
                new ViewPagerTab("Downline", new DownlineTabFragment()),
                new ViewPagerTab("Komisi", new CommissionTabFragment()),
                new ViewPagerTab("Penarikan", new WithdrawalTabFragment())
        });
        viewModel.downlineTabs = tabList;
    }

    @Override
    public final View u(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(2131558508, container, false);
    }
}
