package id.lanmerio.whitelabel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import id.lanmerio.whitelabel.view.purchase.PurchaseActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/** Prepaid purchases (J9-J12): from Home through PurchaseActivity to the server. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    @Test
    public void buysPrepaidProductByPrefix() {
        Store.Account account = TestApp.newAccount(100_000);
        PurchaseActivity buy = openGroup(account, "Pulsa");
        ((TextView) buy.findViewById(R.id.destination_number)).setText("081299990000");
        click(waitText(buy.getWindow().getDecorView(), "Telkomsel 5.000"));
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.txtNote)).setText("123456");
        sheet.findViewById(R.id.btnAccountApply).performClick();
        String shown = waitStatus();
        assertTrue(shown, shown.startsWith("Berhasil"));
        assertEquals(100_000 - 5_500, account.balance);
        List<JsonObject> txs = txs(account);
        assertEquals(1, txs.size());
        assertEquals("081299990000", txs.get(0).get("destination").getAsString());
        assertEquals("TSEL5", txs.get(0).get("product_id").getAsString());
    }

    // ---- helpers ------------------------------------------------------------------------

    /** Signs in, waits for Home and taps the product group with that name. */
    private static PurchaseActivity openGroup(Store.Account account, String group) {
        Activity main = TestApp.launchSignedIn(account);
        click(waitText(main.getWindow().getDecorView(), group));
        PurchaseActivity[] buy = new PurchaseActivity[1];
        TestApp.waitFor("the purchase screen", () -> (buy[0] = TestApp.started(PurchaseActivity.class)) != null);
        return buy[0];
    }

    private static List<JsonObject> txs(Store.Account account) {
        return TestApp.server().store.history(account, "prabayar");
    }

    /** Waits for the status sheet and returns "title: message". */
    private static String waitStatus() {
        String[] text = new String[1];
        TestApp.waitFor("the status sheet", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView title = d == null ? null : d.findViewById(R.id.ssTitle);
            if (title == null || !d.isShowing()) {
                return false;
            }
            text[0] = title.getText() + ": " + ((TextView) d.findViewById(R.id.ssMessage)).getText();
            return true;
        });
        return text[0];
    }

    private static View waitText(View root, String text) {
        View[] found = new View[1];
        TestApp.waitFor("\"" + text + "\"", () -> (found[0] = find(root, text)) != null);
        return found[0];
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Clicks the view or the nearest ancestor that listens for clicks. */
    private static void click(View v) {
        View c = v;
        while (c != null && !c.hasOnClickListeners()) {
            c = c.getParent() instanceof View ? (View) c.getParent() : null;
        }
        assertNotNull("nothing clickable around " + v, c);
        c.performClick();
        TestApp.waitFor("the click", () -> true);
    }
}
