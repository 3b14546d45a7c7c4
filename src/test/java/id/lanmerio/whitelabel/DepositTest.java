/*
 * Exercises the deposit screens under Robolectric against the stub server. Tests create an
 * account, and deposits where needed, directly in the server's Store. They open the deposit form
 * from the home screen or the Deposit tab of History, then check both what the screens show and
 * what the Store holds. Payment completion arrives as an HTTP POST to the stub server, which the
 * payment page must then pick up through its own status checks. Helpers find dialogs through
 * ShadowDialog, nested fragments through the fragment managers, and list rows by their position on
 * screen.
 */
package id.lanmerio.whitelabel;

import static id.lanmerio.whitelabel.TestApp.collect;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import id.lanmerio.whitelabel.view.deposit.DepositActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/** Deposits (J20-J22): a new deposit paid through the payment page, the deposit history and a deposit's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class DepositTest {

    /** J21: amount, method from the server, confirm sheet, deposit created, payment page waits until the server marks it paid. */
    @Test
    public void requestDepositAndPayIt() throws Exception {
        // Starting at 20,000, the balance must stay there while the 50,000 deposit is pending and
        // reach 70,000 once it is paid.
        Store.Account account = TestApp.newAccount(20000);
        DepositActivity deposit = openDepositForm(account);
        ((EditText) deposit.findViewById(R.id.transfer_amount)).setText("50000");
        pickFirstMethod(deposit);
        // The first method in the server's list is the one the selector shows afterwards.
        assertEquals("Bank BCA", ((TextView) deposit.findViewById(R.id.tv_deposit_selector_value)).getText().toString());

        deposit.findViewById(R.id.btn_deposit_submit).performClick();
        TestApp.waitFor("the confirm sheet", () -> latestDialogWith(R.id.btnAction) != null);
        Dialog confirm = latestDialogWith(R.id.btnAction);
        assertEquals("Deposit", ((TextView) confirm.findViewById(R.id.btnAction)).getText().toString());
        confirm.findViewById(R.id.btnAction).performClick();

        // The form turns into the deposit's detail once the server has created it, and the confirm
        // button appears only there.
        TestApp.waitFor("the deposit detail", () -> deposit.findViewById(R.id.btn_deposit_confirm) != null);
        List<JsonObject> deposits = TestApp.server().store.history(account, "deposit");
        assertEquals(1, deposits.size());
        JsonObject created = deposits.get(0);
        assertEquals(50000, created.get("nominal_transfer").getAsLong());
        assertEquals("PENDING", created.get("status").getAsString());
        // The instruction shows the payment number the server gave the new deposit.
        assertTrue(((TextView) deposit.findViewById(R.id.tv_deposit_instruction)).getText().toString().contains("1234567890"));

        // The member's "Saya Sudah Bayar" opens the payment page; the deposit stays pending.
        deposit.findViewById(R.id.btn_deposit_confirm).performClick();
        TestApp.waitFor("the payment page", () -> deposit.findViewById(R.id.tv_payment_status) != null);
        // The payment page's status text starts with Menunggu while the server still holds the
        // deposit as PENDING.
        TestApp.waitFor("a status check", () -> text(deposit, R.id.tv_payment_status).startsWith("Menunggu"));
        assertEquals("PENDING", created.get("status").getAsString());
        assertEquals(20000, account.balance);

        // The payment arrives: the server marks the deposit paid and the page's polling sees it.
        assertTrue(notifyPaid(created.get("id").getAsString(), 50000).contains("\"status\":true"));
        // notifyPaid posts to the stub server directly, outside the app, and a true status in its
        // reply means the server took the payment. The page learns of it only through its own
        // status checks, so the test waits for the status sheet titled Berhasil.
        TestApp.waitFor("the paid status", () -> latestDialogWith(R.id.ssTitle) != null
                && "Berhasil".equals(((TextView) latestDialogWith(R.id.ssTitle).findViewById(R.id.ssTitle)).getText().toString()));
        assertEquals("SUCCESS", created.get("status").getAsString());
        assertEquals(70000, account.balance);
        // The progress bar is hidden once the page stops waiting.
        assertEquals(View.GONE, deposit.findViewById(R.id.pb_payment).getVisibility());
    }

    /** J22: the Deposit tab of History lists the member's deposits with method, amount and status. */
    @Test
    public void depositHistoryListsDeposits() {
        Store.Account account = TestApp.newAccount(0);
        pendingDeposit(account, 25000, "Bank BCA");
        // The second deposit is marked paid after it is recorded, so the list holds one pending
        // row and one paid row.
        pendingDeposit(account, 40000, "Virtual Account BNI").addProperty("status", "SUCCESS");
        RecyclerView list = depositHistory(TestApp.launchSignedIn(account));
        assertEquals(2, list.getAdapter().getItemCount());
        // Both rows are joined and tested with contains, so the check does not depend on the order
        // in which the list shows them.
        String rows = rowTexts(list, 0) + " | " + rowTexts(list, 1);
        // Amounts appear grouped with dots, so 40000 shows as 40.000.
        assertTrue(rows, rows.contains("Virtual Account BNI") && rows.contains("40.000") && rows.contains("Bank BCA") && rows.contains("25.000"));
    }

    /** J20: a row of the Deposit tab opens that deposit's detail in DepositActivity. */
    @Test
    public void depositRowOpensItsDetail() {
        Store.Account account = TestApp.newAccount(0);
        JsonObject paid = pendingDeposit(account, 40000, "Bank BCA");
        paid.addProperty("status", "SUCCESS");
        RecyclerView list = depositHistory(TestApp.launchSignedIn(account));
        clickRow(list, 0);
        DepositActivity detail = TestApp.started(DepositActivity.class);
        assertNotNull(detail);
        TestApp.waitFor("the detail", () -> detail.findViewById(R.id.rv_deposit_detail) != null);
        // A paid deposit's detail hides the confirm button.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_deposit_confirm).getVisibility());
        String rows = rowTexts(detail.findViewById(R.id.rv_deposit_detail), -1);
        assertTrue(rows, rows.contains(paid.get("id").getAsString()) && rows.contains("40.000") && rows.contains("Bank BCA"));
    }

    /** Without an amount or without a payment method the confirm sheet does not open; no deposit is made. */
    @Test
    public void noAmountOrNoMethodOpensNoConfirmSheet() {
        Store.Account account = TestApp.newAccount(0);
        DepositActivity deposit = openDepositForm(account);
        TextView hint = deposit.findViewById(R.id.txvError);
        // The hint's colour before submitting; a different colour afterwards shows the form
        // flagged the missing method.
        int neutral = hint.getCurrentTextColor();
        ((EditText) deposit.findViewById(R.id.transfer_amount)).setText("50000");
        deposit.findViewById(R.id.btn_deposit_submit).performClick();
        TestApp.waitFor("idle", () -> true);
        assertNull(latestDialogWith(R.id.btnAction));
        assertFalse(neutral == hint.getCurrentTextColor());

        // Second case: a method is picked but the amount is cleared.
        pickFirstMethod(deposit);
        ((EditText) deposit.findViewById(R.id.transfer_amount)).setText("");
        deposit.findViewById(R.id.btn_deposit_submit).performClick();
        TestApp.waitFor("idle", () -> true);
        assertNull(latestDialogWith(R.id.btnAction));
        // Neither attempt created a deposit on the server.
        assertTrue(TestApp.server().store.history(account, "deposit").isEmpty());
    }

    // ---- helpers ----

    private static DepositActivity openDepositForm(Store.Account account) {
        Activity main = TestApp.launchSignedIn(account);
        // Waiting for the balance text ensures the home screen has loaded the account before the
        // deposit button is pressed.
        TestApp.waitFor("the balance", () -> main.findViewById(R.id.tv_balance) != null
                && ((TextView) main.findViewById(R.id.tv_balance)).getText().toString().contains(rupiahDigits(account.balance)));
        main.findViewById(R.id.btn_deposit).performClick();
        DepositActivity[] deposit = new DepositActivity[1];
        TestApp.waitFor("the deposit form", () -> (deposit[0] = TestApp.started(DepositActivity.class)) != null);
        TestApp.waitFor("the form views", () -> deposit[0].findViewById(R.id.btn_deposit_submit) != null);
        return deposit[0];
    }

    private static String rupiahDigits(long amount) {
        // Matches the app's grouped amounts: Locale.ROOT groups with commas, which become dots, so
        // 70000 gives 70.000 and 1234567 gives 1.234.567.
        return String.format(java.util.Locale.ROOT, "%,d", amount).replace(',', '.');
    }

    private static void pickFirstMethod(DepositActivity deposit) {
        deposit.findViewById(R.id.depositSelector).performClick();
        TestApp.waitFor("the methods", () -> {
            Dialog sheet = latestDialogWith(R.id.rv_deposit_method);
            RecyclerView rv = sheet == null ? null : sheet.findViewById(R.id.rv_deposit_method);
            // The methods come from the server, so the wait lasts until the sheet's adapter has at
            // least one row.
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0;
        });
        clickRow(latestDialogWith(R.id.rv_deposit_method).findViewById(R.id.rv_deposit_method), 0);
        TestApp.waitFor("idle", () -> true);
    }

    /** The latest shown dialog when it holds the view id, else null. */
    private static Dialog latestDialogWith(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when there is no dialog, when it is hidden, or when it lacks the view, so
        // callers can poll on it.
        return dialog != null && dialog.isShowing() && dialog.findViewById(id) != null ? dialog : null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens History, then its Deposit tab, and returns that tab's list once filled. */
    private static RecyclerView depositHistory(Activity main) {
        main.findViewById(R.id.histories).performClick();
        // getTabAt(2) needs at least three tabs; the third tab is the Deposit tab.
        TestApp.waitFor("the history tabs", () -> main.findViewById(R.id.tab_layout) != null
                && ((TabLayout) main.findViewById(R.id.tab_layout)).getTabCount() > 2);
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(2).view.performClick();
        RecyclerView[] list = new RecyclerView[1];
        TestApp.waitFor("the deposit rows", () -> {
            // The tab's fragment may not exist yet, so it is looked up again on every poll.
            list[0] = depositList((AppCompatActivity) main);
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 0;
        });
        return list[0];
    }

    private static RecyclerView depositList(AppCompatActivity main) {
        for (Fragment f : allFragments(main.getSupportFragmentManager())) {
            // Only a fragment that has a view has a list to return.
            if (f instanceof history.DepositHistoryFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.rv_list);
            }
        }
        return null;
    }

    private static List<Fragment> allFragments(FragmentManager fm) {
        List<Fragment> out = new java.util.ArrayList<>();
        for (Fragment f : fm.getFragments()) {
            out.add(f);
            // Recursing into each child fragment manager finds fragments nested at any depth, each
            // parent listed before its children.
            out.addAll(allFragments(f.getChildFragmentManager()));
        }
        return out;
    }

    /** Clicks the row as shown on screen. */
    private static void clickRow(RecyclerView list, int position) {
        row(list, position).performClick();
        TestApp.waitFor("idle", () -> true);
    }

    /** The row's view as the list lays it out on screen. */
    private static View row(RecyclerView list, int position) {
        // getChildAt indexes the rows laid out on screen, which match adapter positions only while
        // the list is scrolled to its top; the class's tall screen qualifier leaves room for more
        // rows.
        TestApp.waitFor("row " + position + " on screen", () -> list.getChildCount() > position);
        return list.getChildAt(position);
    }

    /** The texts of one row (or of every row for -1). */
    private static String rowTexts(RecyclerView list, int position) {
        StringBuilder b = new StringBuilder();
        int count = list.getAdapter().getItemCount();
        // Position -1 runs from 0 up to the adapter's count, and any other position covers that
        // row only; for example, -1 with 3 rows reads rows 0, 1 and 2.
        for (int i = position < 0 ? 0 : position; i < (position < 0 ? count : position + 1); i++) {
            collect(row(list, i), b);
        }
        return b.toString();
    }

    /** A deposit as the deposit form leaves it on the server (PENDING). */
    private static JsonObject pendingDeposit(Store.Account account, long nominal, String method) {
        JsonObject payment = new JsonObject();
        payment.addProperty("payment_name", method);
        JsonObject tx = new JsonObject();
        tx.add("payment", payment);
        // The fields follow the shape the deposit screens read: payment name nested under payment,
        // plus number, amount and status.
        tx.addProperty("payment_number", "1234567890");
        tx.addProperty("nominal_transfer", nominal);
        tx.addProperty("status", "PENDING");
        return TestApp.server().store.record(account, "deposit", tx);
    }

    /** The bank's / payment gateway's notification that the amount of a deposit arrived. */
    private static String notifyPaid(String id, long amount) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL("http://localhost:" + TestApp.server().port() + "/deposit/" + id + "/paid").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            // The amount is sent as a JSON string, for example {"amount":"50000"}.
            out.write(("{\"amount\":\"" + amount + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws for an error status, so a refused notification fails the test
        // instead of returning its body.
        return new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
