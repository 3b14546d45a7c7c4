/*
 * Exercises the main menu's Home banners, information list, history and downline pages, and
 * account menu under Robolectric. Each test seeds the test server's Store with accounts and
 * records, opens a signed-in MainActivity on a bottom tab with open, and then polls the views with
 * TestApp.waitFor. Pages inside tabs are reached through currentPage, which looks up the
 * ViewPager2's shown fragment. Text checks go through a depth-first search over shown TextViews
 * (find) used by shows and clickText. record turns key/value pairs into a JSON transaction stored
 * for the account.
 */
package id.lanmerio.whitelabel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.click.StatusDialogFragment;
import id.lanmerio.whitelabel.view.account.AccountActivity;
import stubserver.Store;

/** The main-menu tabs: information (J7, J8), history (J18), downline (J26, J29), account (J30, J45). */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {


    @Test
    public void bannerOpensItsInformationArticle() {
        Activity main = TestApp.launchSignedIn(TestApp.newAccount(0));
        // The banner pager's first child is the RecyclerView that holds the pages, so its children
        // are the banner views themselves.
        RecyclerView pages = (RecyclerView) ((ViewGroup) main.findViewById(R.id.vp_banner)).getChildAt(0);
        TestApp.waitFor("the banners", () -> pages.getChildCount() > 0);
        pages.getChildAt(0).performClick();
        StatusDialogFragment[] sheet = new StatusDialogFragment[1];
        // The information sheet is looked up on the activity's fragment manager by its
        // "sheet_info" tag once it has been added.
        TestApp.waitFor("the information sheet", () -> (sheet[0] = (StatusDialogFragment) ((FragmentActivity) main)
                .getSupportFragmentManager().findFragmentByTag("sheet_info")) != null);
        String title = ((TextView) sheet[0].dialog.findViewById(R.id.txvTitle)).getText().toString();
        // The first banner must open the information item whose id is "1", matched here by title.
        JsonObject info = TestApp.server().store.find(TestApp.server().store.list("information"), "id", "1");
        assertEquals(info.get("title").getAsString(), title);
    }

    @Test
    public void informationListPagesOnAndStopsAtTheLastPage() {
        Activity main = open(TestApp.newAccount(0), R.id.informationFragment);
        RecyclerView list = main.findViewById(R.id.rv_information);
        // The first request fills ten rows; the store holds more, so loading more must reach the
        // full count.
        TestApp.waitFor("the first page", () -> list.getAdapter().getItemCount() == 10);
        int all = TestApp.server().store.list("information").size();
        assertTrue(shows(list, "Jadi Member Premium"));
        main.findViewById(R.id.btn_upgrade).performClick();
        TestApp.waitFor("the second page", () -> list.getAdapter().getItemCount() == all);
        // Past the last page: the server answers an empty page and the list stays as it is.
        main.findViewById(R.id.btn_upgrade).performClick();
        // The loader hiding marks the finished request for the page past the end, after which the
        // row count must be unchanged.
        TestApp.waitFor("the empty page", () -> main.findViewById(R.id.loader).getVisibility() == View.GONE);
        assertEquals(all, list.getAdapter().getItemCount());
        // A row opens its article.
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tab = ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.nav_host_main)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        // Unlike the banner sheet, this sheet is added to the tab fragment's own child manager
        // under "sheet_information".
        StatusDialogFragment sheet = (StatusDialogFragment) tab.getChildFragmentManager().findFragmentByTag("sheet_information");
        assertEquals("Jadi Member Premium", ((TextView) sheet.dialog.findViewById(R.id.txvTitle)).getText().toString());
    }


    @Test
    public void historyShowsPrabayarPascabayarAndDepositRows() {
        Store.Account account = TestApp.newAccount(0);
        Store store = TestApp.server().store;
        // Eleven purchases give a full first page of ten and one row left for the next page.
        for (int i = 0; i < 11; i++) {
            record(account, "prabayar", "product_name", "Pulsa " + (i + 1), "destination", "0812999000" + i, "price_selling", 5500, "status", "SUCCESS");
        }
        record(account, "pascabayar", "product_name", "PLN Pascabayar", "no_pelanggan", "530000000001", "bill_total_tagihan", "152500", "status", "SUCCESS");
        JsonObject payment = new JsonObject();
        payment.addProperty("payment_name", "Bank BCA");
        // The payment object is attached to the deposit after it is recorded, on the object record
        // returned; the deposit tab must then show its name.
        JsonObject deposit = record(account, "deposit", "payment_number", "1234567890", "nominal_transfer", 50000, "status", "PENDING");
        deposit.add("payment", payment);

        Activity main = open(account, R.id.histories);
        View page = currentPage(main, R.id.viewpager_history);
        RecyclerView rows = page.findViewById(R.id.rv_list);
        TestApp.waitFor("the prepaid history", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 10);
        assertTrue(shows(rows, "Pulsa 11"));
        page.findViewById(R.id.btn_load_more).performClick();
        TestApp.waitFor("the next page", () -> rows.getAdapter().getItemCount() == 11);

        // Pull-to-refresh shows a purchase made since.
        record(account, "prabayar", "product_name", "Pulsa Baru", "destination", "081299900099", "price_selling", 10500, "status", "SUCCESS");
        TestApp.pull(main.findViewById(R.id.swipe_refresh));
        TestApp.waitFor("the refreshed list", () -> shows(rows, "Pulsa Baru"));

        // Tab 1 shows postpaid rows, found by customer number, and tab 2 shows deposit rows, found
        // by bank name.
        selectTab(main, 1);
        TestApp.waitFor("the postpaid history", () -> shows(currentPage(main, R.id.viewpager_history), "530000000001"));
        selectTab(main, 2);
        TestApp.waitFor("the deposit history", () -> shows(currentPage(main, R.id.viewpager_history), "Bank BCA"));
    }

    @Test
    public void historyOfANewAccountShowsTheEmptyState() {
        Activity main = open(TestApp.newAccount(0), R.id.histories);
        View page = currentPage(main, R.id.viewpager_history);
        TestApp.waitFor("the empty state", () -> page.findViewById(R.id.cv_empty_list).getVisibility() == View.VISIBLE);
        // With the empty state visible, the list adapter must have no rows.
        assertEquals(0, ((RecyclerView) page.findViewById(R.id.rv_list)).getAdapter().getItemCount());
    }


    @Test
    public void downlineShowsMembersCommissionsAndWithdrawals() {
        Store.Account account = TestApp.newAccount(0);
        Store store = TestApp.server().store;
        for (int i = 0; i < 10; i++) {
            store.create("Anggota " + i, "0813" + (10000000 + store.nextId()), "123456", account.phone);
        }
        // Ten members plus this one make eleven, so loading more on the members page brings the
        // list to 11.
        Store.Account member = store.create("Budi Downline", "0813" + (10000000 + store.nextId()), "123456", account.phone);
        store.credit(account, 2500, "Komisi transaksi " + member.name);
        // A withdrawal of 1000 must be shown as "Denom Saldo Rp 1000" on the third tab.
        record(account, "penarikan", "nominal", 1000, "komisi_after", 1500, "status", "SUCCESS", "updated_at", Store.now());

        Activity main = open(account, R.id.downlineFragment);
        View members = currentPage(main, R.id.viewpager_downline);
        TestApp.waitFor("the downlines", () -> shows(members, "Budi Downline"));
        members.findViewById(R.id.btn_load_more).performClick();
        TestApp.waitFor("the next page", () -> ((RecyclerView) members.findViewById(R.id.rv_list)).getAdapter().getItemCount() == 11);
        selectTab(main, 1);
        TestApp.waitFor("the commissions", () -> shows(currentPage(main, R.id.viewpager_downline), "Komisi transaksi Budi Downline"));
        selectTab(main, 2);
        TestApp.waitFor("the withdrawals", () -> shows(currentPage(main, R.id.viewpager_downline), "Denom Saldo Rp 1000"));

        // Pull-to-refresh shows a member registered since.
        selectTab(main, 0);
        // Registered after the members page loaded, so only the pull-to-refresh can show it.
        store.create("Citra Downline", "0813" + (10000000 + store.nextId()), "123456", account.phone);
        TestApp.pull(main.findViewById(R.id.swipe_refresh));
        TestApp.waitFor("the new member", () -> shows(currentPage(main, R.id.viewpager_downline), "Citra Downline"));
    }

    @Test
    public void copyReferralCode() {
        Store.Account account = TestApp.newAccount(0);
        Activity main = open(account, R.id.downlineFragment);
        selectTab(main, 1);
        View page = currentPage(main, R.id.viewpager_downline);
        // The referral code appears on the second downline tab, where the copy button is.
        TestApp.waitFor("the referral code", () -> shows(page, account.referralCode));
        page.findViewById(R.id.btn_copy_referral).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying must put the code on the clipboard and confirm with a toast.
        assertEquals(account.referralCode, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Berhasil disalin", ShadowToast.getTextOfLatestToast());
    }


    @Test
    public void accountMenuShowsTheProfileRefreshesAndOpensRows() {
        Store.Account account = TestApp.newAccount(0);
        Activity main = open(account, R.id.accountFragment);
        RecyclerView menu = main.findViewById(R.id.rv_account_menu);
        TestApp.waitFor("the menu", () -> shows(menu, "Keamanan"));
        assertTrue(shows(menu, "Pengaturan Akun"));
        assertTrue(shows(menu, "Belum Terverifikasi"));
        // The number is masked as its first five digits, "xxxxx" and its last three, e.g.
        // "081312345678" shows as "08131xxxxx678".
        assertTrue(shows(menu, account.phone.substring(0, 5) + "xxxxx" + account.phone.substring(account.phone.length() - 3)));
        TestApp.waitFor("the logout button", () -> main.findViewById(R.id.btn_logout).getVisibility() == View.VISIBLE);

        // The server approved the identity: pull-to-refresh shows it.
        account.verifyStatus = "APPROVED";
        TestApp.pull(main.findViewById(R.id.swipe_refresh));
        // "Terverifikasi" is also inside "Belum Terverifikasi", so the old text must be gone as
        // well for the check to mean anything.
        TestApp.waitFor("the new status", () -> shows(menu, "Terverifikasi") && !shows(menu, "Belum Terverifikasi"));

        clickText(menu, "Ubah PIN");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), next.getComponent().getClassName());
        // The PIN row starts AccountActivity with the change-PIN destination passed as the "page"
        // extra.
        assertEquals(R.id.accountChangePinFragment, next.getIntExtra("page", 0));
    }

    @Test
    public void tabsLeaveNoObserversBehind() {
        Activity main = open(TestApp.newAccount(0), R.id.informationFragment);
        app.ui.HomeViewModel home = ((MainActivity) main).homeViewModel;
        String before = null;
        for (int round = 0; round < 2; round++) {
            main.findViewById(R.id.informationFragment).performClick();
            TestApp.waitFor("the information list", () -> main.findViewById(R.id.rv_information) != null);
            main.findViewById(R.id.accountFragment).performClick();
            TestApp.waitFor("the account menu", () -> shows(main.findViewById(R.id.rv_account_menu), "Keamanan"));
            main.findViewById(R.id.homeFragment).performClick();
            TestApp.waitFor("Home", () -> main.findViewById(R.id.tv_balance) != null);
            // Observer counts on the Home view model are taken after each round of switching tabs;
            // the second round must match the first, so switching adds none.
            String now = TestApp.observers(home.verificationVisible, home.informationLoading, home.notifications, home.accounts, home.transaction);
            if (before != null) {
                assertEquals(before, now);
            }
            before = now;
        }
    }

    @Test
    public void playStoreRowOpensTheStorePage() {
        Activity main = open(TestApp.newAccount(0), R.id.accountFragment);
        RecyclerView menu = main.findViewById(R.id.rv_account_menu);
        // The menu has three sections; the last is scrolled into view so its rows are created
        // before the search.
        TestApp.waitFor("the menu", () -> menu.getAdapter().getItemCount() == 3);
        menu.scrollToPosition(2);
        TestApp.waitFor("the last section", () -> shows(menu, "Review Playstore"));
        clickText(menu, "Review Playstore");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        // The store row opens the Play Store page for this app's own package id.
        assertEquals("https://play.google.com/store/apps/details?id=" + main.getPackageName(), next.getDataString());
    }

    @Test
    public void signedOutMenuHasNoLogout() {
        TestApp.server();
        Activity onboard = Robolectric.buildActivity(OnboardActivity.class).setup().get();
        TestApp.waitFor("the tenant config", () -> onboard.getSharedPreferences("application", 0).getString("assets", "").contains("app_code"));
        // The main menu as the offline switch (the offline_pin setting, off here) opens it.
        Intent offline = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("login", false).putExtra("userInfoString", "{\"phone\":\"08900913\"}");
        // The activity is started directly with "login" false, so it has no stored token.
        Activity[] main = {Robolectric.buildActivity(MainActivity.class, offline).setup().get()};
        main[0].findViewById(R.id.accountFragment).performClick();
        // Idling two seconds of looper time lets the account tab finish its delayed work before
        // the checks.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // Signed out: the menu describes the number typed at sign-in, and there is no logout.
        assertTrue(shows(main[0].findViewById(R.id.rv_account_menu), "08900xxxxx913"));
        assertEquals(View.GONE, main[0].findViewById(R.id.btn_logout).getVisibility());
        assertEquals(null, main[0].getSharedPreferences("account", 0).getString("token", null));
    }


    private static Activity open(Store.Account account, int tab) {
        Activity main = TestApp.launchSignedIn(account);
        View item = main.findViewById(tab);
        assertNotNull("no tab " + tab, item);
        item.performClick();
        // Idling the main looper runs the tab switch before the caller looks for views.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * The arguments alternate key and value: numbers are stored as JSON numbers and anything else
     * is cast to String, e.g. ("price_selling", 5500) gives a number, while an odd count makes
     * pairs[i + 1] throw.
     */
    private static JsonObject record(Store.Account account, String kind, Object... pairs) {
        JsonObject tx = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] instanceof Number) {
                tx.addProperty((String) pairs[i], (Number) pairs[i + 1]);
            } else {
                tx.addProperty((String) pairs[i], (String) pairs[i + 1]);
            }
        }
        return TestApp.server().store.record(account, kind, tx);
    }

    private static void selectTab(Activity main, int index) {
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        // Clicking the tab's view drives the pager the way a user would, then idling lets the page
        // attach.
        tabs.getTabAt(index).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown page of a ViewPager2 of tab fragments. */
    private static View currentPage(Activity main, int pager) {
        // ViewPager2's fragment adapter tags each page fragment "f" plus its item id, which is how
        // the shown page is found in the tab's child manager.
        androidx.viewpager2.widget.ViewPager2 viewPager = main.findViewById(pager);
        Fragment host = ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.nav_host_main);
        Fragment tab = host.getChildFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager()
                .findFragmentByTag("f" + viewPager.getAdapter().getItemId(viewPager.getCurrentItem()));
        // A blank view stands in while the page has not attached yet, so shows returns false and
        // the callers' waits keep polling.
        return tab != null && tab.getView() != null ? tab.getView() : new View(main);
    }

    private static boolean shows(View root, String text) {
        // Matches by substring, so a text inside a longer label counts as shown.
        return find(root, text, false) != null;
    }

    /** Clicks the nearest clickable view around the shown text. */
    private static void clickText(View root, String text) {
        // Needs a whole-text match, then climbs parents until one has a click listener, since the
        // label itself is usually not clickable.
        View at = find(root, text, true);
        while (at != null && !at.hasOnClickListeners()) {
            at = (View) at.getParent();
        }
        assertNotNull("nothing to click for " + text, at);
        at.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A shown TextView under view whose text equals (whole) or contains the text. */
    private static TextView find(View view, String text, boolean whole) {
        // Only shown views count, so hidden rows or pages off screen are never matched.
        if (view instanceof TextView && view.isShown()) {
            String shown = ((TextView) view).getText().toString();
            if (whole ? shown.equals(text) : shown.contains(text)) {
                return (TextView) view;
            }
        }
        // Children are searched depth first in order, and the first match wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text, whole);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
