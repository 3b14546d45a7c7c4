/*
 * Robolectric tests that drive the app's transfers against the stub server from TestApp, then
 * check both the screens and the server's in-memory Store. Each test makes fresh accounts with
 * TestApp.newAccount, so tests sharing the one server per JVM do not see each other's balances or
 * history. The usual path is: launchSignedIn, then the transfer button and choice sheet on Home
 * (pickTransfer), then TestApp.started for TransferActivity, then the local waitFor for each
 * fragment the nav host shows. Every wait runs the main looper through TestApp.waitFor, so server
 * replies and navigation happen inside those waits. Some tests seed history first by calling the
 * server's HTTP API directly, using a token the Store issues.
 */
package id.lanmerio.whitelabel;

import static org.junit.Assert.assertEquals;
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import id.lanmerio.whitelabel.view.mainmenu.HomeFragment;
import id.lanmerio.whitelabel.view.print.PrinterActivity;
import id.lanmerio.whitelabel.view.transfer.TransferActivity;
import id.lanmerio.whitelabel.view.transfer.TransferBankFragment;
import id.lanmerio.whitelabel.view.transfer.TransferDetailFragment;
import id.lanmerio.whitelabel.view.transfer.TransferHistoryFragment;
import id.lanmerio.whitelabel.view.transfer.TransferSesamaFragment;
import stubserver.Store;

