package id.lanmerio.whitelabel.view.account;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import app.account.AccountViewModel;
import app.click.BaseActivity;

import id.lanmerio.whitelabel.R;

import lambdas.SharedViewModel;

/**
 * Host of the account settings graph (nav_account): opens the page of the int extra "page" (an
 * account-menu row, kept in AccountViewModel.editMode) with the extras userInfoString and token.
 */
public final class AccountActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedViewModel shared = getSharedViewModel();
        String userInfo = getIntent().getStringExtra("userInfoString");
        // Each extra only overwrites the shared value when present, so a missing extra keeps what
        // the shared view model already holds.
        if (userInfo != null) {
            shared.setUserInfo(userInfo);
        }
        String token = getIntent().getStringExtra("token");
        if (token != null) {
            shared.token = token;
        }
        // 0 means no page: the graph stays on its empty start destination.
        int page = getIntent().getIntExtra("page", 0);
        // Set before the layout inflates the nav host, so fragments created with it already see
        // the page.
        new ViewModelProvider(this).get(AccountViewModel.class).editMode = page;
        setContentView(R.layout.activity_account);
        NavController navController = ((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_account)).getNavController();
        // The page replaces the empty start destination, so back from it closes the activity.
        if (savedInstanceState == null && page != 0) {
            navController.navigate(page, getIntent().getExtras(),
                    new NavOptions.Builder().setPopUpTo(navController.getGraph().getStartDestinationId(), true).build());
        }
    }
}
