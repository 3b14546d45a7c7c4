/*
 * Implements ViewPager2 page callbacks in three modes, chosen by variant, with target cast to
 * match. Mode 0 ties a HomeFragment's banner pager to its swipe-to-refresh and banner timer. Mode
 * 1 asks a FragmentMaxLifecycleEnforcer to recompute fragment lifecycles on scroll-state and
 * selection changes. Mode 2, created by the no-argument constructor, forwards each event to a list
 * of callbacks. In onPageScrollStateChanged and onPageSelected any variant other than 0 or 1 takes
 * the forwarding path, while onPageScrolled forwards only for exactly 2.
 */
package app.ui;

import android.os.CountDownTimer;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import id.lanmerio.whitelabel.view.mainmenu.HomeFragment;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;
import viewpager2.FragmentMaxLifecycleEnforcer;

// Composite page listener
public final class CompositePageListener extends ViewPager2.OnPageChangeCallback {
    /**
     * Must match the type of target: 0 expects a HomeFragment, 1 a FragmentMaxLifecycleEnforcer,
     * and anything else an ArrayList of callbacks.
     */
    public final int variant;
    public final Object target;

    public CompositePageListener(int i, Object o) {
        this.variant = i;
        this.target = o;
    }

    public CompositePageListener() {
        this.variant = 2;
        // Starts empty with room for three callbacks, and events reach them in list order.
        this.target = new ArrayList(3);
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
        switch (this.variant) {
            case 0:
                // State 0 is ViewPager2's idle state. Refresh is allowed and the banner countdown
                // restarted only while the pager is still, and the countdown is cancelled while
                // the user drags or the page settles.
                boolean z = i == 0;
                HomeFragment homeFragment = (HomeFragment) this.target;
                SwipeRefreshLayout swipeRefreshLayout = homeFragment.swipeRefresh;
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setEnabled(z);
                }
                if (z) {
                    CountDownTimer countDownTimer = homeFragment.bannerTimer;
                    if (countDownTimer != null) {
                        countDownTimer.start();
                        return;
                    } else {
                        // Throws Kotlin's UninitializedPropertyAccessException naming the banner
                        // timer if it was never assigned; the cancel branch below does the same.
                        Intrinsics.throwUninitializedPropertyAccessException("countDownTimerBanner");
                        throw null;
                    }
                }
                CountDownTimer countDownTimer2 = homeFragment.bannerTimer;
                if (countDownTimer2 != null) {
                    countDownTimer2.cancel();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("countDownTimerBanner");
                    throw null;
                }
            case 1:
                ((FragmentMaxLifecycleEnforcer) this.target).updateFragmentMaxLifecycle(false);
                return;
            default:
                // The list is walked with an iterator, so adding or removing a callback during
                // dispatch raises ConcurrentModificationException, which is rethrown as
                // IllegalStateException.
                try {
                    Iterator it = ((ArrayList) this.target).iterator();
                    while (it.hasNext()) {
                        ((ViewPager2.OnPageChangeCallback) it.next()).onPageScrollStateChanged(i);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
        }
    }

    @Override
    public void onPageScrolled(int i, float f, int i4) {
        switch (this.variant) {
            case 2:
                try {
                    Iterator it = ((ArrayList) this.target).iterator();
                    while (it.hasNext()) {
                        ((ViewPager2.OnPageChangeCallback) it.next()).onPageScrolled(i, f, i4);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
            default:
                return;
        }
    }

    @Override
    public final void onPageSelected(int i) {
        switch (this.variant) {
            case 0:
                ((HomeFragment) this.target).bannerIndex = i;
                return;
            case 1:
                ((FragmentMaxLifecycleEnforcer) this.target).updateFragmentMaxLifecycle(false);
                return;
            default:
                try {
                    Iterator it = ((ArrayList) this.target).iterator();
                    while (it.hasNext()) {
                        ((ViewPager2.OnPageChangeCallback) it.next()).onPageSelected(i);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
        }
    }
}