/** Transfers (J23-J25) from Home's transfer button, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class TransferTest {

    /**
     * Member transfer of 25000 from an account holding 100000. Afterwards the sender should hold
     * 75000, the recipient 25000, and the server should list exactly one "app" history entry for
     * the sender.
     */
    @Test
    public void memberTransferMovesBalance() {
        Store.Account me = verified(100000);
        Store.Account to = TestApp.newAccount(0);
        TransferActivity activity = openTransfer(me, "Transfer Sesama");
        TransferSesamaFragment form = waitFor(activity, TransferSesamaFragment.class);
        // A member recipient is entered by phone number in the same transfer_note field that a
        // bank transfer uses for the account number.
        fillAndSubmit(form.requireView(), to.phone, "25000");
        // The confirmation sheet shows the recipient's name only after the server has resolved the
        // phone number to that account.
        Dialog prompt = waitPrompt(to.name);
        confirm(prompt, "123456");
        TransferDetailFragment detail = waitFor(activity, TransferDetailFragment.class);
        TestApp.waitFor("the detail", () -> find(detail.requireView(), to.phone) != null);
        // The detail screen is read only once the recipient's phone is visible, so the status text
        // is the loaded one and not a placeholder.
        assertEquals("Berhasil", text(detail.requireView(), R.id.tv_status_trx));
        detail.requireView().findViewById(R.id.cp_toolbar_imgbtn_back).performClick();
        // Back from the detail returns to the form, and the form's toolbar_more button opens the
        // history list.
        waitFor(activity, TransferSesamaFragment.class).requireView().findViewById(R.id.toolbar_more).performClick();
        View history = waitFor(activity, TransferHistoryFragment.class).requireView();
        TestApp.waitFor("the member history", () -> find(history, to.phone) != null);
        // The balances are fields on the Store's own account objects, so they show the server's
        // state directly, with no request.
        assertEquals(75000, me.balance);
        assertEquals(25000, to.balance);
        assertEquals(1, TestApp.server().store.history(me, "app").size());
    }

    /**
     * Bank transfer that picks the bank through the searchable picker, then checks the server
     * record and that backing out of the form closes the activity.
     */
    @Test
    public void bankTransferWithPickerSearch() {
        Store.Account me = verified(100000);
        TransferActivity activity = openTransfer(me, "Transfer Bank");
        TransferBankFragment form = waitFor(activity, TransferBankFragment.class);
        View view = form.requireView();
        view.findViewById(R.id.card_transfer_selector).performClick();
        // The picker is treated as loaded once one known bank name is visible in it.
        Dialog picker = waitDialog("Bank Rakyat Indonesia");
        ((TextView) picker.findViewById(R.id.txtName)).setText("BNI");
        // Typing "BNI" in the picker's search field must filter the list; the wait ends when an
        // unrelated bank has dropped out.
        TestApp.waitFor("the search", () -> find(decor(picker), "Bank Central Asia") == null);
        click(decor(picker), "Bank Negara Indonesia");
        assertEquals("Bank Negara Indonesia", text(view, R.id.tv_transfer_selector_value));
        fillAndSubmit(view, "0987654321", "50000");
        // The server's inquiry names the holder of account 0987654321 as "RINA WATI". The history
        // test below expects the same name for the same number.
        Dialog prompt = waitPrompt("RINA WATI");
        confirm(prompt, "123456");
        TransferDetailFragment detail = waitFor(activity, TransferDetailFragment.class);
        TestApp.waitFor("the detail", () -> find(detail.requireView(), "RINA WATI") != null);
        detail.requireView().findViewById(R.id.cp_toolbar_imgbtn_back).performClick();
        waitFor(activity, TransferBankFragment.class).requireView().findViewById(R.id.cp_toolbar_imgbtn_back).performClick();
        // Back on the detail returns to the form, and back on the form finishes TransferActivity.
        assertTrue(activity.isFinishing());
        // A bank transfer takes 2500 on top of the amount: 100000 - 50000 - 2500 leaves 47500. The
        // member transfer above has no such extra.
        assertEquals(100000 - 50000 - 2500, me.balance);
        JsonObject tx = TestApp.server().store.history(me, "sendmoney").get(0);
        assertEquals("0987654321", tx.get("no_rekening").getAsString());
        assertEquals("SUCCESS", tx.get("status").getAsString());
    }

    /**
     * Seeds two bank transfers over HTTP, searches the history, opens one row, then checks the
     * share chooser and the print intent.
     */
    @Test
    public void historySearchDetailSharePrint() throws Exception {
        Store.Account me = verified(200000);
        // Same kind of token that launchSignedIn stores for the app, so the seeded transfers
        // belong to this account.
        String token = TestApp.server().store.issueToken(me);
        bankTransfer(token, "Bank Central Asia", "1234567890");
        bankTransfer(token, "Bank Negara Indonesia", "0987654321");
        TransferActivity activity = openTransfer(me, "Transfer Bank");
        waitFor(activity, TransferBankFragment.class).requireView().findViewById(R.id.toolbar_more).performClick();
        TransferHistoryFragment history = waitFor(activity, TransferHistoryFragment.class);
        View list = history.requireView();
        TestApp.waitFor("two rows", () -> find(list, "1234567890") != null && find(list, "0987654321") != null);
        ((TextView) list.findViewById(R.id.search_input)).setText("Negara");
        TestApp.waitFor("the search", () -> find(list, "1234567890") == null && find(list, "0987654321") != null);
        click(list, "0987654321");
        TransferDetailFragment detail = waitFor(activity, TransferDetailFragment.class);
        View view = detail.requireView();
        TestApp.waitFor("the detail", () -> find(view, "RINA WATI") != null);
        view.findViewById(R.id.item_icon_primary).performClick();
        // getNextStartedActivity takes intents off a queue, so the next call returns the printer
        // intent and not this chooser.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT; the shared text is read from
        // that inner intent.
        String text = ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("0987654321") && text.contains("RINA WATI"));
        View print = view.findViewById(R.id.btn_print_receipt);
        assertEquals(View.VISIBLE, print.getVisibility());
        print.performClick();
        Intent printer = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrinterActivity.class.getName(), printer.getComponent().getClassName());
        // The printer is told the receipt type "sendmoney", the same category the Store files bank
        // transfers under.
        assertEquals("sendmoney", printer.getStringExtra("type"));
    }

    /**
     * Opens and closes history and detail twice and compares the observer counts on the transfer
     * view model's LiveData after each round. The first round only sets the baseline, so observers
     * the form attaches at setup are not counted as leaks. The second round must then end with the
     * same counts.
     */
    @Test
    public void historyAndDetailReopenedLeaveNoObserversBehind() throws Exception {
        Store.Account me = verified(200000);
        bankTransfer(TestApp.server().store.issueToken(me), "Bank Central Asia", "1234567890");
        TransferActivity activity = openTransfer(me, "Transfer Bank");
        TransferBankFragment form = waitFor(activity, TransferBankFragment.class);
        // The view model is taken once from the form, so both rounds count observers on the same
        // LiveData objects.
        transfers.SecureTransferViewModel vm = (transfers.SecureTransferViewModel) form.transferViewModel.getValue();
        String before = null;
        for (int round = 0; round < 2; round++) {
            waitFor(activity, TransferBankFragment.class).requireView().findViewById(R.id.toolbar_more).performClick();
            View list = waitFor(activity, TransferHistoryFragment.class).requireView();
            TestApp.waitFor("the row", () -> find(list, "1234567890") != null);
            click(list, "1234567890");
            View detail = waitFor(activity, TransferDetailFragment.class).requireView();
            TestApp.waitFor("the detail", () -> find(detail, "ANDI SAPUTRA") != null);
            // Two back presses go detail → history → form; each is waited for before the next, so
            // the counts are read with the form shown again.
            activity.getOnBackPressedDispatcher().onBackPressed();
            waitFor(activity, TransferHistoryFragment.class);
            activity.getOnBackPressedDispatcher().onBackPressed();
            waitFor(activity, TransferBankFragment.class);
            String now = TestApp.observers(vm.sendMoneyHistory, vm.historyLoadState, vm.historyCardState, vm.transferDetailData, vm.transferStatusData);
            if (before != null) {
                assertEquals(before, now);
            }
            before = now;
        }
    }

    /**
     * With only one entry in the server's "transfers" list, Home's transfer button should open
     * TransferActivity directly, on the bank page, with no choice sheet.
     */
    @Test
    public void singleTransferEntryOpensItsScreen() {
        com.google.gson.JsonArray entries = TestApp.server().store.list("transfers");
        // Needs at least two entries. The removed one is added back in finally because the server
        // and its catalog are shared by every later test in the JVM.
        com.google.gson.JsonElement second = entries.remove(1);
        try {
            Activity main = TestApp.launchSignedIn(verified(0));
            HomeFragment home = (HomeFragment) fragment(((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager(), HomeFragment.class);
            // Waits for the same Home data as pickTransfer before tapping the button.
            TestApp.waitFor("the home data", () -> home.getViewModel().transfers.getValue() != null && home.getSharedViewModel().userInfo != null);
            main.findViewById(R.id.btn_transfer).performClick();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(TransferActivity.class.getName(), next.getComponent().getClassName());
            // The "page" extra holds the navigation destination id; 0 is only the default used
            // when the extra is missing.
            assertEquals(R.id.transferBankFragment, next.getIntExtra("page", 0));
        } finally {
            entries.add(second);
        }
    }

    /**
     * An account that is not "APPROVED" gets the verification alert instead of TransferActivity.
     */
    @Test
    public void unverifiedAccountGetsVerificationDialog() {
        Store.Account me = TestApp.newAccount(100000);
        Activity main = TestApp.launchSignedIn(me);
        pickTransfer(main, "Transfer Sesama");
        // started returns null when the next started intent is missing or is not TransferActivity.
        assertNull(TestApp.started(TransferActivity.class));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(find(decor(dialog), RuntimeEnvironment.getApplication().getString(R.string.alert_verification_title)));
    }

    /**
     * Three failures in a row on one form with 30000 in the account: unknown recipient, an amount
     * above the balance, and a wrong PIN. At the end nothing has moved and no history is written.
     */
    @Test
    public void memberTransferErrors() {
        Store.Account me = verified(30000);
        Store.Account to = TestApp.newAccount(0);
        TransferActivity activity = openTransfer(me, "Transfer Sesama");
        TransferSesamaFragment form = waitFor(activity, TransferSesamaFragment.class);
        View view = form.requireView();
        // Unknown recipient.
        fillAndSubmit(view, "089900000000", "10000");
        assertEquals("Nomor 089900000000 bukan member aktif", waitStatus(form.loadingSheet.dialog));
        // Closing waits until the sheet is detached. Without that, the next waitStatus would find
        // the sheet still showing its old message and return at once.
        close(form.loadingSheet);
        // Not enough balance.
        fillAndSubmit(view, to.phone, "50000");
        // 50000 is more than the 30000 balance, so the server rejects it before any PIN prompt.
        assertTrue(waitStatus(form.loadingSheet.dialog).startsWith("Saldo tidak cukup"));
        close(form.loadingSheet);
        // Wrong PIN.
        fillAndSubmit(view, to.phone, "10000");
        // newAccount sets every account's PIN to 123456, so 999999 is wrong.
        confirm(waitPrompt(to.name), "999999");
        assertEquals("PIN salah", waitStatus(form.loadingSheet.dialog));
        assertEquals(30000, me.balance);
        assertEquals(0, to.balance);
        assertTrue(TestApp.server().store.history(me, "app").isEmpty());
    }

    // ---- helpers ----------------------------------------------------------------------------

    private static Store.Account verified(long balance) {
        // verifyStatus "APPROVED" is what lets the transfer screens open (see
        // unverifiedAccountGetsVerificationDialog).
        Store.Account account = TestApp.newAccount(balance);
        account.verifyStatus = "APPROVED";
        return account;
    }

    /** Signs in, taps Home's transfer button, picks the transfer and returns the transfer screen. */
    private static TransferActivity openTransfer(Store.Account account, String choice) {
        pickTransfer(TestApp.launchSignedIn(account), choice);
        TransferActivity[] activity = new TransferActivity[1];
        // started takes each started intent off the queue, so the loop retries until the one for
        // TransferActivity appears.
        TestApp.waitFor("the transfer screen", () -> (activity[0] = TestApp.started(TransferActivity.class)) != null);
        return activity[0];
    }

    private static void pickTransfer(Activity main, String choice) {
        HomeFragment home = (HomeFragment) fragment(((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager(), HomeFragment.class);
        // The button is tapped only after both the transfers list and userInfo are loaded; the
        // choice sheet then has its entries.
        TestApp.waitFor("the home data", () -> home.getViewModel().transfers.getValue() != null && home.getSharedViewModel().userInfo != null);
        main.findViewById(R.id.btn_transfer).performClick();
        click(decor(waitDialog(choice)), choice);
        // With a condition that is already true, TestApp.waitFor only idles the main looper once,
        // letting the click's effects run.
        TestApp.waitFor("the choice", () -> true);
    }

    private static void fillAndSubmit(View form, String destination, String amount) {
        ((TextView) form.findViewById(R.id.transfer_note)).setText(destination);
        ((TextView) form.findViewById(R.id.transfer_amount)).setText(amount);
        // Only fills the fields and submits. Callers wait for whatever comes next: a confirmation
        // sheet or a status message.
        form.findViewById(R.id.submit_transfer).performClick();
    }

    /** Waits for a shown dialog holding the text and returns it. */
    private static Dialog waitDialog(String shows) {
        // getLatestDialog may be an older dialog, so it must also be showing and contain the text.
        TestApp.waitFor("a dialog with " + shows, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(decor(ShadowDialog.getLatestDialog()), shows) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for the confirmation sheet showing the text and returns it. */
    private static Dialog waitPrompt(String shows) {
        // Also needs btnAccountApply, so a picker or status sheet that happens to show the same
        // text is not taken for the PIN sheet.
        TestApp.waitFor("the confirmation", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btnAccountApply) != null && find(decor(ShadowDialog.getLatestDialog()), shows) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static void confirm(Dialog prompt, String pin) {
        ((TextView) prompt.findViewById(R.id.txtNote)).setText(pin);
        // Only submits. The outcome is waited for by the caller.
        prompt.findViewById(R.id.btnAccountApply).performClick();
    }

    /**
     * Returns only the message, once it is non-empty. TestApp.waitStatus instead returns "title:
     * message" from the latest dialog and skips "Memproses".
     */
    private static String waitStatus(Dialog sheet) {
        TestApp.waitFor("the status", () -> sheet.isShowing() && sheet.findViewById(R.id.ssMessage) != null
                && !((TextView) sheet.findViewById(R.id.ssMessage)).getText().toString().isEmpty());
        return ((TextView) sheet.findViewById(R.id.ssMessage)).getText().toString();
    }

    /** Closes the status sheet with its button. */
    private static void close(androidx.fragment.app.DialogFragment sheet) {
        sheet.getDialog().findViewById(R.id.ssButton).performClick();
        // Waits for isAdded to turn false, not just for the dialog to hide, so the same sheet can
        // be shown fresh by the next submit.
        TestApp.waitFor("the sheet closed", () -> !sheet.isAdded());
    }

    /**
     * The shown fragment is the primary navigation fragment in the child manager of
     * nav_host_transfer. A non-null view is required so callers can use requireView.
     */
    private static <T extends Fragment> T waitFor(TransferActivity activity, Class<T> type) {
        TestApp.waitFor(type.getSimpleName(), () -> {
            Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_transfer);
            Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
            return type.isInstance(shown) && shown.getView() != null;
        });
        // Looked up again after the wait, because the lambda cannot hand back its result.
        return type.cast(activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_transfer).getChildFragmentManager().getPrimaryNavigationFragment());
    }

    /**
     * Depth-first search through nested child managers. Returns the first fragment of the type
     * found, or null if none is.
     */
    private static Fragment fragment(FragmentManager manager, Class<?> type) {
        for (Fragment f : manager.getFragments()) {
            Fragment found = type.isInstance(f) ? f : fragment(f.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View decor(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The shown TextView whose text contains the given text, or null. */
    private static View find(View root, String text) {
        // A view that is not VISIBLE hides its whole subtree. Unlike TestApp.find, this checks
        // each view on the way down rather than isShown.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matches by contains, not by exact text. For example, "Bank Negara" would match a view
        // showing "Bank Negara Indonesia".
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the row holding the text (its nearest clickable ancestor). */
    private static void click(View root, String text) {
        View view = find(root, text);
        assertNotNull("no " + text, view);
        // Climbs from the matched text to the nearest ancestor with a click listener, such as a
        // list row that wraps the TextView.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** A finished bank transfer made through the server's own API (inquiry, then confirm). */
    private static void bankTransfer(String token, String bank, String account) throws Exception {
        // Same inquiry-then-confirm sequence the app uses: 20000 to the given bank and account,
        // confirmed with the shared PIN 123456.
        JsonObject body = new JsonObject();
        body.addProperty("bank", bank);
        body.addProperty("no_rekening", account);
        body.addProperty("nominal", "20000");
        JsonObject inquiry = post(token, "transfer/bank/inquiry", body).getAsJsonObject("data");
        JsonObject confirm = new JsonObject();
        confirm.addProperty("inquiry_id", inquiry.get("inquiry_id").getAsString());
        confirm.addProperty("pin", "123456");
        // The confirm reply's "status" must be true, or the seeded history would be missing.
        assertTrue(post(token, "transfer/confirm", confirm).get("status").getAsBoolean());
    }

    private static JsonObject post(String token, String path, JsonObject body) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create("http://localhost:" + TestApp.server().port() + "/" + path))
                .header("Authorization", "Bearer " + token).header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(body.toString())).build();
        // The reply body is parsed as JSON whatever the HTTP status; callers read its fields
        // directly.
        return JsonParser.parseString(HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject();
    }
}
