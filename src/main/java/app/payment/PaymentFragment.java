package app.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DetailAdapter;
import app.click.BaseFragment;
import app.click.StatusDialogFragment;
import app.click.DelayedActionTimer;
import app.click.LoadingSheet;
import app.util.CurrencyFormatter;

import deposit.DepositRequestsKt;

import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.component.CpToolbar;
import id.lanmerio.whitelabel.modelnetwork.DataHistoryDeposit;

import json.JsonMapper;

/**
 * The payment page of a deposit reported as paid (DepositActivity page paymentFragment, the deposit
 * as JSON in "customer"): while the page is visible and the deposit pending, DelayedActionTimer
 * kind 3 runs PaymentCoroutine to ask the server for its status again; the end (paid or failed) is
 * shown once in a status sheet.
 */
public final class PaymentFragment extends BaseFragment {
    /**
     * This is null when the "customer" argument is missing. Then no check is ever scheduled and
     * the page says the deposit was not found.
     */
    public DataHistoryDeposit deposit;
    public DelayedActionTimer timer;
    public LoadingSheet statusSheet;
    /** Set once the end of the wait (paid or failed) has been shown: no more checks. */
    public boolean resultShown;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // There is one sheet per fragment, shared by showResult and showFailure. showSheet shows
        // it only while it is not added.
        this.statusSheet = new LoadingSheet(requireContext());
        Bundle arguments = getArguments();
        String customer = arguments != null ? arguments.getString("customer") : null;
        if (customer != null) {
            this.deposit = new JsonMapper().fromJson(DataHistoryDeposit.class, customer);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_payment, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        CpToolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setActivity(requireActivity());
        toolbar.setTitle("Pembayaran");
        // This runs before onResume, so the deposit from the arguments is shown before the first
        // status check.
        showDeposit(this.deposit);
    }

    /** The lifecycle is STARTED only after onStart returns, so the checks begin here. */
    @Override
    public final void onResume() {
        super.onResume();
        scheduleCheck();
    }

    @Override
    public final void onStop() {
        // Cancelling here pairs with scheduling in onResume, so a page coming back to the
        // foreground starts a fresh timer.
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
        super.onStop();
    }

    /** Plans the next status check while the page is visible and the end of the wait is not shown yet. */
    public final void scheduleCheck() {
        // A callback that calls this after onStop also stops here, because the lifecycle is then
        // below STARTED.
        if (this.deposit == null || this.resultShown || !getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        // Cancelling first keeps at most one pending timer when this is called again before the
        // previous one fires.
        if (this.timer != null) {
            this.timer.cancel();
        }
        this.timer = new DelayedActionTimer(this, 3);
        this.timer.start();
    }

    /** Shows deposit as the server has it now. */
    public final void showDeposit(DataHistoryDeposit deposit) {
        // The deposit is stored even without a view, so the next check and onViewCreated use the
        // newest data.
        this.deposit = deposit;
        View view = getView();
        if (view == null) {
            return;
        }
        // Only the exact status "PENDING" counts as waiting. Any other status, or a null deposit,
        // hides the progress bar.
        boolean pending = deposit != null && "PENDING".equals(deposit.getStatus());
        view.findViewById(R.id.pb_payment).setVisibility(pending ? View.VISIBLE : View.GONE);
        TextView status = view.findViewById(R.id.tv_payment_status);
        if (deposit == null) {
            status.setText("Data deposit tidak ditemukan");
            return;
        }
        status.setText(pending ? "Menunggu konfirmasi pembayaran..." : CurrencyFormatter.statusOf(deposit.getStatus()).optString("status"));
        ((RecyclerView) view.findViewById(R.id.rv_payment_detail)).setAdapter(new DetailAdapter(DepositRequestsKt.depositDetails(deposit)));
    }

    /** The end of the wait: the deposit was paid (the balance grew) or it failed. */
    public final void showResult(DataHistoryDeposit deposit) {
        // This is set first, so any later scheduleCheck plans no further checks.
        this.resultShown = true;
        // Any status other than "SUCCESS", including null, is shown as failed.
        if ("SUCCESS".equals(deposit.getStatus())) {
            // When nominal_transfer is null the amount is left out, giving "Deposit sudah masuk ke
            // saldo Anda."
            String amount = deposit.getNominal_transfer() != null ? CurrencyFormatter.formatCurrency(deposit.getNominal_transfer(), true) + " " : "";
            StatusDialogFragment.showStatus(this.statusSheet, "Berhasil", "Deposit " + amount + "sudah masuk ke saldo Anda.", "success");
        } else {
            StatusDialogFragment.showStatus(this.statusSheet, "Gagal", "Deposit tidak dapat diproses.", "error");
        }
        showSheet();
    }

    /** A status check the server refused: the wait ends. */
    public final void showFailure(String message) {
        this.resultShown = true;
        StatusDialogFragment.showStatus(this.statusSheet, "Gagal", message, "error");
        showSheet();
    }

    private void showSheet() {
        // Nothing is shown when the sheet is already added or the activity's state is saved. The
        // wait still counts as ended.
        if (!this.statusSheet.isAdded() && !requireActivity().getSupportFragmentManager().isStateSaved()) {
            this.statusSheet.show(requireActivity().getSupportFragmentManager(), "sheet_status");
        }
    }
}
