/*
 * Runs one of several single-argument reactions chosen by kind: an observed value, a picked list
 * item, a yes/no answer or a back press. owner is cast to whatever object that kind needs, and
 * every handled kind returns Unit. Short kinds act inline, and the longer ones sit in static
 * helpers. List updates go either through an AsyncListDiffer or through a plain ArrayList with a
 * full refresh. Information entries open in an ActionCallback sheet, and back in the purchase flow
 * pops the navigation stack. A picked transfer is resolved against the home screen's transfer list
 * before TransferActivity opens.
 */
package app.click;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.recyclerview.widget.AsyncListDiffer;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.List;

import app.adapter.HomeMultiAdapter;
import app.purchase.prabayar.PurchaseViewModel;
import id.lanmerio.whitelabel.OnboardActivity;
import id.lanmerio.whitelabel.model.Transfer;
import id.lanmerio.whitelabel.modelnetwork.Account;
import id.lanmerio.whitelabel.modelnetwork.Info;
import id.lanmerio.whitelabel.modelnetwork.Operator;
import id.lanmerio.whitelabel.modelnetwork.Pascabayar;
import id.lanmerio.whitelabel.view.account.AccountUpgradeFragment;
import id.lanmerio.whitelabel.view.mainmenu.HomeFragment;
import id.lanmerio.whitelabel.view.mainmenu.InformationFragment;
import id.lanmerio.whitelabel.view.purchase.PurchaseActivity;
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment;
import id.lanmerio.whitelabel.view.sign.SignPinFragment;
import id.lanmerio.whitelabel.view.sign.SignVerifyMethodFragment;
import id.lanmerio.whitelabel.view.transfer.TransferActivity;
import json.JsonMapper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import sign.SignPinClickListener;

/**
 * R8-merged one-argument callback: kind picks the body and how owner is cast. It serves as a
 * LiveData observer body (through ObserverWrapper), a list-pick callback, a yes/no dialog answer
 * and an OnBackPressedCallback body.
 */
public final class MultiCaseCallback extends Lambda implements Function1 {
    public final int kind;
    public final Object owner;

