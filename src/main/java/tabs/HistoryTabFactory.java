package tabs;

import androidx.fragment.app.Fragment;

import history.DepositHistoryFragment;
import history.HistoryTabFragment;

/** Builds the page fragment of a History tab from its title ("Prabayar", "Pascabayar", "Deposit"). */
public class HistoryTabFactory {
    public static Fragment createTabFragment(String title) {
        if ("Deposit".equals(title)) {
            return new DepositHistoryFragment();
        }
        // Any other title, including null, gives the "prabayar" page.
        return HistoryTabFragment.newInstance("Pascabayar".equals(title) ? "pascabayar" : "prabayar");
    }
}
