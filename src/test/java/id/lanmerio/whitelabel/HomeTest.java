/*
 * Checks that Home shows the stub server's data: the balance, banner and product adapters sized to
 * the Store's "banners" and "home" lists, the product names, and a transfer sheet with one row per
 * "transfers" entry. texts() flattens a view tree into its TextView strings, so names can be
 * asserted without knowing the row layouts.
 */
package id.lanmerio.whitelabel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/** The Home dashboard (J6): balance, banners, product catalogue and transfer entries from the server. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Test
    public void homeShowsTheServersData() {
        Store store = TestApp.server().store;
        Store.Account account = TestApp.newAccount(250000);
        MainActivity main = (MainActivity) TestApp.launchSignedIn(account);
        TextView balance = main.findViewById(R.id.tv_balance);
        // 250000 is shown as "250.000", with a dot as the thousands separator.
        TestApp.waitFor("the balance", () -> balance.getText().toString().contains("250.000"));

        ViewPager2 banners = main.findViewById(R.id.vp_banner);
        RecyclerView products = main.findViewById(R.id.rv_product);
        // Adapter counts equal to the Store list sizes mean that every item the server returns is
        // bound.
        TestApp.waitFor("banners and products", () -> banners.getAdapter().getItemCount() == store.list("banners").size()
                && products.getAdapter().getItemCount() == store.list("home").size());
        // The counts can be right before the rows are drawn. Waiting for "Pulsa" makes sure row
        // views exist before texts reads them.
        TestApp.waitFor("the product rows", () -> texts(products).contains("Pulsa"));
        List<String> shown = texts(products);
        assertTrue(shown.toString(), shown.contains("Prabayar") && shown.contains("Pascabayar"));
        assertTrue(shown.toString(), shown.contains("Token Listrik") && shown.contains("Tagihan Air"));

        main.findViewById(R.id.btn_transfer).performClick();
        // The transfer sheet is recognised by a tv_header inside the latest showing dialog.
        TestApp.waitFor("the transfer sheet", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.tv_header) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Pilih Transfer", ((TextView) sheet.findViewById(R.id.tv_header)).getText().toString());
        RecyclerView entries = sheet.findViewById(R.id.rv_sheet_list);
        TestApp.waitFor("the transfer entries", () -> texts(entries).contains("Transfer Sesama"));
        assertTrue(texts(entries).contains("Transfer Bank"));
        // The sheet must hold exactly one row per Store transfer entry.
        assertEquals(store.list("transfers").size(), entries.getAdapter().getItemCount());
    }

    /**
     * Walks the tree depth-first in child order. A TextView adds its own text, a ViewGroup adds
     * its children's texts, and any other view adds nothing. For example, a row holding a title
     * and a subtitle gives [title, subtitle].
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
