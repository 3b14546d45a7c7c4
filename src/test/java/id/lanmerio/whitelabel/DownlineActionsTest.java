/*
 * Drives the Premium downline flows through the real screens against the stub server's Store. Each
 * test builds an account with premium(), opens the Downline tab with downlineTab(), and reaches
 * the register form or the withdraw amounts through the toolbar popup entry picked in openMenu().
 * Results are read from the latest dialog, which statusSheet(), statusTitle() and statusMessage()
 * treat as the status sheet, and from the Store's account and history records. Each test thus
 * checks both what the screen says and what the server recorded.
 */
package id.lanmerio.whitelabel;

import static id.lanmerio.whitelabel.TestApp.collect;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import stubserver.Store;

/** Downline actions of Premium members: registering a new downline (J27) and withdrawing commission (J28). */
@RunWith(RobolectricTestRunner.class)
public class DownlineActionsTest {
    /**
     * The toolbar view that marks Premium access; notPremiumHasNoDownlineActions expects it to be
     * present in the layout but GONE for a Member.
     */
    private static final int TOOLBAR_BUTTON = R.id.toolbar_more;

    /** J27: the Premium menu's "Tambah Downline", agreement, the member registered under the user and listed. */
    @Test
    public void registerNewDownline() {
        Store.Account account = premium(0);
        Activity main = downlineTab(account);
        openMenu(main, R.id.downlineNewFragment);
        TestApp.waitFor("the form", () -> main.findViewById(R.id.btn_downline_register) != null);
        // Adds the store's next id to 20000000, so id 7 gives "081320000007". A number that
        // differs per registration keeps the later lookup by phone from finding some other
        // account.
        String phone = "0813" + (20000000 + TestApp.server().store.nextId());
        ((EditText) main.findViewById(R.id.et_downline_name)).setText("Dewi Anggraini");
        ((EditText) main.findViewById(R.id.et_downline_phone)).setText(phone);
        main.findViewById(R.id.btn_downline_register).performClick();
        // Registration first asks for agreement in an AlertDialog; its positive button sends the
        // request, and only after that does the status sheet appear.
        TestApp.waitFor("the agreement", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Berhasil", statusTitle());

        // Looks the new member up by the typed phone. The referrer must be the Premium user's
        // phone and the status must be WAITING.
        Store.Account member = TestApp.server().store.account(phone);
        assertNotNull(member);
        assertEquals(account.phone, member.referrer);
        assertEquals("WAITING", member.status);

        // Closes the status sheet and backs out of the form before the list is checked.
        statusSheet().findViewById(R.id.ssButton).performClick();
        main.onBackPressed();
        TestApp.waitFor("the Downline tab", () -> main.findViewById(R.id.swipe_refresh) != null);
        // Pulling the swipe layout reloads the tab, so the list can show a member created after
        // the tab first loaded.
        TestApp.pull(main.findViewById(R.id.swipe_refresh));
        // listText gathers text from the whole window, so the name may match anywhere on screen,
        // not only in a list row.
        TestApp.waitFor("the new member in the Downline list", () -> listText(main).contains("Dewi Anggraini"));
    }

    /** J28: "Tarik Komisi", an amount, the confirm sheet with the PIN; the commission moves to the balance. */
    @Test
    public void withdrawCommission() {
        // Starts with 150000 commission and a balance of 0.
        Store.Account account = premium(150000);
        Activity main = openWithdraw(account);
        // Turns a non-breaking space, which the formatted amount may carry, into a plain space so
        // the comparison with "Rp 150.000" holds.
        assertEquals("Rp 150.000", ((TextView) main.findViewById(R.id.tv_commission)).getText().toString().replace('\u00a0', ' '));
        // As the assertions below show, row 1 withdraws 100000: 150000 - 100000 leaves 50000
        // commission, and the balance rises from 0 to 100000.
        withdraw(main, 1, "123456");
        assertEquals("Berhasil", statusTitle());
        // These reads use the same account object that was handed to the store, so they show what
        // the server did.
        assertEquals(50000, account.komisi);
        assertEquals(100000, account.balance);
        // Index 0 of the "penarikan" history is the withdrawal just made, and it must carry the
        // withdrawn nominal.
        assertEquals(100000, TestApp.server().store.history(account, "penarikan").get(0).get("nominal").getAsLong());
        // The screen must show the remaining commission without being reopened.
        assertTrue(((TextView) main.findViewById(R.id.tv_commission)).getText().toString().contains("50.000"));
    }

    /** A Member (not Premium) gets no toolbar button for the downline menu. */
    @Test
    public void notPremiumHasNoDownlineActions() {
        Store.Account account = TestApp.newAccount(0);
        Activity main = downlineTab(account);
        assertEquals(View.GONE, main.findViewById(TOOLBAR_BUTTON).getVisibility());
    }

    /** A wrong PIN or more than the commission withdraws nothing and says why. */
    @Test
    public void wrongPinOrMoreThanCommissionWithdrawsNothing() {
        Store.Account account = premium(150000);
        Activity main = openWithdraw(account);
        // First attempt: a valid amount row with a wrong PIN.
        withdraw(main, 1, "999999");
        assertEquals("Gagal", statusTitle());
        assertEquals("PIN salah", statusMessage());
        statusSheet().findViewById(R.id.ssButton).performClick();
        // The sheet must be closed before the next withdraw, because statusSheet reads whichever
        // dialog came last.
        TestApp.waitFor("the status sheet closed", () -> !statusSheet().isShowing());

        // Row 3 asks for more than the 150000 commission, so it is refused even with the correct
        // PIN.
        withdraw(main, 3, "123456");
        assertEquals("Gagal", statusTitle());
        assertTrue(statusMessage(), statusMessage().startsWith("Komisi tidak cukup"));
        // After both failures nothing has moved: commission, balance and history are as premium()
        // left them.
        assertEquals(150000, account.komisi);
        assertEquals(0, account.balance);
        assertTrue(TestApp.server().store.history(account, "penarikan").isEmpty());
    }

    // ---- helpers ----

    private static Store.Account premium(long commission) {
        // Created with a balance of 0 and then promoted by setting role in place on the account
        // object.
        Store.Account account = TestApp.newAccount(0);
        account.role = "Premium";
        // A zero or negative commission skips the credit. The tests expect a positive credit to
        // land in komisi while the balance stays 0.
        if (commission > 0) {
            TestApp.server().store.credit(account, commission, "Komisi awal");
        }
        return account;
    }

    private static Activity downlineTab(Store.Account account) {
        Activity main = TestApp.launchSignedIn(account);
        // Waits until tv_balance shows "Rp", the sign that the user info has loaded, before
        // switching tabs.
        TestApp.waitFor("the user info", () -> ((TextView) main.findViewById(R.id.tv_balance)).getText().toString().contains("Rp"));
        main.findViewById(R.id.downlineFragment).performClick();
        // The toolbar button appearing marks that the Downline tab's view is in place.
        TestApp.waitFor("the Downline tab", () -> main.findViewById(TOOLBAR_BUTTON) != null);
        return main;
    }

    /** Clicks the Premium toolbar button and picks the menu entry. */
    private static void openMenu(Activity main, int entry) {
        View button = main.findViewById(TOOLBAR_BUTTON);
        // Asserting VISIBLE first makes a non-Premium account fail here rather than at the popup.
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertNotNull(menu);
        // Robolectric's shadow exposes the popup's click listener. Calling it with the item looked
        // up by the entry id acts as a tap on that item.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(entry));
        // The condition is true at once, so this call matters only for whatever waitFor does
        // around its check.
        TestApp.waitFor("idle", () -> true);
    }

    private static Activity openWithdraw(Store.Account account) {
        Activity main = downlineTab(account);
        openMenu(main, R.id.downlineWithdrawFragment);
        TestApp.waitFor("the amounts", () -> main.findViewById(R.id.rv_withdraw_nominal) != null);
        return main;
    }

    /** Picks the amount row, types the PIN in the confirm sheet and taps "Tarik Sekarang"; waits for the result. */
    private static void withdraw(Activity main, int row, String pin) {
        RecyclerView amounts = main.findViewById(R.id.rv_withdraw_nominal);
        // A RecyclerView has only its laid-out rows as children. The count must exceed row before
        // getChildAt(row) returns a view.
        TestApp.waitFor("the amount rows on screen", () -> amounts.getChildCount() > row);
        amounts.getChildAt(row).performClick();
        // The confirm sheet is recognised by a btn_confirmation inside the latest showing dialog.
        TestApp.waitFor("the confirm sheet", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.btn_confirmation) != null;
        });
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Tarik Sekarang", ((TextView) sheet.findViewById(R.id.btn_confirmation)).getText().toString());
        ((EditText) sheet.findViewById(R.id.et_pin)).setText(pin);
        sheet.findViewById(R.id.btn_confirmation).performClick();
        // Requires a non-empty ssTitle and a visible ssButton, so a status sheet that has not yet
        // received its result does not pass.
        TestApp.waitFor("the result", () -> {
            Dialog d = statusSheet();
            return d != null && d.isShowing() && d.findViewById(R.id.ssTitle) != null
                    && !((TextView) d.findViewById(R.id.ssTitle)).getText().toString().isEmpty()
                    && d.findViewById(R.id.ssButton).getVisibility() == View.VISIBLE;
        });
    }

    private static Dialog statusSheet() {
        return ShadowDialog.getLatestDialog();
    }

    private static String statusTitle() {
        TestApp.waitFor("the status sheet", () -> statusSheet() != null && statusSheet().findViewById(R.id.ssTitle) != null
                && !((TextView) statusSheet().findViewById(R.id.ssTitle)).getText().toString().isEmpty());
        return ((TextView) statusSheet().findViewById(R.id.ssTitle)).getText().toString();
    }

    private static String statusMessage() {
        // Does not wait; the callers first call statusTitle, which does.
        return ((TextView) statusSheet().findViewById(R.id.ssMessage)).getText().toString();
    }

    private static String listText(Activity main) {
        StringBuilder b = new StringBuilder();
        // TestApp.collect fills the builder, starting from the window's decor view.
        collect(main.getWindow().getDecorView(), b);
        return b.toString();
    }
}
