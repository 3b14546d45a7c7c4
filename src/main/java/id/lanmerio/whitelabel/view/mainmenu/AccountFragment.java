/*
 * Builds the account tab of the main menu. The tab is a grouped list of settings, security and
 * general-information rows, built from the signed-in user in the shared view model and from an
 * add-on flag in the JSON saved under the 'assets' preference. onCreate prepares the loading sheet
 * and the menu adapter. onViewCreated wires the logout confirmation dialog, starts observing the
 * shared result LiveData and calls loadMenu, and onDestroyView stops that observation. loadMenu
 * publishes the finished list to HomeViewModel.menuItems, the same view model the adapter is built
 * with.
 */
package id.lanmerio.whitelabel.view.mainmenu;

import kotlin.Lazy;
import common.LoadMenuRunnable;
import common.PostDelayedRunnable;
import common.SwipeRefreshCallback;

import lambdas.BranchedLambda;

import app.click.ActionClickListener;
import app.click.BaseFragment;

import app.adapter.HomeMultiAdapter;
import app.adapter.ResultObserver;

import app.click.LoadingSheet;

import app.util.CurrencyFormatter;

import androidx.fragment.app.FragmentViewModelLazyKt;

import androidx.core.content.ContextCompat;

import supplier.FragmentSupplier;

import app.ui.AccountOrProductClickHandler;
import app.ui.HomeViewModel;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

import kotlin.collections.CollectionsKt;

import id.lanmerio.whitelabel.LinksActivity;
import id.lanmerio.whitelabel.model.Account;
import id.lanmerio.whitelabel.model.ApplicationClient;
import id.lanmerio.whitelabel.model.ListAccount;
import id.lanmerio.whitelabel.model.UserClient;
import id.lanmerio.whitelabel.modelnetwork.Application;
import id.lanmerio.whitelabel.view.account.AccountActivity;

import java.util.ArrayList;

import json.JsonMapper;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import id.lanmerio.whitelabel.R;
import android.content.Context;

