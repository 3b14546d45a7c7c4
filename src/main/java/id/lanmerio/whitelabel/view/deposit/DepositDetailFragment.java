/*
 * Shows one deposit decoded from JSON and lets the user report a pending one as paid. onCreate
 * decodes the deposit before any view exists. onViewCreated binds the toolbar and button, then
 * renders through showDeposit, which the request code can call again with a newer deposit. The
 * deposit field is the shared state: submitDeposit sends whatever showDeposit last stored, and
 * loadingSheet being added doubles as the in-flight flag that blocks a second submit.
 */
package id.lanmerio.whitelabel.view.deposit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DetailAdapter;
import app.click.ActionClickListener;
import app.click.BaseFragment;
import app.click.LoadingSheet;
import app.util.CurrencyFormatter;

import deposit.DepositRequestsKt;

import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.component.CpToolbar;
import id.lanmerio.whitelabel.modelnetwork.DataHistoryDeposit;

import json.JsonMapper;

import org.json.JSONObject;

/**
 * A deposit's detail and payment instructions (DepositActivity page deposit_detail_Fragment,
 * the deposit as JSON in "customer"). While it is pending, the button reports it as paid
 * (submitDeposit) and the payment page follows it.
 */
public final class DepositDetailFragment extends BaseFragment {
    public DataHistoryDeposit deposit;
    public LoadingSheet loadingSheet;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loading sheet is built once per fragment instance, so submitDeposit can test
        // isAdded() across clicks.
        this.loadingSheet = new LoadingSheet(requireContext());
        // From the deposit form the deposit comes as a navigation argument, from the history as
        // an extra of DepositActivity.
        Bundle arguments = getArguments();
        // The navigation argument wins over the intent extra. When both are absent, deposit stays
        // null and the page renders the not-found state.
        String customer = arguments != null ? arguments.getString("customer") : null;
        if (customer == null) {
            customer = requireActivity().getIntent().getStringExtra("customer");
        }
        if (customer != null) {
            // JsonMapper returns null for malformed JSON, so a bad extra leaves deposit null
            // instead of throwing.
            this.deposit = new JsonMapper().fromJson(DataHistoryDeposit.class, customer);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_deposit_detail, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        CpToolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setActivity(requireActivity());
        toolbar.setTitle("Detail Deposit");
        view.findViewById(R.id.btn_deposit_confirm).setOnClickListener(new ActionClickListener(14, this));
        // The view only exists from here on, so this call paints what onCreate decoded; an earlier
        // call to showDeposit could only store the value.
        showDeposit(this.deposit);
    }

    /** The "Saya Sudah Bayar" button (app.click.ActionClickListener case 14). */
    public final void submitDeposit() {
        // Returning while the loading sheet is shown keeps a double tap from sending the
        // confirmation twice. With no deposit there is nothing to confirm.
        if (this.deposit == null || this.loadingSheet.isAdded()) {
            return;
        }
        this.loadingSheet.showLoading();
        this.loadingSheet.show(requireActivity().getSupportFragmentManager(), "sheet_loading");
        DepositRequestsKt.confirmDeposit(this, this.deposit);
    }

    /** Shows deposit: status, instructions while pending, the detail rows and the pay button. */
    public final void showDeposit(DataHistoryDeposit deposit) {
        // The value is stored before the view check, so a call that arrives while the view is gone
        // is still painted by the next onViewCreated.
        this.deposit = deposit;
        View view = getView();
        if (view == null) {
            return;
        }
        TextView status = view.findViewById(R.id.tv_deposit_status);
        TextView instruction = view.findViewById(R.id.tv_deposit_instruction);
        View confirm = view.findViewById(R.id.btn_deposit_confirm);
        // A null deposit hides both the instructions and the pay button, so nothing can be
        // confirmed.
        if (deposit == null) {
            status.setText("Data deposit tidak ditemukan");
            instruction.setVisibility(View.GONE);
            confirm.setVisibility(View.GONE);
            return;
        }
        // statusOf gives a JSONObject whose icon is used as an image resource and whose back is
        // the value passed to getColor. optInt gives 0 and optString gives "" for a missing key.
        JSONObject info = CurrencyFormatter.statusOf(deposit.getStatus());
        ((ImageView) view.findViewById(R.id.iv_deposit_status)).setImageResource(info.optInt("icon"));
        status.setText(info.optString("status"));
        status.setTextColor(CurrencyFormatter.getColor(requireContext(), info.optInt("back")));
        // Only the exact string "PENDING" counts, so "SUCCESS" or "pending" hides both the
        // instructions and the button.
        boolean pending = "PENDING".equals(deposit.getStatus());
        if (pending && deposit.getNominal_transfer() != null) {
            // Without a payment object, the sentence names "metode yang dipilih" in place of a
            // method name.
            String method = deposit.getPayment() != null ? deposit.getPayment().getPayment_name() : "metode yang dipilih";
            instruction.setText("Transfer tepat " + CurrencyFormatter.formatCurrency(deposit.getNominal_transfer(), true) + " melalui " + method + " ke nomor " + deposit.getPayment_number() + ", lalu tekan \"Saya Sudah Bayar\".");
        }
        instruction.setVisibility(pending ? View.VISIBLE : View.GONE);
        confirm.setVisibility(pending ? View.VISIBLE : View.GONE);
        ((RecyclerView) view.findViewById(R.id.rv_deposit_detail)).setAdapter(new DetailAdapter(DepositRequestsKt.depositDetails(deposit)));
    }
}
