/*
 * Drives the prepaid purchase screens end to end under Robolectric against the stub server. Each
 * test creates an account in the server's Store, signs in through TestApp, taps a product group on
 * Home to reach PurchaseActivity, then types a destination, picks a product or operator, enters
 * the PIN in the latest dialog and taps the apply button. Results are read back from the status
 * text, from account.balance and from the account's "prabayar" history in the same Store. Screens
 * load asynchronously, so every lookup goes through TestApp.waitFor or waitText. Two tests depend
 * on the catalog's FF_OMNI flag, which errorPaths switches off and restores.
 */
package id.lanmerio.whitelabel;

import static id.lanmerio.whitelabel.TestApp.waitStatus;
import static id.lanmerio.whitelabel.TestApp.click;
import static id.lanmerio.whitelabel.TestApp.find;
import static id.lanmerio.whitelabel.TestApp.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import androidx.lifecycle.ViewModelProvider;

import app.purchase.prabayar.PurchaseViewModel;
import id.lanmerio.whitelabel.view.purchase.PurchaseActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/** Prepaid purchases (J9-J12): from Home through PurchaseActivity to the server. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    @Test
    public void buysPrepaidProductByPrefix() {
        // The balance lives in the server's Store, so whatever the server charges shows up in
        // account.balance without another request.
        Store.Account account = TestApp.newAccount(100_000);
        PurchaseActivity buy = openGroup(account, "Pulsa");
        ((TextView) buy.findViewById(R.id.destination_number)).setText("081299990000");
        // The product list follows the typed number, as the unknown-prefix case in errorPaths
        // shows, so the label has to be waited for before it can be tapped.
        click(waitText(buy.getWindow().getDecorView(), "Telkomsel 5.000"));
        // Read straight after the click because getLatestDialog returns only the dialog shown most
        // recently, and here that is the purchase sheet.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.txtNote)).setText("123456");
        // 123456 is the PIN the server accepts; errorPaths shows 654321 is refused.
        sheet.findViewById(R.id.btnAccountApply).performClick();
        String shown = waitStatus();
        assertTrue(shown, shown.startsWith("Berhasil"));
        // The 5.000 product is charged 5,500: 100,000 - 5,500 leaves 94,500.
        assertEquals(100_000 - 5_500, account.balance);
        List<JsonObject> txs = txs(account);
        assertEquals(1, txs.size());
        assertEquals("081299990000", txs.get(0).get("destination").getAsString());
        assertEquals("TSEL5", txs.get(0).get("product_id").getAsString());
        // Back hands the main menu the history tab (Prabayar) to show.
        ShadowDialog.getLatestDialog().dismiss();
        buy.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(buy.isFinishing());
        // The default 0 is not a view id, so a result without the "menu" extra fails this check.
        assertEquals(R.id.histories, shadowOf(buy).getResultIntent().getIntExtra("menu", 0));
    }

    @Test
    public void premiumMemberSetsSellingPrice() {
        Store.Account account = TestApp.newAccount(100_000);
        // Only the role changes: the sheet then shows the accountTrxPin field and a "Cashback
        // (Premium)" line, which a Member sheet is not checked for.
        account.role = "Premium";
        PurchaseActivity buy = openGroup(account, "Pulsa");
        ((TextView) buy.findViewById(R.id.destination_number)).setText("081299990000");
        click(waitText(buy.getWindow().getDecorView(), "Telkomsel 5.000"));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.findViewById(R.id.accountTrxPin).isShown());
        assertNotNull(find(sheet.getWindow().getDecorView(), "Cashback (Premium)"));
        ((TextView) sheet.findViewById(R.id.txtVoucherCode)).setText("7000");
        ((TextView) sheet.findViewById(R.id.txtNote)).setText("123456");
        // For a Premium account the txtVoucherCode field takes the selling price, 7000 here, which
        // is stored as price_selling.
        sheet.findViewById(R.id.btnAccountApply).performClick();
        String shown = waitStatus();
        assertTrue(shown, shown.startsWith("Berhasil"));
        // The same 5,500 is charged but 100 comes back: 100,000 - 5,500 + 100 = 94,600.
        assertEquals(100_000 - 5_500 + 100, account.balance);
        assertEquals(7000, txs(account).get(0).get("price_selling").getAsLong());
    }

    @Test
    public void fillsOwnNumberAndPicksContact() {
        Store.Account account = TestApp.newAccount(100_000);
        PurchaseActivity buy = openGroup(account, "Pulsa");
        TextView number = buy.findViewById(R.id.destination_number);
        // Outside PLN this selector fills in the account's own phone number.
        buy.findViewById(R.id.selector_phone_number).performClick();
        assertEquals(account.phone, number.getText().toString());
        waitText(buy.getWindow().getDecorView(), "Telkomsel 5.000");

        // A single-row cursor with the number in international format, to check how the app
        // normalises it.
        MatrixCursor row = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
        row.addRow(new Object[]{"+62 857-1234-5678"});
        // Registered under the contacts authority so the app's query on the picked data URI
        // reaches this provider, which returns the same row for any query.
        ShadowContentResolver.registerProviderInternal("com.android.contacts", new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri u, String[] c, String s, String[] a, String o) { return row; }
            public String getType(Uri u) { return null; }
            public Uri insert(Uri u, ContentValues v) { return null; }
            public int delete(Uri u, String s, String[] a) { return 0; }
            public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        });
        // Granted before the tap so the app can start the contact picker, whose intent is checked
        // next.
        shadowOf(buy.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        buy.findViewById(R.id.selector_contact).performClick();
        Intent pick = shadowOf(buy).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Hands the picker's result back with a data URI under the fake provider's authority.
        shadowOf(buy).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.contacts/data/7")));
        // "+62 857-1234-5678" is expected as "085712345678": the +62 becomes 0 and spaces and
        // dashes are dropped.
        TestApp.waitFor("the picked number", () -> "085712345678".equals(number.getText().toString()));
        // The new 0857 number switches the list to Indosat products.
        waitText(buy.getWindow().getDecorView(), "Indosat 5.000");
    }

    @Test
    public void checksPlnCustomerBeforeBuying() {
        Store.Account account = TestApp.newAccount(100_000);
        PurchaseActivity buy = openGroup(account, "Token Listrik");
        ((TextView) buy.findViewById(R.id.destination_number)).setText("12345678901");
        // In the Token Listrik group the same selector checks the customer number, and the sheet
        // shows the customer's name and tariff.
        buy.findViewById(R.id.selector_phone_number).performClick();
        TestApp.waitFor("the customer sheet", () -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "SITI AMINAH") != null);
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "R1 / 1300 VA"));
        // Dismissed so the purchase sheet becomes the latest dialog that buyProduct reads.
        ShadowDialog.getLatestDialog().dismiss();
        buyProduct(buy, "Token PLN 20.000", "123456");
        String shown = waitStatus();
        assertTrue(shown, shown.startsWith("Berhasil"));
        // The 20.000 token is charged 20,500.
        assertEquals(100_000 - 20_500, account.balance);
        assertEquals("12345678901", txs(account).get(0).get("destination").getAsString());
    }

    @Test
    public void omniFlagOpensOperatorWebPage() {
        Store.Account account = TestApp.newAccount(100_000);
        PurchaseActivity buy = openGroup(account, "Paket Data");
        ((TextView) buy.findViewById(R.id.destination_number)).setText("081211112222");
        // With FF_OMNI on, picking this operator loads a web page instead of listing products.
        pickOperator(buy, "Telkomsel Data");
        WebView[] page = new WebView[1];
        TestApp.waitFor("the operator page", () -> (page[0] = webView(buy.getWindow().getDecorView())) != null
                && shadowOf(page[0]).getLastLoadedUrl() != null);
        String url = shadowOf(page[0]).getLastLoadedUrl();
        assertTrue(url, url.endsWith("omni/21"));
        // The page's buy link for the 1GB package, as the user taps it.
        Uri link = Uri.parse(url.replace("omni/21", "omni/pay/TSELD1?product_name=Telkomsel%201GB&price=15000"));
        // Calls the page's WebViewClient directly, as a tap on the link would; true means the app
        // handles the link itself and opens its own buy prompt.
        assertTrue(shadowOf(page[0]).getWebViewClient().shouldOverrideUrlLoading(page[0], new WebResourceRequest() {
            public Uri getUrl() { return link; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        }));
        TestApp.waitFor("the buy prompt", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.txtNote) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.txtNote)).setText("123456");
        sheet.findViewById(R.id.btnAccountApply).performClick();
        String shown = waitStatus();
        assertTrue(shown, shown.startsWith("Berhasil"));
        // The charge equals the price parameter in the link, 15000, not a catalog price.
        assertEquals(100_000 - 15_000, account.balance);
        assertEquals("TSELD1", txs(account).get(0).get("product_id").getAsString());
        assertEquals("081211112222", txs(account).get(0).get("destination").getAsString());
    }

    @Test
    public void errorPaths() {
        // Wrong PIN: the server refuses, nothing is taken.
        Store.Account account = TestApp.newAccount(100_000);
        PurchaseActivity buy = openGroup(account, "Pulsa");
        ((TextView) buy.findViewById(R.id.destination_number)).setText("081299990000");
        buyProduct(buy, "Telkomsel 5.000", "654321");
        String shown = waitStatus();
        // With the wrong PIN the status starts with "Gagal" and nothing is charged.
        assertTrue(shown, shown.startsWith("Gagal") && shown.contains("PIN salah"));
        assertEquals(100_000, account.balance);
        // Insufficient balance.
        account.balance = 1_000;
        // The failure status is dismissed so the next purchase sheet is the latest dialog.
        ShadowDialog.getLatestDialog().dismiss();
        buyProduct(buy, "Telkomsel 5.000", "123456");
        shown = waitStatus();
        assertTrue(shown, shown.startsWith("Gagal") && shown.contains("Saldo tidak cukup"));
        assertEquals(1_000, account.balance);
        // Neither refused purchase leaves a transaction in the history.
        assertTrue(txs(account).isEmpty());
        // Unknown prefix: no operator, no products.
        TextView number = buy.findViewById(R.id.destination_number);
        number.setText("");
        number.setText("08991234567");
        // An 0899 number matches no operator, so the Telkomsel list must disappear and no Indosat
        // list may replace it.
        TestApp.waitFor("the products to go", () -> find(buy.getWindow().getDecorView(), "Telkomsel 5.000") == null);
        assertEquals(null, find(buy.getWindow().getDecorView(), "Indosat 5.000"));

        // Empty number: PLN products are listed before a number is typed.
        PurchaseActivity pln = openGroup(account, "Token Listrik");
        // PLN products are listed without a number; tapping one shows an error status instead of
        // the sheet.
        click(waitText(pln.getWindow().getDecorView(), "Token PLN 20.000"));
        shown = waitStatus();
        assertTrue(shown, shown.contains("Nomor pengisian tidak boleh kosong"));

        // Flag off: picking the operator lists its products instead of the web page.
        JsonObject flags = TestApp.server().store.catalog.getAsJsonObject("flags");
        // The flag lives in the server's shared catalog, so it is switched off only for this
        // block.
        flags.addProperty("FF_OMNI", false);
        try {
            PurchaseActivity data = openGroup(account, "Paket Data");
            ((TextView) data.findViewById(R.id.destination_number)).setText("0812");
            pickOperator(data, "Telkomsel Data");
            // Products are listed directly, and the check below confirms no WebView was created.
            waitText(data.getWindow().getDecorView(), "Telkomsel 1GB 7 Hari");
            assertEquals(null, webView(data.getWindow().getDecorView()));
        } finally {
            // Restored in finally so later tests see the flag on even if an assertion above fails.
            flags.addProperty("FF_OMNI", true);
        }
    }

    @Test
    public void operatorListOpenedAgainKeepsItsObservers() {
        // A zero balance is enough because nothing is bought.
        PurchaseActivity buy = openGroup(TestApp.newAccount(0), "Paket Data");
        ((TextView) buy.findViewById(R.id.destination_number)).setText("0812");
        // Same owner as the activity, so this is the instance whose LiveData the screen observes.
        PurchaseViewModel vm = new ViewModelProvider(buy).get(PurchaseViewModel.class);
        View selector = buy.findViewById(R.id.prabayar_selector);
        // The listener is attached only once the screen has loaded, so clicking earlier would do
        // nothing.
        TestApp.waitFor("the operator selector", selector::hasOnClickListeners);
        // Snapshot of the observers on selectedOperators before the list is opened.
        String before = TestApp.observers(vm.selectedOperators);
        // Opened twice so that observers added on each opening would show as a change against the
        // snapshot.
        for (int round = 0; round < 2; round++) {
            selector.performClick();
            TestApp.waitFor("the operator list", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Telkomsel Data") != null);
            Dialog list = ShadowDialog.getLatestDialog();
            // Cancelled rather than picking an operator, so only opening and closing the list is
            // measured.
            list.cancel();
            TestApp.waitFor("the list to close", () -> !list.isShowing());
        }
        assertEquals(before, TestApp.observers(vm.selectedOperators));
    }

    // ---- helpers ------------------------------------------------------------------------

    /** Taps the product, types the PIN in the purchase sheet and taps "Beli". */
    private static void buyProduct(PurchaseActivity buy, String product, String pin) {
        // Assumes the tap opens the purchase sheet right away; the next line takes whatever dialog
        // was shown last.
        click(waitText(buy.getWindow().getDecorView(), product));
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.txtNote)).setText(pin);
        sheet.findViewById(R.id.btnAccountApply).performClick();
    }

    /** Opens the operator selector sheet and taps the operator. */
    private static void pickOperator(PurchaseActivity buy, String operator) {
        // Same wait as in operatorListOpenedAgainKeepsItsObservers: the selector ignores taps
        // until its listener is set.
        TestApp.waitFor("the operator selector", () -> buy.findViewById(R.id.prabayar_selector).hasOnClickListeners());
        buy.findViewById(R.id.prabayar_selector).performClick();
        TestApp.waitFor("the operator list", () -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), operator) != null);
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), operator));
    }

    /**
     * Depth-first search of the view tree; returns the first WebView found, or null if there is
     * none.
     */
    private static WebView webView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    /** Signs in, waits for Home and taps the product group with that name. */
    private static PurchaseActivity openGroup(Store.Account account, String group) {
        Activity main = TestApp.launchSignedIn(account);
        // Waits until Home shows the group's label before tapping it.
        click(waitText(main.getWindow().getDecorView(), group));
        PurchaseActivity[] buy = new PurchaseActivity[1];
        // The array lets the lambda hand the started activity back to this method.
        TestApp.waitFor("the purchase screen", () -> (buy[0] = TestApp.started(PurchaseActivity.class)) != null);
        return buy[0];
    }

    /**
     * Tests that read get(0) rely on having made exactly one successful purchase.
     */
    private static List<JsonObject> txs(Store.Account account) {
        return TestApp.server().store.history(account, "prabayar");
    }
}
