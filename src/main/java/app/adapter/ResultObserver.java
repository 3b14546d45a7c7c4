/*
 * Reacts to each observed value in a way chosen by kind, casting target to match. Kind 0 refills a
 * HomeMultiAdapter's list, and kind 1 submits the value to that adapter's AsyncListDiffer. Kind 2
 * refills a BannerPagerAdapter. Kind 3 either hides an AccountFragment's logout button and empties
 * its menu or loads the menu. Any other kind forwards the value to a ChangeHandler. The cast runs
 * on every change, so the target must match the kind given at construction.
 */
package app.adapter;

import android.view.View;

import androidx.lifecycle.Observer;

import app.ui.HomeViewModel;

import events.ChangeHandler;

import id.lanmerio.whitelabel.view.mainmenu.AccountFragment;

import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.AsyncListDiffer;

import kotlin.jvm.internal.Intrinsics;

public final class ResultObserver implements Observer {

    public final int kind;
    public final Object target;

    public ResultObserver(int kind_, Object target_) {
        this.kind = kind_;
        this.target = target_;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                List list = (List) obj;
                HomeMultiAdapter homeMultiAdapter = (HomeMultiAdapter) this.target;
                Intrinsics.checkNotNullParameter(homeMultiAdapter, "this$0");
                Intrinsics.checkNotNullParameter(list, "data");
                ArrayList arrayList1 = (ArrayList) homeMultiAdapter.items;
                // The old size is captured before clearing. For example, 6 rows followed by an
                // empty list give a removal of 6 and no insert, leaving the list empty.
                int size = arrayList1.size();
                arrayList1.clear();
                homeMultiAdapter.notifyItemRangeRemoved(0, size);
                if (!list.isEmpty()) {
                    arrayList1.addAll(list);
                    homeMultiAdapter.notifyItemRangeInserted(0, list.size());
                }
                return;
            case 1:
                List list1 = (List) obj;
                HomeMultiAdapter homeMultiAdapter2 = (HomeMultiAdapter) this.target;
                Intrinsics.checkNotNullParameter(homeMultiAdapter2, "this$0");
                Intrinsics.checkNotNullParameter(list1, "list");
                ((AsyncListDiffer) homeMultiAdapter2.items).submitList(list1);
                homeMultiAdapter2.notifyDataSetChanged();
                return;
            case 2:
                List list2 = (List) obj;
                BannerPagerAdapter bannerPagerAdapter = (BannerPagerAdapter) this.target;
                Intrinsics.checkNotNullParameter(bannerPagerAdapter, "this$0");
                Intrinsics.checkNotNullParameter(list2, "data");
                ArrayList arrayList2 = bannerPagerAdapter.items;
                arrayList2.clear();
                arrayList2.addAll(list2);
                int size2 = list2.size();
                // The whole list is announced as changed, so rows from a longer or shorter old list
                // are rebound without a stale count.
                bannerPagerAdapter.notifyDataSetChanged();
                return;
            case 3:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                AccountFragment accountFragment = (AccountFragment) this.target;
                Intrinsics.checkNotNullParameter(accountFragment, "this$0");
                // True hides the logout button, if it exists, and sets an empty menu list on the
                // view model. False rebuilds the menu through loadMenu.
                if (booleanValue) {
                    View view = accountFragment.logoutButton;
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                    HomeViewModel value = (HomeViewModel) accountFragment.mainViewModel.getValue();
                    ArrayList arrayList3 = new ArrayList();
                    value.menuItems.setValue(arrayList3);
                    return;
                }
                accountFragment.loadMenu();
                return;
            default:
                ((ChangeHandler) this.target).onValue(obj);
                return;
        }
    }
}
