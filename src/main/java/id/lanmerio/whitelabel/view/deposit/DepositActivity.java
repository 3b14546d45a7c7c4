package id.lanmerio.whitelabel.view.deposit;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import app.click.BaseActivity;

import id.lanmerio.whitelabel.R;

/**
 * Host of the deposit graph (nav_deposit): opens the page of the int extra "page" (new deposit or
 * deposit_detail_Fragment); the extras (token, customer = DataHistoryDeposit JSON) are its arguments.
 */
public final class DepositActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String token = getIntent().getStringExtra("token");
        // Only overwritten when the extra is present, so a missing token keeps the shared one.
        if (token != null) {
            getSharedViewModel().token = token;
        }
        // 0 means no page: the graph stays on its empty start destination.
        int page = getIntent().getIntExtra("page", 0);
        setContentView(R.layout.activity_deposit);
        NavController navController = ((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_deposit)).getNavController();
        // The page replaces the empty start destination, so back from it closes the activity.
        if (savedInstanceState == null && page != 0) {
            // All extras, customer included, become the page's arguments.
            navController.navigate(page, getIntent().getExtras(),
                    new NavOptions.Builder().setPopUpTo(navController.getGraph().getStartDestinationId(), true).build());
        }
    }
}
