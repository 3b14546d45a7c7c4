package app.ui;

import android.content.Intent;

import f.D_2;

import id.lanmerio.whitelabel.modelnetwork.DataBanner;
import id.lanmerio.whitelabel.view.account.AccountActivity;
import id.lanmerio.whitelabel.view.mainmenu.HomeFragment;

// Home dialog and banner click handler
public final class HomeBannerHandler extends p5.h_2 implements o5.l_2 {
    /**
     * Zero and one both close the dialog, but only zero with true opens the account page; other
     * values handle banner clicks.
     */
    public final int variant;
    public final HomeFragment fragment;

    public HomeBannerHandler(HomeFragment homeFragment, int i) {
        super(1);
        this.variant = i;
        this.fragment = homeFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        c5.j_2 unit;
        switch (this.variant) {
            case 0:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                HomeFragment homeFragment = this.fragment;
                D_2 alertDialog = homeFragment.alertDialog;
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                if (booleanValue) {
                    Intent intent = new Intent(homeFragment.f(), AccountActivity.class);
                    // The page extra is a resource id that the account screen reads to pick its
                    // page.
                    intent.putExtra("page", 2131361893);
                    intent.putExtra("token", homeFragment.getUserInfo().token);
                    intent.putExtra("userInfoString", homeFragment.getUserInfo().userInfoString);
                    homeFragment.getViewModel().activityIntent.l(intent);
                }
                unit = c5.j_2.b;
                break;
            case 1:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                HomeFragment homeFragment2 = this.fragment;
                D_2 alertDialog2 = homeFragment2.alertDialog;
                if (alertDialog2 != null) {
                    alertDialog2.dismiss();
                }
                unit = c5.j_2.b;
                break;
            default:
                DataBanner dataBanner = (DataBanner) obj;
                p5.g.f("databanner", dataBanner);
                // A banner without an information id is ignored; an id that is not numeric throws
                // NumberFormatException.
                if (dataBanner.getInformation_id() != null) {
                    HomeViewModel viewModel = this.fragment.getViewModel();
                    Integer integer = Integer.parseInt(dataBanner.getInformation_id());
                    viewModel.bannerClick.l(integer);
                }
                unit = c5.j_2.b;
                break;
        }
        return unit;
    }
}
