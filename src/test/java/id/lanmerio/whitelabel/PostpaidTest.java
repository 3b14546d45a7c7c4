/*
 * Drives the postpaid purchase screen against the stub server. openBiller signs in, taps the
 * product on Home, catches the started PurchaseActivity and makes sure the wanted biller is
 * chosen. The tests then go through inquiry and PIN on the sheets found by waitForDialog, and
 * check the outcome with assertStatus. transactionDetailFromHistory instead creates a paid bill
 * over HTTP with post() and edits the Store's history record to watch the detail screen refresh.
 * Two tests compare TestApp.observers snapshots of PurchaseViewModel fields before and after a
 * rotation or after reopening the biller list.
 */
package id.lanmerio.whitelabel;

import static id.lanmerio.whitelabel.TestApp.click;
import static id.lanmerio.whitelabel.TestApp.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.purchase.prabayar.PurchaseViewModel;
import id.lanmerio.whitelabel.view.print.PrinterActivity;
import id.lanmerio.whitelabel.view.purchase.PurchaseActivity;
import stubserver.Store;

/** Postpaid bills (J17) and a transaction's detail from History (J19), from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class PostpaidTest {
    /** J17: Home, "Tagihan Listrik", customer number, inquiry, PIN: the bill is paid from the balance. */
    @Test
    public void payBillFromHome() {
        // A 300000 balance covers the 155500 bill.
        Store.Account account = TestApp.newAccount(300000);
        Activity purchase = openBiller(account, "Tagihan Listrik", "PLN Pascabayar");
        ((TextView) purchase.findViewById(R.id.phoneNumberInput)).setText("530000000011");
        purchase.findViewById(R.id.actionButton).performClick();
        // The inquiry result sheet is recognised by its accountMemo field, which takes the PIN.
        Dialog sheet = waitForDialog(R.id.accountMemo);
        // The customer name returned by the inquiry must appear in the sheet.
        assertNotNull(find(sheet.getWindow().getDecorView(), "AGUS SALIM"));
        assertEquals("Rp 155.500", ((TextView) sheet.findViewById(R.id.amount_text)).getText().toString());
        ((TextView) sheet.findViewById(R.id.accountMemo)).setText("123456");
        sheet.findViewById(R.id.confirm_button).performClick();

        // The message names the biller, the customer number and the customer name.
        assertStatus("Berhasil", "Pembayaran PLN Pascabayar 530000000011 a.n. AGUS SALIM berhasil");
        // 300000 - 155500 leaves 144500.
        assertEquals(300000 - 155500, account.balance);
        // The paidBills key is the biller code, a slash, and the customer number.
        assertTrue(TestApp.server().store.paidBills.contains("PLNPASCA/530000000011"));
        // Index 0 of the "pascabayar" history is this payment; its total is stored as the string
        // "155500".
        JsonObject tx = TestApp.server().store.history(account, "pascabayar").get(0);
        assertEquals("530000000011", tx.get("no_pelanggan").getAsString());
        assertEquals("155500", tx.get("bill_total_tagihan").getAsString());
    }

    /** J19: History, Pascabayar tab, a paid bill: its detail, refreshed from the server, and the reprint button. */
    @Test
    public void transactionDetailFromHistory() throws Exception {
        Store.Account account = TestApp.newAccount(300000);
        // The token comes straight from the store, so the bill is set up without the UI.
        String token = TestApp.server().store.issueToken(account);
        // The inquiry reply's data.invoice is passed to the pay call together with PIN 123456.
        JsonObject inquiry = post(token, "pascabayar/inquiry", "{\"no_pelanggan\":\"530000000022\",\"product_id\":\"51\"}");
        post(token, "pascabayar/pay", "{\"invoice\":\"" + inquiry.getAsJsonObject("data").get("invoice").getAsString() + "\",\"pin\":\"123456\"}");
        JsonObject tx = TestApp.server().store.history(account, "pascabayar").get(0);
        // Edits the stored record in place. The detail first shows "Pending"; after the record is
        // set to SUCCESS and refreshed, it shows "Berhasil". This proves the detail reads from the
        // server and not only from the list row.
        tx.addProperty("status", "PENDING");

        Activity main = TestApp.launchSignedIn(account);
        main.findViewById(R.id.histories).performClick();
        TestApp.waitFor("the history tabs", () -> main.findViewById(R.id.tab_layout) != null);
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(1).performClick();
        // History rows are labelled with "#" followed by the transaction id.
        TestApp.waitFor("the paid bill", () -> find(main.getWindow().getDecorView(), "#" + tx.get("id").getAsString()) != null);
        click(find(main.getWindow().getDecorView(), "#" + tx.get("id").getAsString()));
        Activity[] started = new Activity[1];
        TestApp.waitFor("the detail", () -> (started[0] = TestApp.started(PurchaseActivity.class)) != null);
        Activity detail = started[0];
        TextView status = detail.findViewById(R.id.tv_status_trx);
        TestApp.waitFor("the status", () -> "Pending".contentEquals(status.getText()));
        assertNotNull(find(detail.getWindow().getDecorView(), "530000000022"));

        tx.addProperty("status", "SUCCESS");
        // The toolbar_more button on the detail screen reloads it from the server.
        detail.findViewById(R.id.toolbar_more).performClick();
        TestApp.waitFor("the refreshed status", () -> "Berhasil".contentEquals(status.getText()));

        View print = detail.findViewById(R.id.btn_print_receipt);
        assertEquals(View.VISIBLE, print.getVisibility());
        print.performClick();
        // The print button starts PrinterActivity. Its intent is taken from the application
        // shadow's queue of started activities.
        Intent printing = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PrinterActivity.class.getName(), printing.getComponent().getClassName());
        // The type and id extras tell the printer which transaction to print.
        assertEquals("pascabayar", printing.getStringExtra("type"));
        assertEquals(tx.get("id").getAsString(), printing.getStringExtra("id"));
    }

    /** J17 errors: the inquiry button needs a number, an unknown number and a wrong PIN give "Gagal". */
    @Test
    public void emptyNumberUnknownCustomerAndWrongPin() {
        Store.Account account = TestApp.newAccount(300000);
        Activity purchase = openBiller(account, "Tagihan Air", "PDAM Kota");
        View button = purchase.findViewById(R.id.actionButton);
        TextView number = purchase.findViewById(R.id.phoneNumberInput);
        // The button stays disabled for an empty number and for the one-digit "7"; the seven-digit
        // "7009999" enables it.
        assertFalse(button.isEnabled());
        number.setText("7");
        assertFalse(button.isEnabled());

        number.setText("7009999");
        assertTrue(button.isEnabled());
        button.performClick();
        // An unknown number is refused at inquiry, with a message that names both the number and
        // the biller.
        assertStatus("Gagal", "Nomor pelanggan 7009999 tidak ditemukan di PDAM Kota");
        ShadowDialog.getLatestDialog().findViewById(R.id.ssButton).performClick();
        // Closes the failure sheet before retrying with a known number.
        TestApp.waitFor("the sheet to close", () -> !ShadowDialog.getLatestDialog().isShowing());

        number.setText("7001234");
        button.performClick();
        Dialog sheet = waitForDialog(R.id.accountMemo);
        ((TextView) sheet.findViewById(R.id.accountMemo)).setText("654321");
        sheet.findViewById(R.id.confirm_button).performClick();
        assertStatus("Gagal", "PIN salah");
        // A failed payment changes nothing: the balance, the history and paidBills are all as
        // before.
        assertEquals(300000, account.balance);
        assertTrue(TestApp.server().store.history(account, "pascabayar").isEmpty());
        assertFalse(TestApp.server().store.paidBills.contains("PDAMKOTA/7001234"));
    }

    /** J17 turned: the bill screen keeps one set of observers and shows its billers again. */
    @Test
    public void rotatedBillScreenKeepsItsObservers() {
        Activity purchase = openBiller(TestApp.newAccount(0), "Tagihan Listrik", "PLN Pascabayar");
        // ViewModelProvider on the activity returns its activity-scoped instance, which survives
        // the rotation, so the same vm can be inspected afterwards.
        PurchaseViewModel vm = new ViewModelProvider((ViewModelStoreOwner) purchase).get(PurchaseViewModel.class);
        // A snapshot of the observers on three fields. An equal snapshot after rotation means the
        // recreated screen left neither extra nor missing observers.
        String before = TestApp.observers(vm.isLoading, vm.pascabayarProducts, vm.searchText);
        Activity turned = TestApp.rotate(purchase);
        // contentContainer being shown marks that the billers are loaded again.
        TestApp.waitFor("the billers", () -> turned.findViewById(R.id.contentContainer).isShown());
        assertEquals(before, TestApp.observers(vm.isLoading, vm.pascabayarProducts, vm.searchText));
    }

    /** An expired session met on the bill screen goes back to sign-in. */
    @Test
    public void expiredSessionOnTheBillScreenGoesBackToSignIn() {
        Activity main = TestApp.launchSignedIn(TestApp.newAccount(0));
        TestApp.waitFor("the Home products", () -> find(main.getWindow().getDecorView(), "Tagihan Listrik") != null);
        // Revokes the token the app saved under "token" in its "account" preferences, so the app's
        // next request uses a token the server has revoked.
        TestApp.server().store.revoke(main.getSharedPreferences("account", 0).getString("token", null));
        click(find(main.getWindow().getDecorView(), "Tagihan Listrik"));
        TestApp.waitFor("the postpaid screen", () -> TestApp.started(PurchaseActivity.class) != null);
        // The bill screen starts first, and then OnboardActivity follows.
        TestApp.waitFor("the sign-in screen", () -> TestApp.started(OnboardActivity.class) != null);
    }

    /** The biller list opened again leaves no observer of the earlier opening behind. */
    @Test
    public void billerListOpenedAgainKeepsItsObservers() {
        Activity purchase = openBiller(TestApp.newAccount(0), "Tagihan Air", "PDAM Kota");
        PurchaseViewModel vm = new ViewModelProvider((ViewModelStoreOwner) purchase).get(PurchaseViewModel.class);
        String before = TestApp.observers(vm.pascabayarProducts);
        // Opens the list twice; the snapshot must still be unchanged after both openings.
        for (int round = 0; round < 2; round++) {
            purchase.findViewById(R.id.pascabayar).performClick();
            TestApp.waitFor("the biller list", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "PDAM Kota") != null);
            Dialog list = ShadowDialog.getLatestDialog();
            click(find(list.getWindow().getDecorView(), "PDAM Kota"));
            // Waits for the list dialog to close before the next round or the final check.
            TestApp.waitFor("the list to close", () -> !list.isShowing());
        }
        assertEquals(before, TestApp.observers(vm.pascabayarProducts));
    }

    /** Signs in, taps the postpaid product on Home and chooses the biller (a single one comes chosen). */
    private static Activity openBiller(Store.Account account, String product, String biller) {
        Activity main = TestApp.launchSignedIn(account);
        TestApp.waitFor("the Home products", () -> find(main.getWindow().getDecorView(), product) != null);
        click(find(main.getWindow().getDecorView(), product));
        Activity[] started = new Activity[1];
        TestApp.waitFor("the postpaid screen", () -> (started[0] = TestApp.started(PurchaseActivity.class)) != null);
        TextView chosen = started[0].findViewById(R.id.tvValue);
        TestApp.waitFor("the billers", () -> started[0].findViewById(R.id.contentContainer).isShown());
        // The chosen biller may already be set, which happens when only one biller is listed.
        // Otherwise the list is opened and the biller's name is tapped.
        if (!biller.contentEquals(chosen.getText())) {
            started[0].findViewById(R.id.pascabayar).performClick();
            TestApp.waitFor("the biller list", () -> ShadowDialog.getLatestDialog() != null
                    && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), biller) != null);
            click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), biller));
        }
        // This final wait covers both paths.
        TestApp.waitFor("the biller", () -> biller.contentEquals(chosen.getText()));
        return started[0];
    }

    private static Dialog waitForDialog(int viewId) {
        // Returns the latest dialog once it is showing and contains viewId.
        TestApp.waitFor("a sheet", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static void assertStatus(String title, String message) {
        // The status sheet is recognised by its ssTitle.
        Dialog dialog = waitForDialog(R.id.ssTitle);
        assertEquals(title, ((TextView) dialog.findViewById(R.id.ssTitle)).getText().toString());
        assertEquals(message, ((TextView) dialog.findViewById(R.id.ssMessage)).getText().toString());
    }

    private static JsonObject post(String token, String path, String body) throws Exception {
        // Talks to the stub server directly on localhost at its port, bypassing the app, with a
        // bearer token and a JSON body.
        HttpRequest request = HttpRequest.newBuilder(URI.create("http://localhost:" + TestApp.server().port() + "/" + path))
                .header("Authorization", "Bearer " + token).header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(body)).build();
        // send blocks until the reply arrives; the body is parsed as a JSON object, and I/O or
        // interruption errors propagate through the throws clause.
        JsonObject reply = JsonParser.parseString(HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject();
        // A false "status" fails the test, with the whole reply as the message.
        assertTrue(reply.toString(), reply.get("status").getAsBoolean());
        return reply;
    }
}
