/*
 * Drives the banner auto-scroll. Each 3-second countdown ends by showing the fragment's current
 * bannerIndex on the pager, advancing the index and restarting itself, so the timer repeats until
 * something cancels it.
 */
package app.ui;

import app.adapter.BannerPagerAdapter;

import android.os.CountDownTimer;

import androidx.viewpager2.widget.ViewPager2;

import id.lanmerio.whitelabel.view.mainmenu.HomeFragment;
import kotlin.jvm.internal.Intrinsics;

// Banner auto-scroll countdown timer
public final class BannerAutoScrollTimer extends CountDownTimer {
    public final HomeFragment fragment;
    public final ViewPager2 pager;

    public BannerAutoScrollTimer(HomeFragment homeFragment, ViewPager2 viewPager2) {
        super(3000L, 1000L);
        this.fragment = homeFragment;
        this.pager = viewPager2;
    }

    @Override
    public final void onFinish() {
        HomeFragment homeFragment = this.fragment;
        int index = homeFragment.bannerIndex;
        BannerPagerAdapter adapter = homeFragment.bannerAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vpBannerAdapter");
            throw null;
        }
        // Wraps to the first banner once the index reaches the item count; with 3 banners an index
        // of 3 becomes 0.
        if (index == adapter.items.size()) {
            homeFragment.bannerIndex = 0;
        }
        ViewPager2 viewPager2 = this.pager;
        if (viewPager2 != null) {
            // The post-increment shows the current index and stores the next one; a null pager
            // leaves the index unchanged.
            viewPager2.setCurrentItem(homeFragment.bannerIndex++, true);
        }
        cancel();
        start();
    }

    @Override
    public final void onTick(long j) {
    }
}