    public MultiCaseCallback(int kind, Object owner) {
        super(1);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke(Object value) {
        // An unknown kind throws, so the kind/owner pairing is a precondition that only shows up
        // on the first callback.
        switch (this.kind) {
            case 0:
                // BaseActivity: SharedViewModel.navigationEvents; FALSE = the session expired.
                if (Boolean.FALSE.equals(value)) {
                    OnboardActivity.signOut((Activity) this.owner);
                }
                break;
            case 2:
                // Information list (HomeMultiAdapter mode 4) observing HomeViewModel.notifications.
                submitToDiffer((HomeMultiAdapter) this.owner, (List) value);
                break;
            case 3:
                // Product list (HomeMultiAdapter mode 7) observing PurchaseViewModel.operatorSelection.
                replaceItems((HomeMultiAdapter) this.owner, (List) value);
                break;
            case 7:
                // Postpaid product picked in the CpPascabayarSelector sheet.
                ((PascabayarCallback) ((ActionCallback) this.owner).listener).onPascabayarSelected((Pascabayar) value);
                break;
            case 8:
                // Operator picked in the prepaid operator sheet.
                ((OperatorSelectListener) ((ActionCallback) this.owner).listener).onOperatorSelected((Operator) value);
                break;
            case 10:
                // Transfer picker sheet: the loading animation goes once the transfer list is there.
                LottieAnimationView loading = (LottieAnimationView) this.owner;
                if (loading != null) {
                    // Any non-null value counts as loaded, even an empty list; null shows the
                    // animation again.
                    loading.setVisibility(value != null ? View.GONE : View.VISIBLE);
                }
                break;
            case 11:
                openTransfer((PurchaseBottomSheet) this.owner, value);
                break;
            case 12:
                // Voucher-injection method picked: StateObserver 8 takes the method name.
                ((Function1) this.owner).invoke(value instanceof Transfer ? ((Transfer) value).getName() : value);
                break;
            case 16:
                AccountUpgradeFragment upgradeFragment = (AccountUpgradeFragment) this.owner;
                // The progress dialog closes on every answer, but the upgrade is submitted only on
                // TRUE.
                if (upgradeFragment.progressDialog != null) {
                    upgradeFragment.progressDialog.dismiss();
                }
                if (Boolean.TRUE.equals(value)) {
                    upgradeFragment.submitUpgrade();
                }
                break;
            case 20:
                showInformation((InformationFragment) this.owner, (Info) value);
                break;
            case 21:
                leavePurchase((PurchaseActivity) this.owner);
                break;
            case 22:
                // The number picked from the contacts arrives through PurchaseViewModel.searchText.
                String picked = value != null ? value.toString() : "";
                PurchasePrabayarFragment prabayarFragment = (PurchasePrabayarFragment) this.owner;
                if (picked.length() > 0 && prabayarFragment.destinationNumber != null) {
                    prabayarFragment.destinationNumber.setText(picked);
                }
                break;
            case 23:
                // Back in SignPinFragment behaves like its toolbar back button.
                new SignPinClickListener((SignPinFragment) this.owner, 0).onClick(null);
                break;
            case 24:
                // The last OTP box was filled: verify the code.
                ((SignVerifyMethodFragment) this.owner).verifyCode();
                break;
            default:
                throw new IllegalStateException("MultiCaseCallback kind " + this.kind);
        }
        return Unit.INSTANCE;
    }

    /**
     * Submits a fresh copy because AsyncListDiffer returns early when handed the same list
     * instance it already holds, so a mutated LiveData list would not refresh. null is submitted
     * as an empty list.
     */
    private static void submitToDiffer(HomeMultiAdapter adapter, List list) {
        ((AsyncListDiffer) adapter.items).submitList(list != null ? new ArrayList(list) : new ArrayList());
    }

    /**
     * Clears and refills the adapter's own ArrayList in place, so the adapter keeps the same list
     * object, and null leaves it empty. No diff is computed, so notifyDataSetChanged redraws every
     * row.
     */
    private static void replaceItems(HomeMultiAdapter adapter, List list) {
        ArrayList items = (ArrayList) adapter.items;
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    /** Opens the information entry in the bottom-sheet web view, as a banner does. */
    private static void showInformation(InformationFragment fragment, Info info) {
        Context context = fragment.getContext();
        // A detached fragment or a null entry does nothing. A null title or content is shown as an
        // empty string, while the image is passed as it is.
        if (context == null || info == null) {
            return;
        }
        ActionCallback sheet = new ActionCallback(context, 0);
        sheet.showInfoDialog(info.getTitle() != null ? info.getTitle() : "", info.getImage(), info.getContent() != null ? info.getContent() : "");
        sheet.show(fragment.getChildFragmentManager(), "sheet_information");
    }

    /**
     * Back in PurchaseActivity: steps back inside the purchase graph until the page the activity
     * was opened on, then closes, handing the history-tab intent of a finished purchase back.
     */
    private static void leavePurchase(PurchaseActivity activity) {
        NavController navController = activity.navController;
        PurchaseViewModel viewModel = activity.getViewModel();
        NavDestination current = navController != null ? navController.getCurrentDestination() : null;
        // maxLength is compared with destination ids, so it holds the id of the page the activity
        // opened on.
        Integer openedPage = viewModel.maxLength;
        // For example, on a page deeper than the opened one, popBackStack steps back and the
        // activity stays. On the opened page, or with no controller, no current destination or no
        // recorded page, the activity closes. A null controller makes current null and so
        // onOpenedPage true, so the controller is never dereferenced.
        boolean onOpenedPage = current == null || openedPage == null || current.getId() == openedPage.intValue();
        // If popBackStack finds nothing to pop it returns false, and the activity closes instead.
        if (!onOpenedPage && navController.popBackStack()) {
            return;
        }
        // The result is set before finish so that the caller receives it.
        if (viewModel.navigationIntent != null) {
            activity.setResult(Activity.RESULT_OK, viewModel.navigationIntent);
        }
        activity.finish();
    }

    /** Home transfer picker: opens TransferActivity on the picked transfer's page. */
    private static void openTransfer(PurchaseBottomSheet sheet, Object picked) {
        HomeFragment home = findHome(sheet);
        // The home fragment is looked up before dismissing, since the search starts from the
        // sheet's parents. The sheet then closes whatever happens next.
        sheet.dismiss();
        if (home == null || picked == null) {
            return;
        }
        Transfer transfer = picked instanceof Transfer ? (Transfer) picked : null;
        ArrayList transfers = home.getViewModel().transfers.getValue();
        // A pick that is not a Transfer is matched by name against the home transfer list; with
        // several matches, the last one wins.
        if (transfer == null && transfers != null) {
            for (Object item : transfers) {
                if (item instanceof Transfer && ((Transfer) item).getName().equals(picked.toString())) {
                    transfer = (Transfer) item;
                }
            }
        }
        // A page value of 0 ends here without opening anything.
        if (transfer == null || transfer.getNevigation() == 0) {
            return;
        }
        String userInfo = home.getSharedViewModel().userInfo;
        // userInfo is the account as a JSON string: it is parsed here for the verification check
        // and later passed on raw in the intent.
        Account account = userInfo != null ? new JsonMapper().fromJson(Account.class, userInfo) : null;
        // As on the dashboard button: only verified accounts may transfer.
        if (account == null || !"APPROVED".equals(account.getAccount_verified_status())) {
            if (home.alertDialog != null) {
                home.alertDialog.show();
            }
            return;
        }
        Context context = home.getContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, TransferActivity.class);
        // The intent carries the page, the session token and the raw account JSON.
        intent.putExtra("page", transfer.getNevigation());
        intent.putExtra("token", home.getSharedViewModel().token);
        intent.putExtra("userInfoString", userInfo);
        context.startActivity(intent);
    }

    private static HomeFragment findHome(Fragment sheet) {
        // First walks up the sheet's parent fragments; if none is a HomeFragment, it searches the
        // activity's whole fragment tree.
        for (Fragment parent = sheet.getParentFragment(); parent != null; parent = parent.getParentFragment()) {
            if (parent instanceof HomeFragment) {
                return (HomeFragment) parent;
            }
        }
        FragmentActivity activity = sheet.getActivity();
        return activity != null ? findHome(activity.getSupportFragmentManager()) : null;
    }

    private static HomeFragment findHome(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof HomeFragment) {
                return (HomeFragment) fragment;
            }
            // getChildFragmentManager throws for a fragment without a host, so the search only
            // descends into added fragments. The search is depth-first and returns the first
            // match.
            if (fragment.isAdded()) {
                HomeFragment inner = findHome(fragment.getChildFragmentManager());
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }
}
