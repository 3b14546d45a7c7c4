/*
 * Drives the account-settings screens end to end under Robolectric against the stub server. Each
 * test creates an account in the server's Store, signs in through TestApp, and opens a page from
 * the Account tab with openPage. It then acts on the page's views and dialogs and checks both the
 * screen (status sheet text, titles, field errors) and the Store's account fields. The helpers
 * find views by id or by shown text, poll through TestApp.waitFor, and reach dialogs as
 * ShadowDialog's latest dialog, so steps must follow the order the screens show them in.
 */
package id.lanmerio.whitelabel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import id.lanmerio.whitelabel.view.account.AccountActivity;
import id.lanmerio.whitelabel.view.account.AccountPinSetFragment;
import id.lanmerio.whitelabel.view.account.CameraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;

import stubserver.Store;

/** Account settings (J31-J39): each page opened from a row of the Account tab of the main menu. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {
    /**
     * The six single-digit boxes of the code screen, in the order type fills them.
     */
    private static final int[] OTP = {R.id.otp_digit1, R.id.otp_digit2, R.id.otp_digit3, R.id.otp_digit4, R.id.otp_digit5, R.id.otp_digit6};
    /**
     * The six PIN boxes, used for both the new PIN and its confirmation on the same page.
     */
    private static final int[] PIN = {R.id.edit_text_number_1, R.id.edit_text_number_2, R.id.edit_text_number_3,
            R.id.edit_text_number_4, R.id.edit_text_number_5, R.id.edit_text_number_6};

    @Test
    public void upgradeToPremiumIsPaidFromTheBalance() {
        // With 80,000 before and 30,000 asserted after, the upgrade takes 50,000 from the balance.
        Store.Account account = TestApp.newAccount(80_000);
        AccountActivity activity = openPage(account, "Upgrade Premium");
        View root = root(activity);
        // The terms page loads before its upgrade button is shown, so the test waits for that
        // button before clicking.
        TestApp.waitFor("the upgrade terms", () -> root.findViewById(R.id.btn_upgrade).isShown());
        root.findViewById(R.id.btn_upgrade).performClick();
        answerYes();
        waitStatus("Selamat, akun Anda sekarang Premium");
        assertEquals("Premium", account.role);
        assertEquals(30_000, account.balance);
    }

    @Test
    public void identityVerificationUploadsThreePhotos() {
        Store.Account account = TestApp.newAccount(0);
        AccountActivity activity = openPage(account, "Data Diri");
        // All three photos are taken before the form is filled, each one round-tripping through
        // CameraActivity.
        takePhotos(activity);
        View root = root(activity);
        ((EditText) root.findViewById(R.id.verify_input_1)).setText("3201123456780001");
        ((EditText) root.findViewById(R.id.verify_input_2)).setText("Budi Santoso");
        root.findViewById(R.id.submit_verification).performClick();
        waitStatus("Data verifikasi terkirim dan sedang diperiksa");
        // The server accepts the 16-digit number and sets the status to PROCESS while it is being
        // checked.
        assertEquals("PROCESS", account.verifyStatus);
        assertEquals("3201123456780001", account.verification.get("nik").getAsString());
    }

    @Test
    public void identityVerificationShowsTheServersFieldError() {
        Store.Account account = TestApp.newAccount(0);
        AccountActivity activity = openPage(account, "Data Diri");
        takePhotos(activity);
        View root = root(activity);
        ((EditText) root.findViewById(R.id.verify_input_1)).setText("32011234");
        ((EditText) root.findViewById(R.id.verify_input_2)).setText("Budi Santoso");
        root.findViewById(R.id.submit_verification).performClick();
        // An 8-digit number is refused by the server, whose field message appears in the status
        // sheet, and the status stays NONE.
        waitStatus("NIK harus 16 angka");
        assertEquals("NONE", account.verifyStatus);
    }

    @Test
    public void outletNameIsSaved() {
        Store.Account account = TestApp.newAccount(0);
        AccountActivity activity = openPage(account, "Data Outlet");
        View root = root(activity);
        ((EditText) root.findViewById(R.id.et_outlet)).setText("Toko Makmur");
        root.findViewById(R.id.btn_save).performClick();
        answerYes();
        waitStatus("Data outlet disimpan");
        assertEquals("Toko Makmur", account.outlet);
    }

    @Test
    public void otpConfirmsTheAccountBeforeAPinChange() {
        Store.Account account = TestApp.newAccount(0);
        AccountActivity activity = openPage(account, "Ubah PIN");
        View root = root(activity);
        click(root, "WhatsApp ke ");
        TestApp.waitFor("the code boxes", () -> root.findViewById(R.id.btn_verify).isShown());
        // lastCode gives the most recent code the stub server issued for this phone.
        String code = TestApp.server().store.lastCode(account.phone);
        // A code different from the real one is typed first: 111111 when the real code is 000000,
        // and 000000 otherwise.
        type(root, OTP, code.equals("000000") ? "111111" : "000000");
        root.findViewById(R.id.btn_verify).performClick();
        waitStatus("Kode verifikasi salah");
        // The same boxes are overwritten and the page takes a second try, now with the real code.
        type(root, OTP, code);
        root.findViewById(R.id.btn_verify).performClick();
        TestApp.waitFor("the PIN page", () -> currentPage(activity) instanceof AccountPinSetFragment);
        // After a successful check, the title reads Ubah PIN again, now on the PIN page.
        assertEquals("Ubah PIN", ((TextView) root(activity).findViewById(R.id.txv_title)).getText().toString());
    }

    @Test
    public void pinIsChangedWithConfirmation() {
        Store.Account account = TestApp.newAccount(0);
        View root = pinPageAfterOtp(account);
        // 777777 goes to the server like any other new PIN.
        type(root, PIN, "777777");
        // Six typed digits move the page to its confirmation step without a button press.
        assertEquals("Konfirmasi PIN", ((TextView) root.findViewById(R.id.txv_title)).getText().toString());
        type(root, PIN, "777777");
        waitStatus("PIN berhasil diubah");
        assertEquals("777777", account.pin);
    }

    @Test
    public void pinConfirmationMismatchKeepsTheOldPin() {
        Store.Account account = TestApp.newAccount(0);
        View root = pinPageAfterOtp(account);
        type(root, PIN, "246810");
        type(root, PIN, "246811");
        waitStatus("Konfirmasi Pin tidak cocok");
        // 123456 is the PIN a new account starts with, so a mismatch leaves it untouched.
        assertEquals("123456", account.pin);
    }

    @Test
    public void transactionPinIsSwitchedOff() {
        Store.Account account = TestApp.newAccount(0);
        AccountActivity activity = openPage(account, "PIN Transaksi");
        View root = root(activity);
        // A new account starts with the transaction PIN on, so the button offers to turn it off;
        // after saving, it offers the reverse.
        assertEquals("Nonaktifkan PIN Transaksi", ((TextView) root.findViewById(R.id.btn_save)).getText().toString());
        root.findViewById(R.id.btn_save).performClick();
        answerYes();
        waitStatus("PIN transaksi dinonaktifkan");
        assertEquals("DISABLED", account.pinTrx);
        assertEquals("Aktifkan PIN Transaksi", ((TextView) root.findViewById(R.id.btn_save)).getText().toString());
    }

    @Test
    public void securityQuestionIsSavedAndAWrongPinShownUnderItsField() {
        Store.Account account = TestApp.newAccount(0);
        AccountActivity activity = openPage(account, "Pertanyaan Keamanan");
        View root = root(activity);
        root.findViewById(R.id.security_question).performClick();
        // The first entry of the app's question array, which the sheet lists as a row.
        String question = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.security_questions)[0];
        click(sheetRoot(), question);
        assertEquals(question, ((TextView) root.findViewById(R.id.security_question)).getText().toString());
        ((EditText) root.findViewById(R.id.security_answer)).setText("Kucing");
        ((EditText) root.findViewById(R.id.confirm_password)).setText("654321");
        root.findViewById(R.id.btn_login).performClick();
        // A wrong PIN shows under its field rather than in a status sheet, and nothing is saved.
        TestApp.waitFor("the PIN error", () -> root.findViewById(R.id.txv_password_validation).isShown());
        assertEquals("PIN salah", ((TextView) root.findViewById(R.id.txv_password_validation)).getText().toString());
        assertEquals(null, account.securityQuestion);
        ((EditText) root.findViewById(R.id.confirm_password)).setText("123456");
        root.findViewById(R.id.btn_login).performClick();
        // With 123456, the account's starting PIN, the same form saves both the question and the
        // answer.
        waitStatus("Pertanyaan keamanan disimpan");
        assertEquals(question, account.securityQuestion);
        assertEquals("Kucing", account.securityAnswer);
    }

    @Test
    public void deleteAccountSignsOut() {
        Store.Account account = TestApp.newAccount(0);
        AccountActivity activity = openPage(account, "Hapus Akun");
        View root = root(activity);
        ((EditText) root.findViewById(R.id.et_pin)).setText("111111");
        root.findViewById(R.id.btn_delete).performClick();
        answerYes();
        waitStatus("PIN salah");
        assertNotNull(TestApp.server().store.account(account.phone));
        // The error sheet is closed so the form can be used for the second attempt.
        closeStatus();
        ((EditText) root.findViewById(R.id.et_pin)).setText("123456");
        root.findViewById(R.id.btn_delete).performClick();
        answerYes();
        // The correct PIN deletes the account on the server and clears the saved token; the app
        // then starts OnboardActivity.
        TestApp.waitFor("the launcher", () -> TestApp.started(OnboardActivity.class) != null);
        assertEquals(null, TestApp.server().store.account(account.phone));
        assertEquals(null, activity.getSharedPreferences("account", 0).getString("token", null));
    }

    @Test
    public void passwordIsChanged() {
        Store.Account account = TestApp.newAccount(0);
        // The old password is set directly in the Store so the form's first field can match it.
        account.password = "lama123";
        AccountActivity activity = openPage(account, "Ubah Kata Sandi");
        View root = root(activity);
        ((EditText) root.findViewById(R.id.et_old_password)).setText("lama123");
        ((EditText) root.findViewById(R.id.et_new_password)).setText("rahasia9");
        ((EditText) root.findViewById(R.id.et_confirm_password)).setText("rahasia9");
        root.findViewById(R.id.btn_save).performClick();
        answerYes();
        waitStatus("Kata sandi berhasil diubah");
        assertEquals("rahasia9", account.password);
    }

    /** Opens "Ubah PIN" and passes its OTP check with the code the server sent. */
    private static View pinPageAfterOtp(Store.Account account) {
        AccountActivity activity = openPage(account, "Ubah PIN");
        View root = root(activity);
        // Uses the SMS row, while the OTP test uses the other channel; both lead to the same code
        // boxes.
        click(root, "SMS ke ");
        TestApp.waitFor("the code boxes", () -> root.findViewById(R.id.btn_verify).isShown());
        type(root, OTP, TestApp.server().store.lastCode(account.phone));
        root.findViewById(R.id.btn_verify).performClick();
        TestApp.waitFor("the PIN page", () -> currentPage(activity) instanceof AccountPinSetFragment);
        return root(activity);
    }

    /** KTP, selfie and document: each card's tip sheet opens CameraActivity, which takes a preview frame. */
    private static void takePhotos(AccountActivity activity) {
        // The camera permission is granted before any card is tapped, so CameraActivity starts
        // with it already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        for (int card : new int[]{R.id.card_ktp, R.id.card_selfie, R.id.card_document}) {
            root(activity).findViewById(card).performClick();
            TestApp.waitFor("the tip sheet", () -> true);
            sheetRoot().findViewById(R.id.btn_confirm).performClick();
            // The tip sheet's confirm button starts CameraActivity through an intent, which the
            // test captures and starts itself with Robolectric.
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(CameraActivity.class.getName(), intent.getComponent().getClassName());
            CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
            SurfaceView surface = camera.findViewById(R.id.preview_view);
            ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(surface)).getFakeSurfaceHolder();
            // Each registered callback is told the surface exists, as a real surface would report,
            // so the activity can start its preview.
            for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
                callback.surfaceCreated(holder);
            }
            assertTrue(shadowOf(camera.camera).isPreviewing());
            camera.findViewById(R.id.btn_capture).performClick();
            // One 640×480 frame at 1.5 bytes per pixel (460,800 zero bytes) is delivered after the
            // capture press, so the activity takes it as the photo and finishes.
            shadowOf(camera.camera).invokePreviewCallback(new byte[640 * 480 * 3 / 2]);
            assertTrue(camera.isFinishing());
            // The camera's result code and intent are passed back to AccountActivity as its
            // activity result for that intent.
            shadowOf(activity).receiveResult(intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
            TestApp.waitFor("the photo", () -> true);
        }
    }

    /** Signs in, opens the Account tab, clicks the row and returns the AccountActivity it starts. */
    private static AccountActivity openPage(Store.Account account, String row) {
        Activity main = TestApp.launchSignedIn(account);
        main.findViewById(R.id.accountFragment).performClick();
        click(main.getWindow().getDecorView(), row);
        // A one-element array lets the lambda store the started activity, since a lambda can only
        // capture effectively final locals.
        AccountActivity[] started = new AccountActivity[1];
        TestApp.waitFor("AccountActivity", () -> (started[0] = TestApp.started(AccountActivity.class)) != null);
        TestApp.waitFor("the page", () -> true);
        return started[0];
    }

    private static View root(Activity activity) {
        // The decor view covers the whole window, so searches also reach the toolbar and header
        // views.
        return activity.getWindow().getDecorView();
    }

    private static View sheetRoot() {
        // Waits until some dialog is showing, then searches that dialog's window instead of the
        // activity's.
        TestApp.waitFor("a sheet", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static Fragment currentPage(FragmentActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_account);
        // The nav host's primary navigation fragment is the page currently shown.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Presses the positive button of the confirm dialog. */
    private static void answerYes() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // android.R.id.button1 is the positive button of an alert dialog.
        dialog.findViewById(android.R.id.button1).performClick();
        TestApp.waitFor("the answer", () -> true);
    }

    /** Waits for the status sheet to show the message. */
    private static void waitStatus(String message) {
        TestApp.waitFor("the status " + message, () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The latest dialog may be one without the message view, such as a confirm dialog, so
            // a null message view counts as not yet shown.
            TextView text = dialog == null ? null : dialog.findViewById(R.id.ssMessage);
            // startsWith lets a message that runs on past the expected text still match.
            return text != null && dialog.isShowing() && text.getText().toString().startsWith(message);
        });
    }

    /** Closes the status sheet ("Tutup"). */
    private static void closeStatus() {
        ShadowDialog.getLatestDialog().findViewById(R.id.ssButton).performClick();
        TestApp.waitFor("the sheet closed", () -> true);
    }

    private static void type(View root, int[] ids, String digits) {
        // digits must have at least as many characters as ids; each box gets one character, in
        // order.
        for (int i = 0; i < ids.length; i++) {
            ((EditText) root.findViewById(ids[i])).setText(digits.substring(i, i + 1));
        }
        // The trailing wait lets the screen react to the last digit, for example the PIN page
        // moving to its confirmation step.
        TestApp.waitFor("the entry", () -> true);
    }

    /** Clicks the clickable view holding a shown text that starts with the prefix. */
    private static void click(View root, String prefix) {
        View[] found = new View[1];
        TestApp.waitFor(prefix, () -> (found[0] = withText(root, prefix)) != null);
        View item = found[0];
        // Climbs from the matched text to the nearest ancestor with a click listener, since the
        // text may sit inside a clickable container.
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        TestApp.waitFor("the click", () -> true);
    }

    private static View withText(View view, String text) {
        // The search is depth-first in child order, so the first shown match in layout order wins;
        // hidden views are skipped through isShown.
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
