/*
 * Shows the user's commission and a fixed list of withdrawal amounts. onViewCreated reads the
 * account JSON from the shared view model, falling back to CurrencyFormatter.loadAccount(). It
 * then hands that account to BranchedLambda, which handles every amount pick. The confirmation
 * sheet created in onCreate is linked back to this fragment through ActivityEventCallback, and
 * loadingSheet is kept here for the withdrawal to report into.
 */
package id.lanmerio.whitelabel.view.downline;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ChoiceAdapter;
import app.click.BaseFragment;
import app.click.LoadingSheet;
import app.click.PurchaseBottomSheet;
import app.network.ActivityEventCallback;
import app.util.CurrencyFormatter;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.component.CpToolbar;
import id.lanmerio.whitelabel.modelnetwork.Account;

import java.util.ArrayList;
import java.util.Arrays;

import json.JsonMapper;

import lambdas.BranchedLambda;

/**
 * Commission withdrawal: the current commission and a list of amounts; picking one opens
 * confirmationSheet (BranchedLambda 9: recipient, amount, PIN) whose "Tarik Sekarang" runs
 * WithdrawCoroutine, which reports in loadingSheet.
 */
public final class DownlineWithdrawFragment extends BaseFragment {
    /** The amounts offered, in Rupiah. */
    private static final String[] AMOUNTS = {"50000", "100000", "200000", "500000", "1000000"};

    public LoadingSheet loadingSheet;
    public PurchaseBottomSheet confirmationSheet;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.loadingSheet = new LoadingSheet(requireContext());
        // Both sheets are created once per fragment instance, before the view, so list clicks
        // always find them.
        this.confirmationSheet = new PurchaseBottomSheet(requireContext());
        // The sheet's confirm button finds this fragment through the callback's host.
        this.confirmationSheet.itemListener = new ActivityEventCallback(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_downline_withdraw, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        CpToolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setActivity(requireActivity());
        toolbar.setTitle("Tarik Komisi");
        String userInfo = getSharedViewModel().userInfo;
        // JsonMapper gives null for unparseable JSON, which also falls through to loadAccount.
        Account account = userInfo != null ? new JsonMapper().fromJson(Account.class, userInfo) : null;
        if (account == null) {
            account = CurrencyFormatter.loadAccount();
        }
        // The commission is parsed from userInfo alone, so it shows 0 when userInfo is null even
        // if loadAccount found an account.
        showCommission(commissionOf(userInfo));
        RecyclerView amounts = view.findViewById(R.id.rv_withdraw_nominal);
        // The amounts are copied into a new ArrayList, so the list never changes AMOUNTS itself.
        amounts.setAdapter(new ChoiceAdapter(requireContext(), new ArrayList<>(Arrays.asList(AMOUNTS)), new BranchedLambda(this, 9, account)));
    }

    /** Shows the commission left, in Rupiah. */
    public final void showCommission(long commission) {
        View view = getView();
        // Before the view exists, or after it is gone, the call does nothing.
        if (view != null) {
            ((TextView) view.findViewById(R.id.tv_commission)).setText(CurrencyFormatter.formatCurrency(commission, true));
        }
    }

    /** The "komisi" of the account JSON, 0 when absent. */
    private static long commissionOf(String userInfo) {
        try {
            // A null userInfo or a missing "komisi" key gives null here, which becomes 0 below.
            JsonElement komisi = userInfo != null ? JsonParser.parseString(userInfo).getAsJsonObject().get("komisi") : null;
            // For example, {"komisi":25000} gives 25000 and {"komisi":null} gives 0.
            return komisi != null && !komisi.isJsonNull() ? komisi.getAsLong() : 0L;
        } catch (RuntimeException e) {
            // Bad input becomes 0 here. "[1]" fails getAsJsonObject, unparseable text fails
            // parseString, and {"komisi":"abc"} fails getAsLong.
            return 0L;
        }
    }
}
