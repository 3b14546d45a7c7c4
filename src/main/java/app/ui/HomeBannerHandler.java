/*
 * Single-argument click handler for a HomeFragment in three variants. Variants 0 and 1 receive a
 * Boolean answer from the fragment's alert dialog and dismiss that dialog. On true, variant 0 also
 * builds an AccountActivity intent for the verification page and publishes it through the view
 * model's activityIntent. Any other variant receives a clicked DataBanner and publishes its
 * information id through bannerClick.
 */
package app.ui;

import android.content.Intent;

import android.app.Dialog;

import id.lanmerio.whitelabel.modelnetwork.DataBanner;
import id.lanmerio.whitelabel.view.account.AccountActivity;
import id.lanmerio.whitelabel.view.mainmenu.HomeFragment;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import id.lanmerio.whitelabel.R;

// Home dialog and banner click handler
public final class HomeBannerHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final int variant;
    public final HomeFragment fragment;

    public HomeBannerHandler(HomeFragment homeFragment, int i) {
        super(1);
        this.variant = i;
        this.fragment = homeFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Object unit;
        switch (this.variant) {
            case 0:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                HomeFragment homeFragment = this.fragment;
                Dialog alertDialog = homeFragment.alertDialog;
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                // A false answer only dismisses. The intent carries the verify page id plus the
                // session token and the user info from the shared view model.
                if (booleanValue) {
                    Intent intent = new Intent(homeFragment.getContext(), AccountActivity.class);
                    intent.putExtra("page", R.id.verifyRequestFragment);
                    intent.putExtra("token", homeFragment.getSharedViewModel().token);
                    intent.putExtra("userInfoString", homeFragment.getSharedViewModel().userInfoString);
                    homeFragment.getViewModel().activityIntent.setValue(intent);
                }
                unit = Unit.INSTANCE;
                break;
            case 1:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                HomeFragment homeFragment2 = this.fragment;
                Dialog alertDialog2 = homeFragment2.alertDialog;
                if (alertDialog2 != null) {
                    alertDialog2.dismiss();
                }
                unit = Unit.INSTANCE;
                break;
            default:
                DataBanner dataBanner = (DataBanner) obj;
                Intrinsics.checkNotNullParameter(dataBanner, "databanner");
                // Banners with no information id are ignored. The id is parsed as a decimal
                // integer, so non-numeric text throws NumberFormatException; e.g. "42" posts 42.
                if (dataBanner.getInformation_id() != null) {
                    HomeViewModel viewModel = this.fragment.getViewModel();
                    Integer integer = Integer.parseInt(dataBanner.getInformation_id());
                    viewModel.bannerClick.setValue(integer);
                }
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
