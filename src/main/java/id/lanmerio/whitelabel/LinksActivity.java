package id.lanmerio.whitelabel;

import android.net.Uri;
import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import app.click.BaseActivity;

/**
 * Host of the information pages (nav_links): the extra "page" is a destination id (FAQ, terms,
 * privacy, about, report) or the deep link "app://contact" (the report/contact page).
 */
public final class LinksActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_links);
        NavController navController = ((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_links)).getNavController();
        // After recreation the nav controller restores its own back stack; navigating again would
        // open the page twice.
        if (savedInstanceState != null || getIntent().getExtras() == null) {
            return;
        }
        // The page replaces the empty start destination, so back from it closes the activity.
        NavOptions replaceStart = new NavOptions.Builder().setPopUpTo(navController.getGraph().getStartDestinationId(), true).build();
        // A String is a deep link and an Integer is a destination id; any other type leaves the
        // start destination.
        Object page = getIntent().getExtras().get("page");
        if (page instanceof String) {
            navController.navigate(Uri.parse((String) page), replaceStart);
        } else if (page instanceof Integer && ((Integer) page).intValue() != 0) {
            // All extras go to the destination as its arguments.
            navController.navigate(((Integer) page).intValue(), getIntent().getExtras(), replaceStart);
        }
    }
}
