/*
 * Opens each "Informasi Umum" page of the Account tab through openRow. openRow signs in, finds the
 * row by its title text, clicks the nearest ancestor that has a click listener, and catches the
 * started LinksActivity. The report tests compare the Store's reports list before and after
 * sending. The web pages are checked by the URL their WebView last loaded; bundled assets carry
 * the API address in a "base" query parameter.
 */
package id.lanmerio.whitelabel;

import static id.lanmerio.whitelabel.TestApp.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/** Information links (J40-J44, J46): the Account tab's "Informasi Umum" rows and the Home contact button. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class LinksTest {
    @Test
    public void reportIsStoredByTheServer() {
        Store.Account account = TestApp.newAccount(0);
        LinksActivity links = openRow(account, "Kendala & Masukan");
        // Counting first lets the new report be found at index before, whatever earlier tests
        // stored.
        int before = TestApp.server().store.reports.size();
        TextView field = links.findViewById(R.id.et_report);
        field.setText("Transaksi pulsa tertunda");
        links.findViewById(R.id.btn_report_send).performClick();
        TestApp.waitFor("the report result", () -> "Berhasil".equals(sheetText(R.id.ssTitle)));
        assertEquals(before + 1, TestApp.server().store.reports.size());
        JsonObject report = TestApp.server().store.reports.get(before);
        assertEquals(account.phone, report.get("phone").getAsString());
        assertEquals("Transaksi pulsa tertunda", report.get("message").getAsString());
        // A successful send clears the field.
        assertEquals("", field.getText().toString());
    }

    @Test
    public void emptyReportIsNotSent() {
        LinksActivity links = openRow(TestApp.newAccount(0), "Kendala & Masukan");
        int before = TestApp.server().store.reports.size();
        // Sends without typing anything; the result must be "Gagal" and nothing may be stored.
        links.findViewById(R.id.btn_report_send).performClick();
        TestApp.waitFor("the report result", () -> "Gagal".equals(sheetText(R.id.ssTitle)));
        assertEquals("Pesan wajib diisi", sheetText(R.id.ssMessage));
        assertEquals(before, TestApp.server().store.reports.size());
    }

    @Test
    public void aboutShowsTheApp() {
        LinksActivity links = openRow(TestApp.newAccount(0), "Tentang Aplikasi");
        TestApp.waitFor("the about page", () -> links.findViewById(R.id.tv_about_name) != null);
        assertEquals("Tentang Aplikasi", ((TextView) links.findViewById(R.id.cp_toolbar_title)).getText().toString());
        assertEquals("Whitelabel", ((TextView) links.findViewById(R.id.tv_about_name)).getText().toString());
        // Only the "Versi " prefix is fixed by the test; the rest of the text is not checked.
        assertTrue(((TextView) links.findViewById(R.id.tv_about_version)).getText().toString().startsWith("Versi "));
    }

    @Test
    public void faqPageFetchesTheServerFaq() {
        LinksActivity links = openRow(TestApp.newAccount(0), "FAQ");
        // The FAQ asset must receive base_url followed by "api/faq" as its base parameter.
        assertEquals(links.getString(R.string.base_url) + "api/faq", bundledPage(links, "page/faq.html"));
    }

    @Test
    public void termsPageFetchesTheServerTerms() {
        LinksActivity links = openRow(TestApp.newAccount(0), "Syarat & Ketentuan");
        assertEquals(links.getString(R.string.base_url) + "api/tos", bundledPage(links, "page/tos.html"));
    }

    @Test
    public void privacyPageComesFromTheServer() {
        LinksActivity links = openRow(TestApp.newAccount(0), "Kebijakan Privasi");
        String url = shadowOf((WebView) links.findViewById(R.id.webview)).getLastLoadedUrl();
        // The privacy page loads directly from a URL: privacy_url followed by app_code, and that
        // URL must lie under base_url.
        assertEquals(links.getString(R.string.privacy_url) + links.getString(R.string.app_code), url);
        assertTrue(url.startsWith(links.getString(R.string.base_url)));
    }

    @Test
    public void contactButtonOpensTheContactPage() {
        Activity main = TestApp.launchSignedIn(TestApp.newAccount(0));
        TestApp.waitFor("the home toolbar", () -> main.findViewById(R.id.branding_contact) != null);
        main.findViewById(R.id.branding_contact).performClick();
        // A one-element array lets the lambda store the started activity while the local variable
        // stays effectively final.
        LinksActivity[] links = new LinksActivity[1];
        TestApp.waitFor("the contact page", () -> (links[0] = TestApp.started(LinksActivity.class)) != null);
        assertEquals("app://contact", links[0].getIntent().getStringExtra("page"));
        assertEquals("Kendala & Masukan", ((TextView) links[0].findViewById(R.id.cp_toolbar_title)).getText().toString());
        assertNotNull(links[0].findViewById(R.id.et_report));
    }

    /** Signs in, opens the Account tab and clicks the "Informasi Umum" row with that title. */
    private static LinksActivity openRow(Store.Account account, String title) {
        Activity main = TestApp.launchSignedIn(account);
        main.findViewById(R.id.accountFragment).performClick();
        View[] row = new View[1];
        // find searches the window's view tree for the title text, and the array carries the match
        // out of the lambda.
        TestApp.waitFor("the row " + title, () -> (row[0] = find(main.getWindow().getDecorView(), title)) != null);
        View clickable = row[0];
        // The matched text is a label inside the row. Climbing through the parents reaches the
        // view that carries the click listener.
        while (!clickable.hasOnClickListeners()) {
            clickable = (View) clickable.getParent();
        }
        clickable.performClick();
        LinksActivity[] links = new LinksActivity[1];
        // Two waits are needed: first for the activity to start, then for its content to hold the
        // toolbar title.
        TestApp.waitFor("the page " + title, () -> (links[0] = TestApp.started(LinksActivity.class)) != null);
        TestApp.waitFor("the page content", () -> links[0].findViewById(R.id.cp_toolbar_title) != null);
        return links[0];
    }

    /** The WebView of the page loads the bundled asset with the server's API address as "base"; returns that address. */
    private static String bundledPage(LinksActivity links, String asset) {
        String url = shadowOf((WebView) links.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("file:///android_asset/" + asset + "?base="));
        return Uri.parse(url).getQueryParameter("base");
    }

    private static String sheetText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Yields null when there is no dialog or it lacks the view, so the waitFor conditions,
        // which compare with equals on a literal, do not throw before the sheet appears.
        TextView view = dialog == null ? null : dialog.findViewById(id);
        return view == null ? null : view.getText().toString();
    }
}