public final class AccountFragment extends BaseFragment {
    /**
     * Set in onViewCreated from R.id.btn_logout, so it is null until a view exists.
     */
    public MaterialButton logoutButton;
    /**
     * Created in onCreate, so one adapter lives as long as the fragment instance rather than each
     * view.
     */
    public HomeMultiAdapter menuAdapter;
    /**
     * The HomeViewModel is resolved on the first getValue(). loadMenu writes the menu list into
     * it, and the adapter is handed the same instance.
     */
    public final Lazy mainViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(HomeViewModel.class), new FragmentSupplier(24, this), new FragmentSupplier(25, this), new FragmentSupplier(26, this));
    /**
     * One observer instance is kept so onDestroyView can remove exactly the one registered in
     * onViewCreated. observeForever has no lifecycle owner, so without that removal the LiveData
     * would keep this observer and the fragment it holds reachable.
     */
    public final ResultObserver resultObserver = new ResultObserver(3, this);
    /** The loading sheet shown while logging out (BranchedLambda 11, mainmenu.AccountActionJob). */
    public LoadingSheet statusDialog;
    /** The fragment arguments, read by onCreate. */
    private Bundle arguments;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        MaterialButton loginButton = (MaterialButton) view.findViewById(R.id.btn_logout);
        logoutButton = loginButton;
        if (loginButton != null) {
            loginButton.setVisibility(View.GONE);
        }
        // Posted on the main looper, so it runs on the UI thread 100 ms after onViewCreated
        // returns rather than during it.
        new Handler(Looper.getMainLooper()).postDelayed(new PostDelayedRunnable(view, 22, this), 100L);

        // Holder so the dialog's callback can reach the dialog it belongs to
        Ref.ObjectRef dialogRef = new Ref.ObjectRef();
        // The dialog is built once per view. The click listener below is handed the holder, not
        // the dialog, so the button and the dialog's own callback share one reference.
        dialogRef.element = CurrencyFormatter.createConfirmDialog(
                view.getContext(),
                "Konfirmasi",
                "Anda yakin ingin keluar?",
                ContextCompat.getDrawable(view.getContext(), R.drawable.ic_status_failed),
                "Ya", "Tidak",
                new BranchedLambda(dialogRef, 11, this)
        );

        MaterialButton logoutButton = (MaterialButton) view.findViewById(R.id.btn_logout);
        logoutButton.setOnClickListener(new ActionClickListener(19, dialogRef));

        // observeForever ignores the view lifecycle, so each registration here must be matched by
        // the removal in onDestroyView.
        getSharedViewModel().result.observeForever(resultObserver);
        // Builds the menu at once from whatever client value the shared view model holds now.
        loadMenu();
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshCallback(this, 6, swipeRefreshLayout));
        }
    }

    /**
     * Reads the user's username, phone number, premium label and verification state from the
     * shared client. Each missing value (no client, no user info or a null field) becomes an empty
     * string. It then assembles three titled sections and sets them on HomeViewModel.menuItems.
     * Each call builds a fresh list and replaces the previous value.
     */
    public final void loadMenu() {
        String mainBankAccount;
        UserClient nameUser;
        // Each field re-reads getClient().getValue() instead of sharing one local, so the four
        // values reflect the client at the moment each is read.
        ApplicationClient nameClient = getSharedViewModel().getClient().getValue();
        if (nameClient == null || (nameUser = nameClient.getUserInfo()) == null || (mainBankAccount = nameUser.getUsername()) == null) {
            mainBankAccount = "";
        }

        ApplicationClient phoneClient = getSharedViewModel().getClient().getValue();
        UserClient phoneUser;
        String phoneNumber = phoneClient != null ? (phoneUser = phoneClient.getUserInfo()) != null ? phoneUser.getPhoneNumber() : null : null;
        if (phoneNumber == null) {
            phoneNumber = "";
        }

        ApplicationClient premiumClient = getSharedViewModel().getClient().getValue();
        String memberPremium;
        UserClient premiumUser;
        if (premiumClient == null || (premiumUser = premiumClient.getUserInfo()) == null || (memberPremium = premiumUser.getPremium()) == null) {
            memberPremium = "";
        }

        // A number of 5 or more characters keeps its first 5 and last 3, e.g. "081234567890"
        // gives "08123" + "xxxxx" + "890"; a shorter one, such as the empty fallback above, is
        // kept whole.
        String firstHalf = phoneNumber.length() < 5 ? phoneNumber : phoneNumber.substring(0, 5);
        // The five x's are added in every case, so an empty number shows as 'xxxxx'. For 5 to 7
        // characters the kept ends overlap, e.g. '0812345' gives '08123xxxxx345'.
        String secondHalf = phoneNumber.length() < 5 ? "" : phoneNumber.substring(phoneNumber.length() - 3, phoneNumber.length());
        String masked = firstHalf + "xxxxx" + secondHalf;

        UserClient verifyUser;
        ApplicationClient verifyClient = getSharedViewModel().getClient().getValue();
        String verify;
        // The empty-string fallback matters here because switching on a null String throws
        // NullPointerException.
        if (verifyClient == null || (verifyUser = verifyClient.getUserInfo()) == null || (verify = verifyUser.getVerify()) == null) {
            verify = "";
        }
        String title;
        int icon;
        boolean iconChevron;
        // Chooses the subtitle, colour resource and chevron flag for the 'Data Diri' row. Only
        // APPROVED gets the neutral colour and no chevron. PROCESS is orange, and REJECTED and
        // every other value, including the empty fallback, are red with a chevron.
        switch (verify) {
            case "APPROVED":
                title = "Terverifikasi";
                icon = R.color.text_secondary;
                iconChevron = false;
                break;
            case "PROCESS":
                title = "Sedang diperiksa";
                icon = R.color.status_orange;
                iconChevron = true;
                break;
            case "REJECTED":
                title = "Verifikasi ditolak";
                icon = R.color.status_red;
                iconChevron = true;
                break;
            default:
                title = "Belum Terverifikasi";
                icon = R.color.status_red;
                iconChevron = true;
                break;
        }

        // The add-on settings come from the JSON stored under 'assets' in the private
        // 'application' preferences. The empty default is passed to the mapper as it is.
        String assets = requireActivity().getSharedPreferences("application", Context.MODE_PRIVATE).getString("assets", "");
        Application obj = new JsonMapper().fromJson(Application.class, assets);
        ArrayList listAccount = new ArrayList();
        ArrayList listAccountPengaturan = new ArrayList();
        // The premium rows appear only when the member-premium add-on is on and the phone is not
        // exactly '08000000'. Otherwise this section holds just 'Data Outlet'.
        if (obj.getDataAddon().getMIX_ADDON_MEMBER_PREMIUM() && !phoneNumber.equals("08000000")) {
            // 'Upgrade Premium' is offered only when the label is exactly 'Member', and it comes
            // first in the section.
            if (memberPremium.equals("Member")) {
                listAccountPengaturan.add(
                        new Account("Upgrade Premium", "", R.color.text_selected, true, AccountActivity.class, R.id.accountUpgradeFragment)
                );
            }
            StringBuilder append = new StringBuilder().append(memberPremium);
            // 'Tipe Akun' shows the premium label unchanged, since appending an empty string adds
            // nothing, and it has a null activity and destination. 'Data Diri' uses the three
            // values chosen by the switch above.
            listAccountPengaturan.addAll(CollectionsKt.arrayListOf(new Account[]{
                    new Account("Tipe Akun", append.append("").toString(), R.color.text_secondary, false, null, null),
                    new Account("Data Diri", title, icon, iconChevron, AccountActivity.class, R.id.verifyRequestFragment)
            }));
        }
        // 'Data Outlet' is always added last in this section and shows the username as its
        // subtitle.
        listAccountPengaturan.add(
                new Account("Data Outlet", mainBankAccount, R.color.text_secondary, true, AccountActivity.class, R.id.accountOutletFragment)
        );
        // Sections are added in display order: account settings, security, then general
        // information.
        listAccount.add(new ListAccount("Pengaturan Akun", listAccountPengaturan));

        // 'Nomor HP' shows the masked number and, like 'Tipe Akun', has no chevron and a null
        // destination. Every other security row opens AccountActivity at its own destination id.
        listAccount.add(new ListAccount("Keamanan", CollectionsKt.arrayListOf(new Account[]{
                new Account("Nomor HP", masked, R.color.text_secondary, false, null, null),
                new Account("Ubah PIN", "", R.color.text_selected, true, AccountActivity.class, R.id.accountChangePinFragment),
                new Account("PIN Transaksi", "", R.color.text_selected, true, AccountActivity.class, R.id.accountPinTrxFragment),
                new Account("Pertanyaan Keamanan", "", R.color.text_selected, true, AccountActivity.class, R.id.accountQuestionFragment),
                new Account("Ubah Kata Sandi", "", R.color.text_selected, true, AccountActivity.class, id.lanmerio.whitelabel.R.id.accountPasswordFragment),
                new Account("Hapus Akun", "", R.color.text_selected, true, AccountActivity.class, R.id.accountDeleteFragment)
        })));
        // Every general-information row opens LinksActivity at its own destination id.
        listAccount.add(new ListAccount("Informasi Umum", CollectionsKt.arrayListOf(new Account[]{
                new Account("Kendala & Masukan", "", R.color.text_selected, true, LinksActivity.class, R.id.reportFragment),
                new Account("Tentang Aplikasi", "", R.color.text_selected, true, LinksActivity.class, R.id.linksAboutFragment),
                new Account("FAQ", "", R.color.text_selected, true, LinksActivity.class, R.id.faqFragment),
                new Account("Syarat & Ketentuan", "", R.color.text_selected, true, LinksActivity.class, R.id.tosFragment),
                new Account("Kebijakan Privasi", "", R.color.text_selected, true, LinksActivity.class, R.id.privacyFragment),
                new Account("Review Playstore", "", R.color.text_selected, true, LinksActivity.class, R.id.reviewPlaystore)
        })));
        ((HomeViewModel) this.mainViewModel.getValue()).menuItems.setValue(listAccount);
        // Runs one second after the list is published. Repeated calls, such as from a refresh,
        // each post their own runnable.
        new Handler(Looper.getMainLooper()).postDelayed(new LoadMenuRunnable(19, this), 1000L);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments();
        if (arguments != null) {
            arguments.getString("param1");
            arguments.getString("param2");
        }
        // requireContext throws before the fragment is attached, so the sheet is created here and
        // not in a field initializer.
        statusDialog = new LoadingSheet(requireContext());
        // Reading mainViewModel here forces the view model's creation in onCreate. The adapter and
        // its click handler are built once per fragment instance.
        menuAdapter = new HomeMultiAdapter((HomeViewModel) this.mainViewModel.getValue(), new AccountOrProductClickHandler(this, 0));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned view itself.
        View view = inflater.inflate(R.layout.fragment_account, container, false);
        if (view != null) {
            MaterialButton logoutButton = (MaterialButton) view.findViewById(R.id.btn_logout);
            // Hidden right after inflation, so the button starts out gone before onViewCreated
            // runs.
            logoutButton.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public final void onDestroyView() {
        // Removed before super.onDestroyView, pairing with the observeForever call in
        // onViewCreated.
        getSharedViewModel().result.removeObserver(resultObserver);
        super.onDestroyView();
    }
}
