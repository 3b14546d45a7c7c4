/*
 * Hosts the transfer navigation graph. It copies the "userInfoString" extra into the shared view
 * model, then navigates to the destination given by the "page" extra. That page is recorded in the
 * SecureTransferViewModel's pendingPage, so a recreated activity carrying the same extra does not
 * navigate again.
 */
package id.lanmerio.whitelabel.view.transfer;

import androidx.lifecycle.ViewModelLazy;

import lambdas.IndexedLambda;

import app.click.BaseActivity;

import androidx.navigation.NavController;

import transfers.SecureTransferViewModel;

import android.os.Bundle;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.jvm.internal.Reflection;
import id.lanmerio.whitelabel.R;

public final class TransferActivity extends BaseActivity {
    public final ViewModelLazy transferViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SecureTransferViewModel.class), new IndexedLambda(this, 22), new IndexedLambda(this, 21), new IndexedLambda(this, 23));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSharedViewModel().userInfo = getIntent().getStringExtra("userInfoString");
        // Forces the view model to be created before the layout and the navigation controller are
        // set up.
        this.transferViewModel.getValue();
        getIntent().getIntExtra("page", 0);
        // The "page" extra is a navigation destination id. Zero means stay on the graph's start
        // destination.
        int intExtra2 = getIntent().getIntExtra("page", 0);
        setContentView(R.layout.activity_transfer_host);
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_transfer);
        this.navController = navHostFragment != null ? navHostFragment.getNavController() : null;
        Integer num = ((SecureTransferViewModel) this.transferViewModel.getValue()).pendingPage;
        // On a first launch with page P, pendingPage is null, so the code navigates to P and
        // stores P. After recreation pendingPage already equals P and the method returns, which
        // avoids pushing P a second time.
        if (num != null && num.intValue() == intExtra2) {
            return;
        }
        if (intExtra2 != 0) {
            NavController navController = this.navController;
            if (navController != null) {
                navController.navigate(intExtra2, null);
            }
            ((SecureTransferViewModel) this.transferViewModel.getValue()).pendingPage = Integer.valueOf(intExtra2);
        }
    }
}
