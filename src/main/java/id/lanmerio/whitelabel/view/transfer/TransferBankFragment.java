/*
 * Builds a bank transfer form. It wires the toolbar menu button, a note field whose label is
 * hidden, a transfer selector bound to the SecureTransferViewModel, an amount field with a live
 * formatting watcher, and a submit button. The submit handler receives the root view, this
 * fragment and the note field, and reads them when clicked. onCreate prepares a
 * PurchaseBottomSheet with a ClickHandler on this fragment and a LoadingSheet. Both exist before
 * onViewCreated wires the listeners.
 */
package id.lanmerio.whitelabel.view.transfer;

import kotlin.Lazy;

import app.click.ActionClickListener;
import app.click.BaseFragment;
import app.click.DispatchingClickListener;



import app.click.LoadingSheet;
import app.click.PurchaseBottomSheet;

import app.util.AppConfig;
import ui.FormattedTextWatcher;

import androidx.fragment.app.FragmentViewModelLazyKt;

import app.listener.ClickHandler;

import sign.ActivityViewModelLazy;

import transfers.SecureTransferViewModel;

import app.network.ActivityEventCallback;

import json.JsonMapper;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import id.lanmerio.whitelabel.component.CpToolbar;
import id.lanmerio.whitelabel.component.CpTransferSelector;
import id.lanmerio.whitelabel.modelnetwork.Account;
import id.lanmerio.whitelabel.modelnetwork.BankTransfer;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import id.lanmerio.whitelabel.R;

public final class TransferBankFragment extends BaseFragment {
    /**
     * Created in onCreate, with its clickHandler set to a ClickHandler bound to this fragment.
     */
    public PurchaseBottomSheet bankPickerSheet;
    public LoadingSheet loadingSheet;
    public BankTransfer selectedBankTransfer;
    public final Lazy transferViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SecureTransferViewModel.class), new ActivityViewModelLazy(9, this), new ActivityViewModelLazy(10, this), new ActivityViewModelLazy(11, this));

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        CpToolbar cpToolbar = (CpToolbar) view.findViewById(R.id.toolbar);
        // The toolbar needs the hosting activity before its buttons are wired. requireActivity
        // throws if the fragment is detached.
        cpToolbar.setActivity(requireActivity());
        ((ImageButton) cpToolbar.findViewById(R.id.toolbar_more)).setOnClickListener(new ActionClickListener(23, this));
        ((TextView) view.findViewById(R.id.transfer_note_label)).setVisibility(View.GONE);
        TextInputEditText textInputEditText = (TextInputEditText) view.findViewById(R.id.transfer_note);
        textInputEditText.setTypeface(AppConfig.getTypeface(requireContext()));
        CpTransferSelector cpTransferSelector = (CpTransferSelector) view.findViewById(R.id.transfer_selector);
        // The selector gets the view model before its item and card click listeners are set, so
        // those listeners work against a bound selector.
        cpTransferSelector.setSecureTransferViewModel((SecureTransferViewModel) this.transferViewModel.getValue());
        cpTransferSelector.setOnItemClickListener(new ActivityEventCallback(this));
        ((CardView) cpTransferSelector.findViewById(R.id.card_transfer_selector)).setOnClickListener(new DispatchingClickListener(cpTransferSelector, 19, this));
        TextView textView = (TextView) view.findViewById(R.id.transfer_amount_text);
        TextInputEditText textInputEditText2 = (TextInputEditText) view.findViewById(R.id.transfer_amount);
        if (textInputEditText2 != null) {
            Context contextRequireContext2 = requireContext();
            // If the amount field exists but transfer_amount_text is missing, checkNotNull throws
            // a NullPointerException here.
            Intrinsics.checkNotNull(textView);
            textInputEditText2.addTextChangedListener(new FormattedTextWatcher(contextRequireContext2, textInputEditText2, textView));
        }
        if (textInputEditText2 != null) {
            textInputEditText2.setTypeface(AppConfig.getTypeface(requireContext()));
        }
        ((MaterialButton) view.findViewById(R.id.submit_transfer)).setOnClickListener(new app.deposit.ActionClickListener(view, this, textInputEditText, 6));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("param1");
            arguments.getString("param2");
        }
        // When userInfo is set it must parse to a non-null Account, or checkNotNullExpressionValue
        // throws.
        if (getSharedViewModel().userInfo != null) {
            Object objFromJson = new JsonMapper().fromJson(Account.class, getSharedViewModel().userInfo);
            Intrinsics.checkNotNullExpressionValue(objFromJson, "fromJson(...)");
            Account account = (Account) objFromJson;
        }
        PurchaseBottomSheet purchaseBottomSheet = new PurchaseBottomSheet(requireContext(), 0);
        this.bankPickerSheet = purchaseBottomSheet;
        purchaseBottomSheet.clickHandler = new ClickHandler(25, this);
        // Both sheets are built here with requireContext, so they exist before onViewCreated wires
        // the listeners.
        this.loadingSheet = new LoadingSheet(requireContext());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_transfer_bank, container, false);
    }
}
