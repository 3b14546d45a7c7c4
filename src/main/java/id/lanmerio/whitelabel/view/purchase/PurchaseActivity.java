/*
 * Hosts the purchase navigation graph and copies the extras of the launching intent into
 * PurchaseViewModel for its fragments. It derives a visibility value from the stored account and
 * navigates once to the page passed in the intent. It also registers a back-press callback and two
 * activity-result launchers, whose handles are kept in the view model.
 */
package id.lanmerio.whitelabel.view.purchase;

import androidx.lifecycle.ViewModelLazy;

import app.click.BaseActivity;
import app.click.LoginResultCallback;
import app.click.MultiCaseCallback;

import lambdas.IndexedLambda;
import lambdas.ObserverWrapper;

import androidx.navigation.NavController;

import app.purchase.prabayar.PurchaseResultCallback;
import app.purchase.prabayar.PurchaseViewModel;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.navigation.fragment.NavHostFragment;

import androidx.activity.OnBackPressedDispatcherKt;

import id.lanmerio.whitelabel.modelnetwork.Account;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import json.JsonMapper;

import kotlin.text.StringsKt;
import id.lanmerio.whitelabel.R;

public final class PurchaseActivity extends BaseActivity {
    public Intent intent;
    public boolean isReady;

    /**
     * Created on the first getValue from the three lambdas supplied as store, factory and extras
     * producers.
     */
    public final ViewModelLazy purchaseViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(PurchaseViewModel.class), new IndexedLambda(this, 19), new IndexedLambda(this, 18), new IndexedLambda(this, 20));

    public static final int DEFAULT_PAGE = 0;

    public final PurchaseViewModel getViewModel() {
        return (PurchaseViewModel) purchaseViewModel.getValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        int intExtra = getIntent().getIntExtra("page", DEFAULT_PAGE);
        getSharedViewModel().setActive(Boolean.TRUE);
        getSharedViewModel().loading.observe(this, new ObserverWrapper(new LoginResultCallback(true, this), 2));
        getSharedViewModel().userInfoString = getIntent().getStringExtra("userInfoString");
        getViewModel().operatorName = getIntent().getStringExtra("category_name");
        getViewModel().productName = getIntent().getStringExtra("category_id");
        // A missing id extra becomes 0; DetailPurchaseFragment later replaces it with the decoded
        // item's id.
        getViewModel().amount = Integer.valueOf(getIntent().getIntExtra("id", 0));
        getViewModel().destinationNumber = getIntent().getStringExtra("customer");
        String stringExtra = getIntent().getStringExtra("inject_voucher");
        // serialNumber is set only for a non-blank inject_voucher extra, so a blank one leaves any
        // earlier value in place.
        if (stringExtra != null && !StringsKt.isBlank(stringExtra)) {
            getViewModel().serialNumber = getIntent().getStringExtra("inject_voucher");
        }
        if (getSharedViewModel().userInfoString != null) {
            Account account = new JsonMapper().fromJson(Account.class, getSharedViewModel().userInfoString);
            // 8 and 0 are the values of View.GONE and View.VISIBLE: GONE when the account's
            // pin_trx is DISABLED, VISIBLE for anything else.
            getViewModel().visibility = Intrinsics.areEqual(account.getPin_trx(), "DISABLED") ? 8 : 0;
        }
        setContentView(R.layout.activity_purchase);
        NavHostFragment fragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_purchase);
        navController = fragment != null ? fragment.getNavController() : null;
        Integer num = getViewModel().maxLength;
        // maxLength records the last page navigated to, and the view model outlives a recreated
        // activity. Example: on first launch with a nonzero page the graph navigates there and
        // stores it; a later onCreate with the same value skips the navigation.
        if (num == null || num.intValue() != intExtra) {
            if (intExtra == 0) {
                return;
            }
            NavController controller = navController;
            if (controller != null) {
                controller.navigate(intExtra, null);
            }
            getViewModel().maxLength = Integer.valueOf(intExtra);
        }
        OnBackPressedDispatcher onBackPressedDispatcher = getOnBackPressedDispatcher();
        Intrinsics.checkNotNullExpressionValue(onBackPressedDispatcher, "<get-onBackPressedDispatcher>(...)");
        OnBackPressedDispatcherKt.addCallback(onBackPressedDispatcher, fragment, true, new MultiCaseCallback(21, this));
        // Both launchers are registered in onCreate, as the result API requires before the
        // activity is started; the view model holds them for later launches.
        getViewModel().nextAction = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PurchaseResultCallback(this, 1));
        getViewModel().pendingAction = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new PurchaseResultCallback(this, 0));
    }
}
