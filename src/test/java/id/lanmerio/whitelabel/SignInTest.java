/*
 * Drives the launcher's sign-in, sign-up, PIN reset, sign-out and session-expiry flows under
 * Robolectric by typing into views and polling with TestApp.waitFor until the expected screen
 * appears. The server side is TestApp.server().store, which hands out one-time codes, accounts and
 * tokens that the assertions then read back. On the device side, the session token lives under
 * "token" in the "account" shared preferences and is read by prefToken. The helpers chain
 * together: launcher waits for the sign-in screen and tenant config, askCode and pickMethod return
 * the code the store sent, digits fills the boxes, and failure and closeSheet read and dismiss the
 * error sheet.
 */
package id.lanmerio.whitelabel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import id.lanmerio.whitelabel.view.sign.SignInFragment;
import id.lanmerio.whitelabel.view.sign.SignPinFragment;
import id.lanmerio.whitelabel.view.sign.SignVerifyMethodFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/** Sign-in, sign-up, forgotten PIN, sign-out and session expiry (J1-J5) from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * The six code boxes in order; digits writes character i of the code into box i, so a code
     * shorter than six characters makes substring throw.
     */
    private static final int[] OTP = {R.id.otp_digit1, R.id.otp_digit2, R.id.otp_digit3, R.id.otp_digit4, R.id.otp_digit5, R.id.otp_digit6};
    /**
     * The six PIN boxes, filled the same way as the code boxes.
     */
    private static final int[] PIN = {R.id.pin_digit1, R.id.pin_digit2, R.id.pin_digit3, R.id.pin_digit4, R.id.pin_digit5, R.id.pin_digit6};

    @Test
    public void signInWithCodeAndPin() {
        Store.Account account = TestApp.newAccount(0);
        OnboardActivity a = launcher();
        String code = askCode(a, account.phone);
        digits(a, OTP, code);
        waitFor(a, SignPinFragment.class);
        // An existing account enters its PIN once; the sign-up and reset flows below type it a
        // second time as a confirmation.
        digits(a, PIN, "123456");
        MainActivity main = mainMenu();
        String token = prefToken();
        // The token saved on the device must resolve on the server to this very account object,
        // not just an equal one.
        assertSame(account, TestApp.server().store.accountForToken(token));
        assertTrue(main.getIntent().getBooleanExtra("login", false));
        assertTrue(main.getIntent().getStringExtra("userInfoString").contains(account.phone));
        // The push token reaches the server after the main menu opens, so it is polled rather than
        // asserted at once.
        TestApp.waitFor("the push token upload", () -> TestApp.server().store.pushTokens.containsKey(account.phone));
    }

    @Test
    public void signUpCreatesTheAccount() {
        Store store = TestApp.server().store;
        Store.Account referrer = TestApp.newAccount(0);
        // Adding nextId to a fixed base gives each run an unused number, e.g. nextId 5 gives
        // "081320000005".
        String phone = "0813" + (20000000 + store.nextId());
        OnboardActivity a = launcher();
        a.findViewById(R.id.btn_forget_password).performClick();
        waitFor(a, id.lanmerio.whitelabel.view.sign.SignUpFragment.class);
        // On this screen the name goes into et_phone_number and the number into et_password; the
        // later checks on account.name and store.account(phone) confirm this mapping.
        text(a, R.id.et_phone_number, "Sari Dewi");
        text(a, R.id.et_password, phone);
        text(a, R.id.et_referral_code, referrer.referralCode);
        // Registering stays disabled until both terms checkboxes below have been clicked.
        assertFalse(a.findViewById(R.id.btn_register).isEnabled());
        a.findViewById(R.id.ch_term_navigate).performClick();
        a.findViewById(R.id.ch_term_agreed).performClick();
        a.findViewById(R.id.btn_register).performClick();
        digits(a, OTP, pickMethod(a, phone));
        waitFor(a, SignPinFragment.class);
        digits(a, PIN, "246810");
        // The second entry is the confirmation; only a matching pair creates the account (see
        // signUpPinConfirmationMustMatch).
        digits(a, PIN, "246810");
        mainMenu();
        Store.Account account = store.account(phone);
        assertNotNull(account);
        assertEquals("Sari Dewi", account.name);
        assertTrue(account.pinIs("246810"));
        // The new account records its referrer by phone number, although the referral code was
        // what was typed.
        assertEquals(referrer.phone, account.referrer);
        assertSame(account, store.accountForToken(prefToken()));
    }

    @Test
    public void forgottenPinIsReset() {
        Store.Account account = TestApp.newAccount(0);
        OnboardActivity a = launcher();
        digits(a, OTP, askCode(a, account.phone));
        waitFor(a, SignPinFragment.class);
        a.findViewById(R.id.login_pin_forget).performClick();
        // The code read right after the tap may still be the sign-in code; passing it to
        // pickMethod makes it wait for a different, newly sent code.
        String first = TestApp.server().store.lastCode(account.phone);
        waitFor(a, SignVerifyMethodFragment.class);
        String code = pickMethod(a, account.phone, first);
        digits(a, OTP, code);
        waitFor(a, SignPinFragment.class);
        digits(a, PIN, "654321");
        digits(a, PIN, "654321");
        mainMenu();
        assertTrue(account.pinIs("654321"));
        assertSame(account, TestApp.server().store.accountForToken(prefToken()));
    }

    @Test
    public void signOutEndsTheSession() {
        Store.Account account = TestApp.newAccount(0);
        MainActivity main = (MainActivity) TestApp.launchSignedIn(account);
        // Kept so that, after logging out, the test can check the server no longer accepts it.
        String token = prefToken();
        main.findViewById(R.id.accountFragment).performClick();
        TestApp.waitFor("the logout button", () -> main.findViewById(R.id.btn_logout) != null);
        main.findViewById(R.id.btn_logout).performClick();
        // The latest dialog is the logout confirmation; its message text is checked before
        // confirming.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Anda yakin ingin keluar?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        OnboardActivity back = backAtSignIn();
        assertNull(TestApp.server().store.accountForToken(token));
        assertNull(prefToken());
        assertNotNull(back.findViewById(R.id.btn_login));
    }

    @Test
    public void expiredSessionGoesBackToSignIn() {
        Store.Account account = TestApp.newAccount(0);
        MainActivity main = (MainActivity) TestApp.launchSignedIn(account);
        TestApp.waitFor("the balance", () -> main.findViewById(R.id.tv_balance) != null);
        // The token is revoked only on the server, so the app still holds it and finds out on its
        // next request.
        TestApp.server().store.revoke(prefToken());
        // Back on Home, the dashboard asks the server for the account with the old token.
        main.findViewById(R.id.accountFragment).performClick();
        TestApp.waitFor("the Account tab", () -> main.findViewById(R.id.btn_logout) != null);
        main.findViewById(R.id.homeFragment).performClick();
        // Reaching sign-in again and finding no stored token shows the rejected session was both
        // left and forgotten.
        backAtSignIn();
        assertNull(prefToken());

        // A wrong token kept on the device: the launcher stays at sign-in and forgets it.
        RuntimeEnvironment.getApplication().getSharedPreferences("account", 0).edit().putString("token", "wrong").commit();
        // A fresh launch with the bad token stored must stay on sign-in and never start the main
        // menu.
        OnboardActivity again = launcher();
        TestApp.waitFor("the token to be dropped", () -> prefToken() == null);
        assertTrue(again.findViewById(R.id.btn_login).isShown());
        assertNull(TestApp.started(MainActivity.class));
    }

    @Test
    public void rotatedMainMenuKeepsOneSessionObserverAndStillEndsAnExpiredSession() {
        Activity signedIn = TestApp.launchSignedIn(TestApp.newAccount(0));
        // The observer description of navigationEvents is taken before rotation; an equal
        // description afterwards shows the recreated activity did not register a second observer.
        String before = TestApp.observers(((MainActivity) signedIn).getSharedViewModel().navigationEvents);
        MainActivity main = (MainActivity) TestApp.rotate(signedIn);
        assertEquals(before, TestApp.observers(main.getSharedViewModel().navigationEvents));
        // Revoking after rotation checks that the remaining observer still reacts and sends the
        // user to sign-in.
        TestApp.server().store.revoke(prefToken());
        main.findViewById(R.id.accountFragment).performClick();
        TestApp.waitFor("the Account tab", () -> main.findViewById(R.id.btn_logout) != null);
        main.findViewById(R.id.homeFragment).performClick();
        backAtSignIn();
    }

    @Test
    public void signInErrors() {
        Store.Account account = TestApp.newAccount(0);
        OnboardActivity a = launcher();
        // Empty phone number.
        a.findViewById(R.id.btn_login).performClick();
        // Tapping sign-in with an empty number keeps SignInFragment and shows the failure sheet
        // with this message.
        assertEquals("Nomor HP wajib diisi", failure(a, SignInFragment.class));
        closeSheet(a, SignInFragment.class);
        // Wrong code: the boxes are emptied, and the right code still works.
        String code = askCode(a, account.phone);
        // Picks a code that cannot be the right one: if the sent code is "000000", "111111" is
        // typed, otherwise "000000".
        digits(a, OTP, code.equals("000000") ? "111111" : "000000");
        assertEquals("Kode verifikasi salah", failure(a, SignVerifyMethodFragment.class));
        // The last box being empty shows the wrong code cleared the boxes.
        assertEquals("", ((TextView) a.findViewById(R.id.otp_digit6)).getText().toString());
        closeSheet(a, SignVerifyMethodFragment.class);
        // The right code is still accepted after a failed attempt.
        digits(a, OTP, code);
        waitFor(a, SignPinFragment.class);
        // Wrong PIN.
        digits(a, PIN, "999999");
        assertEquals("PIN salah", failure(a, SignPinFragment.class));
        // 777777 is checked by the server like any other PIN.
        closeSheet(a, SignPinFragment.class);
        digits(a, PIN, "777777");
        // Both wrong PINs leave no token on the device and no main menu started.
        assertEquals("PIN salah", failure(a, SignPinFragment.class));
        assertNull(prefToken());
        assertNull(TestApp.started(MainActivity.class));
    }

    @Test
    public void codeChannelsOpenedTwiceKeepOneObserver() {
        Store.Account account = TestApp.newAccount(0);
        OnboardActivity a = launcher();
        text(a, R.id.et_password, account.phone);
        a.findViewById(R.id.btn_login).performClick();
        waitFor(a, SignVerifyMethodFragment.class);
        // Going back from the code channels and opening them again must not leave the first
        // screen's observer attached.
        a.getOnBackPressedDispatcher().onBackPressed();
        waitFor(a, SignInFragment.class);
        a.findViewById(R.id.btn_login).performClick();
        pickMethod(a, account.phone);
        // Exactly one observer on verifyState means the second visit replaced the first rather
        // than adding to it.
        assertEquals("1", TestApp.observers(((SignVerifyMethodFragment) current(a)).getViewModel().verifyState));
    }

    @Test
    public void signUpPinConfirmationMustMatch() {
        // A 30000000 base keeps these numbers apart from the 20000000 range used by the sign-up
        // test.
        String phone = "0813" + (30000000 + TestApp.server().store.nextId());
        OnboardActivity a = launcher();
        a.findViewById(R.id.btn_forget_password).performClick();
        waitFor(a, id.lanmerio.whitelabel.view.sign.SignUpFragment.class);
        text(a, R.id.et_phone_number, "Tono");
        text(a, R.id.et_password, phone);
        a.findViewById(R.id.ch_term_navigate).performClick();
        a.findViewById(R.id.ch_term_agreed).performClick();
        a.findViewById(R.id.btn_register).performClick();
        digits(a, OTP, pickMethod(a, phone));
        waitFor(a, SignPinFragment.class);
        digits(a, PIN, "135790");
        // The confirmation differs in its last digit, so the sheet must report the mismatch and
        // the server must have no account for the number.
        digits(a, PIN, "135791");
        assertEquals("Konfirmasi Pin tidak cocok dengan Pin sebelumnya!", failure(a, SignPinFragment.class));
        assertNull(TestApp.server().store.account(phone));
    }

    private static OnboardActivity launcher() {
        TestApp.server();
        OnboardActivity a = Robolectric.buildActivity(OnboardActivity.class).setup().get();
        waitFor(a, SignInFragment.class);
        // Screens are not used until the tenant config is saved, detected by "app_code" in the
        // "assets" preference.
        TestApp.waitFor("the tenant config", () -> a.getSharedPreferences("application", 0).getString("assets", "").contains("app_code"));
        return a;
    }

    /** Types the phone, taps "Masuk", picks the first channel and returns the code the server sent. */
    private static String askCode(OnboardActivity a, String phone) {
        text(a, R.id.et_password, phone);
        a.findViewById(R.id.btn_login).performClick();
        // The first channel sends the code; the store's last code for this phone is what the
        // caller types.
        return pickMethod(a, phone);
    }

    /**
     * A null previous code lets any code the store holds for the phone count as the new one.
     */
    private static String pickMethod(OnboardActivity a, String phone) {
        return pickMethod(a, phone, null);
    }

    private static String pickMethod(OnboardActivity a, String phone, String before) {
        Store store = TestApp.server().store;
        TestApp.waitFor("the code channels", () -> current(a) instanceof SignVerifyMethodFragment
                && a.findViewById(R.id.btn_resend_code) != null && a.findViewById(R.id.btn_resend_code).isShown());
        TextView method = a.findViewById(R.id.btn_resend_code);
        // The single channel button must name WhatsApp and the typed number before it is clicked.
        assertEquals("WhatsApp ke " + phone, method.getText().toString());
        method.performClick();
        // Waits until the boxes are visible and the store holds a code for the phone that differs
        // from before, so a stale code is never returned.
        TestApp.waitFor("the code boxes", () -> a.findViewById(R.id.otp_digit1).isShown()
                && store.lastCode(phone) != null && !store.lastCode(phone).equals(before));
        return store.lastCode(phone);
    }

    private static void text(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    private static void digits(Activity a, int[] ids, String value) {
        for (int i = 0; i < ids.length; i++) {
            ((TextView) a.findViewById(ids[i])).setText(value.substring(i, i + 1));
        }
        TestApp.waitFor("the digits", () -> true);
    }

    /**
     * Returns the screen shown inside the nav_host_sign host, or null while that host does not
     * exist yet.
     */
    private static Fragment current(FragmentActivity a) {
        Fragment host = a.getSupportFragmentManager().findFragmentById(R.id.nav_host_sign);
        return host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static void waitFor(OnboardActivity a, Class<? extends Fragment> screen) {
        // Besides the type, a created view is required so that findViewById calls after this reach
        // the new screen.
        TestApp.waitFor(screen.getSimpleName(), () -> screen.isInstance(current(a)) && current(a).getView() != null);
    }

    /** The message of the "Gagal" status sheet shown over the screen. */
    private static String failure(OnboardActivity a, Class<? extends Fragment> screen) {
        assertTrue(screen.isInstance(current(a)));
        // Waits for a showing dialog that has the status sheet's message view, since another
        // dialog may be the latest one at first.
        TestApp.waitFor("the status sheet", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.ssMessage) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Gagal", ((TextView) sheet.findViewById(R.id.ssTitle)).getText().toString());
        return ((TextView) sheet.findViewById(R.id.ssMessage)).getText().toString();
    }

    private static void closeSheet(OnboardActivity a, Class<? extends Fragment> screen) {
        assertTrue(screen.isInstance(current(a)));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Clicking the sheet's button and waiting for it to hide lets the next input reach the
        // screen underneath.
        sheet.findViewById(R.id.ssButton).performClick();
        TestApp.waitFor("the sheet to close", () -> !sheet.isShowing());
    }

    private static MainActivity mainMenu() {
        MainActivity[] main = new MainActivity[1];
        // The one-element array lets the lambda keep the found activity for use after the wait.
        TestApp.waitFor("the main menu", () -> (main[0] = TestApp.started(MainActivity.class)) != null);
        assertFalse(main[0].isFinishing());
        return main[0];
    }

    private static OnboardActivity backAtSignIn() {
        OnboardActivity[] back = new OnboardActivity[1];
        TestApp.waitFor("the sign-in screen", () -> (back[0] = TestApp.started(OnboardActivity.class)) != null);
        waitFor(back[0], SignInFragment.class);
        return back[0];
    }

    private static String prefToken() {
        // Null means no session is stored on the device.
        return RuntimeEnvironment.getApplication().getSharedPreferences("account", 0).getString("token", null);
    }
}
