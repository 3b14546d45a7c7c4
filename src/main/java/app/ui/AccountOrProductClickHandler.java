/*
 * Handles two kinds of list clicks for a fragment supplied at construction, with variant choosing
 * which. Variant 0 receives an account list and one of its entries on an AccountFragment. Its
 * review entry opens the app's own store page, and other entries with a target class become an
 * Intent published to the fragment's view model instead of being started here. Any other variant
 * receives a product group and product on a HomeFragment. It either opens the purchase flow or
 * fills a bottom sheet with two inject options.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SelectableAdapter;
import app.click.BaseFragment;
import app.click.MultiCaseCallback;
import app.click.StatusDialogFragment;
import app.deposit.StateObserver;

import com.airbnb.lottie.LottieAnimationView;

import id.lanmerio.whitelabel.model.Account;
import id.lanmerio.whitelabel.model.HomeProduct;
import id.lanmerio.whitelabel.model.HomeProductGroup;
import id.lanmerio.whitelabel.model.ListAccount;
import id.lanmerio.whitelabel.model.Transfer;
import id.lanmerio.whitelabel.view.mainmenu.AccountFragment;
import id.lanmerio.whitelabel.view.mainmenu.HomeFragment;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import id.lanmerio.whitelabel.R;
import android.view.View;

// Account or product click handler
public final class AccountOrProductClickHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    /**
     * Picks the branch in invoke and also decides which fragment subtype target is cast to; a
     * mismatched pair throws ClassCastException.
     */
    public final int variant;
    public final BaseFragment target;

    public AccountOrProductClickHandler(BaseFragment fragment, int i) {
        super(2);
        this.variant = i;
        this.target = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object unit;
        BaseFragment baseFragment = this.target;
        switch (this.variant) {
            case 0:
                ListAccount listAccount = (ListAccount) obj;
                Account account = (Account) obj2;
                // The Kotlin parameter checks throw if the list or the account is null, before any
                // work is done.
                Intrinsics.checkNotNullParameter(listAccount, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(account, "account");
                // The review entry is matched by its exact key text; it gets a VIEW intent to the
                // store listing for this app's package name, started directly from the activity.
                boolean areEqual = Intrinsics.areEqual(account.getKey(), "Review Playstore");
                AccountFragment accountFragment = (AccountFragment) baseFragment;
                if (areEqual) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + accountFragment.requireContext().getPackageName()));
                    accountFragment.requireActivity().startActivity(intent);
                } else if (account.getClass_name() != null) {
                    Intent intent2 = new Intent(accountFragment.getContext(), account.getClass_name());
                    intent2.putExtra("page", account.getPage());
                    intent2.putExtra("userInfoString", accountFragment.getSharedViewModel().userInfoString);
                    ((HomeViewModel) accountFragment.mainViewModel.getValue()).activityIntent.setValue(intent2);
                }
                unit = Unit.INSTANCE;
                break;
            default:
                HomeProductGroup homeProductGroup = (HomeProductGroup) obj;
                HomeProduct homeProduct = (HomeProduct) obj2;
                Intrinsics.checkNotNullParameter(homeProductGroup, "group");
                Intrinsics.checkNotNullParameter(homeProduct, "product");
                String product_id = homeProduct.getProduct_id();
                HomeFragment homeFragment = (HomeFragment) baseFragment;
                // Products whose id contains INJ get the method sheet; any other product,
                // including one with a null id, goes to openPurchase with a null third argument.
                if (product_id != null && product_id.contains("INJ")) {
                    DialogFragment dialogFragment = homeFragment.transferSheet;
                    // The sheet field may be null, in which case nothing is shown or filled.
                    if (dialogFragment != null) {
                        dialogFragment.show(homeFragment.getChildFragmentManager(), "sheet_tranfer");
                    }
                    StatusDialogFragment statusDialogFragment = homeFragment.transferSheet;
                    if (statusDialogFragment != null) {
                        // Carries the group and product the sheet was opened for; it is wrapped as
                        // the adapter's selection callback below.
                        StateObserver stateObserver = new StateObserver(homeFragment, homeProductGroup, homeProduct, 8);
                        com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog = statusDialogFragment.dialog;
                        // Replaces the sheet's content with the transfer dropdown layout before
                        // looking up its views, and each lookup may return null and is checked.
                        bottomSheetDialog.setContentView(R.layout.dialog_dropdown_transfer);
                        LottieAnimationView lottieAnimationView = (LottieAnimationView) bottomSheetDialog.findViewById(R.id.loader);
                        TextView textView = (TextView) bottomSheetDialog.findViewById(R.id.tv_header);
                        RecyclerView recyclerView = (RecyclerView) bottomSheetDialog.findViewById(R.id.rv_sheet_list);
                        // The animation is hidden for this menu.
                        if (lottieAnimationView != null) lottieAnimationView.setVisibility(View.GONE);
                        if (textView != null) textView.setText("Pilih Metode");
                        if (recyclerView != null) {
                            // Two fixed options that differ only in icon and label.
                            ArrayList asArrayList = CollectionsKt.arrayListOf(new Transfer[]{
                                new Transfer(0, R.drawable.ic_inject_voucher_satuan, "Inject Voucher Satuan", true),
                                new Transfer(0, R.drawable.ic_inject_voucher_berurutan, "Inject Voucher Berurutan", true)
                            });
                            SelectableAdapter selectableAdapter = new SelectableAdapter(new MultiCaseCallback(12, stateObserver), (char) 0);
                            ArrayList arrayList = selectableAdapter.items;
                            // The adapter's existing items are cleared and replaced with these two
                            // options before it is attached to the list.
                            arrayList.clear();
                            arrayList.addAll(asArrayList);
                            selectableAdapter.notifyItemRangeChanged(arrayList.size(), 1, null);
                            recyclerView.setAdapter(selectableAdapter);
                        }
                    }
                } else {
                    homeFragment.openPurchase(homeProductGroup, homeProduct, null);
                }
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
