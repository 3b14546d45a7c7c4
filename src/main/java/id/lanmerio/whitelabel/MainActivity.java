package id.lanmerio.whitelabel;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import app.click.BaseActivity;
import app.ui.HomeRequestsKt;
import app.ui.HomeViewModel;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import id.lanmerio.whitelabel.modelnetwork.Application;

import json.JsonMapper;

import lambdas.SharedViewModel;
import android.content.Context;

/**
 * The main menu: bottom navigation over the nav_main graph (Home, History, Downline when the tenant
 * has MIX_ADDON_DOWNLINE, Information, Account). It starts the screens the tabs ask for
 * (HomeViewModel.launchIntent/activityIntent), opens banner information and follows the extras
 * userInfoString, login, menu/nav (tab to open), tab (page inside History/Downline) and id
 * (information entry to show).
 */
public final class MainActivity extends BaseActivity {
    public HomeViewModel homeViewModel;
    public NavController mainNavController;
    public BottomNavigationView bottomNavigation;

    /** Screens started from the tabs; a result intent (e.g. after a purchase) selects its tab. */
    public final ActivityResultLauncher<Intent> screenLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // A screen that returns no intent leaves the current tab.
                if (result.getData() != null) {
                    openRequestedTab(result.getData());
                }
            });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        SharedViewModel shared = getSharedViewModel();
        Intent intent = getIntent();
        String userInfo = intent.getStringExtra("userInfoString");
        if (userInfo != null) {
            shared.setUserInfo(userInfo);
        }
        // Opened without a signed-in account (login=false): the Account tab hides logout and its menu.
        if (!intent.getBooleanExtra("login", true)) {
            shared.setResult(Boolean.TRUE);
        }
        this.homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);

        this.bottomNavigation = (BottomNavigationView) findViewById(R.id.bottom_navigation);
        // Added before setupWithNavController so the item is wired to navigation; order 2 places
        // it in the bar.
        if (downlineEnabled()) {
            this.bottomNavigation.getMenu()
                    .add(Menu.NONE, R.id.downlineFragment, 2, "Downline")
                    .setIcon(R.drawable.ic_account_card);
        }
        NavHostFragment host = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_main);
        this.mainNavController = host.getNavController();
        NavigationUI.setupWithNavController(this.bottomNavigation, this.mainNavController);

        this.homeViewModel.launchIntent.observe(this, this::startScreen);
        this.homeViewModel.activityIntent.observe(this, this::startScreen);
        this.homeViewModel.bannerClick.observe(this, informationId -> {
            if (informationId != null) {
                // Cleared first, so a re-attached observer does not show the same information
                // again.
                this.homeViewModel.bannerClick.setValue(null);
                HomeRequestsKt.showInformation(this, shared, this.homeViewModel, informationId);
            }
        });
        shared.error.observe(this, message -> {
            if (message != null) {
                // Cleared first, so each message is toasted once, also after recreation.
                shared.error.setValue(null);
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
        });
        // Only on a fresh start; after recreation the selected tab is restored.
        if (savedInstanceState == null) {
            openRequestedTab(intent);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see these extras.
        setIntent(intent);
        openRequestedTab(intent);
    }

    private void startScreen(Intent intent) {
        if (intent == null) {
            return;
        }
        // Both are cleared, so a stored intent is not launched again when observers attach anew.
        this.homeViewModel.launchIntent.setValue(null);
        this.homeViewModel.activityIntent.setValue(null);
        this.screenLauncher.launch(intent);
    }

    /** Selects the tab of the "menu" (or push "nav") extra, its page "tab", and shows information "id". */
    public final void openRequestedTab(Intent intent) {
        int menu = intent.getIntExtra("menu", 0);
        // "menu" wins over "nav" when both are set.
        int target = menu != 0 ? menu : intent.getIntExtra("nav", 0);
        int tab = intent.getIntExtra("tab", 0);
        // The page is stored before selecting the tab, so the tab can read it when it opens.
        if (target == R.id.histories) {
            this.homeViewModel.historySelectedTab = tab;
        } else if (target == R.id.downlineFragment) {
            this.homeViewModel.downlineSelectedTab = tab;
        }
        // A tab missing from the menu, such as Downline without the add-on, is not selected.
        if (target != 0 && this.bottomNavigation.getMenu().findItem(target) != null) {
            this.bottomNavigation.setSelectedItemId(target);
        }
        int informationId = intent.getIntExtra("id", 0);
        // Information is shown only when the target is the Information tab.
        if (informationId != 0 && target == R.id.informationFragment) {
            this.homeViewModel.bannerClick.setValue(informationId);
        }
    }

    /** The tenant add-on MIX_ADDON_DOWNLINE from prefs application/assets. */
    private boolean downlineEnabled() {
        // No stored assets, or no add-on data, means Downline is off.
        String assets = getSharedPreferences("application", Context.MODE_PRIVATE).getString("assets", null);
        Application application = assets != null ? new JsonMapper().fromJson(Application.class, assets) : null;
        return application != null && application.getDataAddon() != null && application.getDataAddon().getMIX_ADDON_DOWNLINE();
    }
}
