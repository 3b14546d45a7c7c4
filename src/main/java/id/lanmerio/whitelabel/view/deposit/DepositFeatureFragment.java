/*
 * Collects a deposit amount and a payment method, then starts the deposit request. The view model
 * is scoped to this fragment and created on first use in onViewCreated, where its loading and
 * methods LiveData are observed to fill the method sheet. A row click in that sheet (MethodPicked)
 * sets bank and updates depositSelector. The submit listener and the confirm sheet then lead to
 * requestDeposit, which needs both an amount and a bank. The sheets and loadingSheet are built in
 * onCreate, so they exist before any listener can fire.
 */
package id.lanmerio.whitelabel.view.deposit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.HomeMultiAdapter;
import app.click.ActionClickListener;
import app.click.BaseFragment;
import app.click.StatusDialogFragment;
import app.click.LoadingSheet;
import app.click.SecurityQuestionSheet;
import app.util.CurrencyFormatter;

import com.google.android.material.button.MaterialButton;

import deposit.DepositRequestsKt;
import deposit.DepositViewModel;

import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.component.CpDepositSelector;
import id.lanmerio.whitelabel.component.CpNominalSelector;
import id.lanmerio.whitelabel.component.CpToolbar;
import id.lanmerio.whitelabel.modelnetwork.Bank;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The deposit form (DepositActivity page depositFeatureFragment): an amount, a payment method
 * picked in methodSheet, and a confirm sheet (nominalSheet) whose "Deposit" button creates the
 * deposit and opens its payment instructions.
 */
public final class DepositFeatureFragment extends BaseFragment {
    /**
     * ViewModelProvider(this) ties the model to this fragment rather than the activity. The lazy
     * delays creation until onViewCreated first calls getValue.
     */
    public final Lazy<DepositViewModel> viewModel = LazyKt.lazy(() -> new ViewModelProvider(this).get(DepositViewModel.class));
    /** Lists the payment methods (app.click.ActionClickListener case 15 loads and shows it). */
    public StatusDialogFragment methodSheet;
    /** The confirm sheet filled by app.click.SubmitClickListener mode 5. */
    public SecurityQuestionSheet nominalSheet;
    public LoadingSheet loadingSheet;
    /** The chosen payment method, null until one is picked. */
    public Bank bank;
    public CpNominalSelector nominalSelector;
    public CpDepositSelector depositSelector;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.loadingSheet = new LoadingSheet(requireContext());
        this.nominalSheet = new SecurityQuestionSheet(requireContext());
        this.methodSheet = new StatusDialogFragment(requireContext());
        // Setting the content view here lets showMethodsLoading and showMethods find the progress
        // bar and list inside the dialog before it is ever shown.
        this.methodSheet.dialog.setContentView(R.layout.sheet_deposit_method);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_deposit_feature, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        CpToolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setActivity(requireActivity());
        toolbar.setTitle("Deposit");
        this.nominalSelector = view.findViewById(R.id.nominalSelector);
        this.depositSelector = view.findViewById(R.id.depositSelector);
        this.depositSelector.setOnClickListener(new ActionClickListener(15, this));
        MaterialButton submit = view.findViewById(R.id.btn_deposit_submit);
        submit.setOnClickListener(new app.click.SubmitClickListener(this.nominalSelector, this, getChildFragmentManager(), this.depositSelector, 5));
        DepositViewModel model = this.viewModel.getValue();
        // A null loading value counts as false, so the progress stays hidden until the model sets
        // true.
        model.loading.observe(getViewLifecycleOwner(), loading -> showMethodsLoading(Boolean.TRUE.equals(loading)));
        // Observing with the view lifecycle owner ties both observers to this view instance, so
        // they stop when the view is destroyed.
        model.methods.observe(getViewLifecycleOwner(), this::showMethods);
    }

    /** Called by the confirm sheet's "Deposit" button (app.click.ButtonClickListener). */
    public final void requestDeposit() {
        String nominal = this.nominalSelector != null ? this.nominalSelector.getNominal() : null;
        // A missing amount becomes "" and is rejected by the check below.
        String digits = nominal != null ? CurrencyFormatter.digitsOnly(nominal) : "";
        // Three conditions must hold before sending: a picked method, at least one digit in the
        // amount, and no request already in flight (the loading sheet not shown).
        if (this.bank == null || digits.isEmpty() || this.loadingSheet.isAdded()) {
            return;
        }
        this.loadingSheet.showLoading();
        this.loadingSheet.show(requireActivity().getSupportFragmentManager(), "sheet_loading");
        // The amount is passed as the digits string, not as a number.
        DepositRequestsKt.createDeposit(this, digits, this.bank);
    }

    private void showMethodsLoading(boolean loading) {
        View progress = this.methodSheet.dialog.findViewById(R.id.pb_deposit_method);
        // A dialog layout without the progress bar is skipped rather than throwing.
        if (progress != null) {
            progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    private void showMethods(List<Bank> methods) {
        RecyclerView list = this.methodSheet.dialog.findViewById(R.id.rv_deposit_method);
        TextView empty = this.methodSheet.dialog.findViewById(R.id.tv_deposit_method_empty);
        if (list != null) {
            // A new adapter is set each time methods emits. Mode 1 with MethodPicked makes a row
            // click set the bank.
            list.setAdapter(new HomeMultiAdapter(methods, new MethodPicked(this), 1));
        }
        if (empty != null) {
            // The text comes from the model's error value at the moment methods emits; with no
            // error, the default message is used.
            String error = this.viewModel.getValue().error.getValue();
            empty.setText(error != null ? error : "Metode pembayaran belum tersedia");
            // The empty text shows for a null list as well as for an empty one.
            empty.setVisibility(methods == null || methods.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /** Row click of the method list (HomeMultiAdapter mode 1): keeps the method and closes the sheet. */
    static final class MethodPicked extends Lambda<Unit> implements Function1<Object, Unit> {
        private final DepositFeatureFragment fragment;

        MethodPicked(DepositFeatureFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        @Override
        public Unit invoke(Object item) {
            // The cast expects the adapter to hand over Bank items; any other type throws
            // ClassCastException.
            Bank picked = (Bank) item;
            this.fragment.bank = picked;
            this.fragment.depositSelector.setMethod(picked);
            // The sheet is dismissed only while it is added, so a click that arrives after it
            // closed just keeps the choice.
            if (this.fragment.methodSheet.isAdded()) {
                this.fragment.methodSheet.dismiss();
            }
            return Unit.INSTANCE;
        }
    }
}
