/*
 * Dispatches a click to one of seven actions chosen by mode, each reading views and screens held
 * in four untyped slots. The actions are a purchase selection, a withdrawal request, a
 * saved-printer reconnect, an AccountPasswordFragment confirm dialog, a security-question request,
 * a deposit confirmation sheet and an agreement dialog for DownlineNewFragment. Modes 0 and 1
 * detach the clicked button's listener before acting. Modes 1 and 4 show a loading sheet and start
 * a coroutine on the fragment's lifecycle scope. Modes 3 and default end at a shared
 * dialog.show(), while the others return before it.
 */
package app.click;

import androidx.appcompat.content.res.AppCompatResources;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import app.account.SecurityQuestionCoroutine;
import app.adapter.DetailAdapter;
import app.callback.ConfirmListener;
import app.click.StatusDialogFragment;
import app.downline.WithdrawCoroutine;
import app.network.ActivityEventCallback;
import app.printer.PrinterListener;
import app.printer.PrinterSheet;
import app.util.CurrencyFormatter;

import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.component.CpDepositSelector;
import id.lanmerio.whitelabel.component.CpNominalSelector;
import id.lanmerio.whitelabel.model.Detail;
import id.lanmerio.whitelabel.modelnetwork.Bank;
import id.lanmerio.whitelabel.view.account.AccountPasswordFragment;
import id.lanmerio.whitelabel.view.account.AccountQuestionFragment;
import id.lanmerio.whitelabel.view.deposit.DepositFeatureFragment;
import id.lanmerio.whitelabel.view.downline.DownlineNewFragment;
import id.lanmerio.whitelabel.view.downline.DownlineWithdrawFragment;

import java.util.ArrayList;

import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class SubmitClickListener implements View.OnClickListener {
    /**
     * Selects the branch. The casts in each branch decide what the four slots must hold, and a
     * mismatch throws ClassCastException on click.
     */
    public final int mode;
    /**
     * action is the clicked MaterialButton in modes 0 and 1, PrinterSheet in 2, the second text
     * field in 3, AccountQuestionFragment in 4, CpNominalSelector in 5 and DownlineNewFragment
     * otherwise.
     */
    public final Object action;
    /**
     * input is the entered-value field in 0 and 1, the last-print name TextView in 2, the first
     * text field in 3, a text field in 4, a FragmentManager in 5 and a text field otherwise.
     */
    public final Object input;
    /**
     * owner is PurchaseBottomSheet in 0 and 1, a Context in 2, the third text field in 3, an
     * AutoCompleteTextView in 4, DepositFeatureFragment in 5 and a View otherwise.
     */
    public final Object owner;
    /**
     * payload is the String passed on first in mode 0, the nominal in 1, the last-print address
     * TextView in 2, AccountPasswordFragment in 3, a text field in 4, CpDepositSelector in 5 and a
     * text field otherwise.
     */
    public final Object payload;

    /**
     * Generic form: the arguments go to action, owner, input and payload in that order, not in
     * field order.
     */
    public SubmitClickListener(Object obj, Object obj2, Object obj3, Object obj4, int mode) {
        this.mode = mode;
        this.action = obj;
        this.owner = obj2;
        this.input = obj3;
        this.payload = obj4;
    }

    /**
     * Shortcut that fixes mode 1.
     */
    public SubmitClickListener(PurchaseBottomSheet purchaseBottomSheet, String str, TextInputEditText textInputEditText, MaterialButton materialButton) {
        this.mode = 1;
        this.owner = purchaseBottomSheet;
        this.payload = str;
        this.input = textInputEditText;
        this.action = materialButton;
    }

    /**
     * Shortcut that fixes mode 3. The three fields are read in argument order and their values are
     * passed to ConfirmListener in that order.
     */
    public SubmitClickListener(TextInputEditText textInputEditText, TextInputEditText textInputEditText2, TextInputEditText textInputEditText3, AccountPasswordFragment accountPasswordFragment) {
        this.mode = 3;
        this.input = textInputEditText;
        this.action = textInputEditText2;
        this.owner = textInputEditText3;
        this.payload = accountPasswordFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Dialog dialog;
        BluetoothDevice bluetoothDevice;
        switch (this.mode) {
            // Mode 0 reports the payload string, the typed value and the note, then dismisses the
            // sheet.
            case 0:
                PurchaseBottomSheet purchaseBottomSheet = (PurchaseBottomSheet) this.owner;
                Intrinsics.checkNotNullParameter(purchaseBottomSheet, "this$0");
                ((MaterialButton) this.action).setOnClickListener(null);
                // A missing note field or text yields an empty string, and the same holds for the
                // typed value, so neither reaches the listener as null.
                TextInputEditText noteInput = (TextInputEditText) purchaseBottomSheet.dialog.findViewById(R.id.txtNote);
                String str = "";
                Editable noteText;
                String note;
                if (noteInput == null || (noteText = noteInput.getText()) == null || (note = noteText.toString()) == null) {
                    note = "";
                }
                TextInputEditText textInputEditText = (TextInputEditText) this.input;
                if (textInputEditText != null) {
                    Editable inputText = textInputEditText.getText();
                    if (inputText != null) {
                        String inputValue = inputText.toString();
                        if (inputValue != null) {
                            str = inputValue;
                        }
                    }
                }
                // An unset itemListener throws before dismiss() is reached, and by then the
                // button's listener has already been removed.
                ProductActionListener productActionListener = (ProductActionListener) purchaseBottomSheet.itemListener;
                if (productActionListener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("onItemClickListener");
                    throw null;
                }
                productActionListener.onItemSelected((String) this.payload, str, note);
                purchaseBottomSheet.dismiss();
                return;
            // Mode 1 needs a non-null nominal. Here itemListener is an ActivityEventCallback whose
            // target is the DownlineWithdrawFragment.
            case 1:
                PurchaseBottomSheet purchaseBottomSheet2 = (PurchaseBottomSheet) this.owner;
                Intrinsics.checkNotNullParameter(purchaseBottomSheet2, "this$0");
                String str2 = (String) this.payload;
                Intrinsics.checkNotNullParameter(str2, "$nominal");
                ActivityEventCallback activityEventCallback = (ActivityEventCallback) purchaseBottomSheet2.itemListener;
                // Withdrawal starts only if the loading sheet exists and isAdded() is false, so a
                // repeat tap while it is showing starts nothing new; the purchase sheet is closed
                // either way.
                if (activityEventCallback != null) {
                    TextInputEditText enteredInput = (TextInputEditText) this.input;
                    // String.valueOf turns a missing field or text into the string "null" rather
                    // than an empty string.
                    String enteredText = String.valueOf(enteredInput != null ? enteredInput.getText() : null);
                    DownlineWithdrawFragment downlineWithdrawFragment = (DownlineWithdrawFragment) activityEventCallback.target;
                    Fragment withdrawLoadingSheet = downlineWithdrawFragment.loadingSheet;
                    if (withdrawLoadingSheet != null && !withdrawLoadingSheet.isAdded()) {
                        StatusDialogFragment statusDialogFragment = downlineWithdrawFragment.loadingSheet;
                        if (statusDialogFragment != null) {
                            // The loading state is set before the sheet is shown. The coroutine
                            // then receives the nominal and the entered text.
                            statusDialogFragment.showLoading();
                        }
                        androidx.fragment.app.DialogFragment loadingDialog = downlineWithdrawFragment.loadingSheet;
                        if (loadingDialog != null) {
                            loadingDialog.show(downlineWithdrawFragment.requireActivity().getSupportFragmentManager(), "sheet_loading");
                        }
                        // Runs in the fragment's lifecycleScope, so it is cancelled when that
                        // fragment is destroyed.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(downlineWithdrawFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WithdrawCoroutine(downlineWithdrawFragment, str2, enteredText, null));
                    }
                }
                ((MaterialButton) this.action).setOnClickListener(null);
                purchaseBottomSheet2.dialog.dismiss();
                return;
            // Mode 2 restores the printer saved under "printAddress" in the private "print"
            // preferences. Without a saved address the click does nothing.
            case 2:
                Context context = (Context) this.owner;
                PrinterSheet printerSheet = (PrinterSheet) this.action;
                Intrinsics.checkNotNullParameter(printerSheet, "this$0");
                Intrinsics.checkNotNullParameter(context, "$context");
                TextView textView = (TextView) this.input;
                Intrinsics.checkNotNullParameter(textView, "$txvLastPrintName");
                TextView textView2 = (TextView) this.payload;
                Intrinsics.checkNotNullParameter(textView2, "$txvLastPrintBound");
                String string = context.getSharedPreferences("print", Context.MODE_PRIVATE).getString("printAddress", null);
                if (string != null) {
                    BluetoothAdapter bluetoothAdapter = printerSheet.bluetoothAdapter;
                    if (bluetoothAdapter != null) {
                        // getRemoteDevice throws IllegalArgumentException for a malformed address.
                        // Without an adapter, selectedDevice becomes null.
                        bluetoothDevice = bluetoothAdapter.getRemoteDevice(string);
                    } else {
                        bluetoothDevice = null;
                    }
                    printerSheet.selectedDevice = bluetoothDevice;
                    if (bluetoothDevice != null) {
                        textView.setText(bluetoothDevice.getName());
                        textView2.setText(bluetoothDevice.getAddress());
                    }
                    BluetoothSocket bluetoothSocket = printerSheet.socket;
                    // A connected socket to the same device is reused: the listener is told the
                    // device is connected and no reconnect happens. A different device, a closed
                    // socket or no socket leads to reconnect(). With a live socket and both
                    // devices null, nothing happens.
                    if (bluetoothSocket != null && bluetoothSocket.isConnected() && Intrinsics.areEqual(printerSheet.lastDevice, printerSheet.selectedDevice)) {
                        BluetoothDevice bluetoothDevice2 = printerSheet.selectedDevice;
                        if (bluetoothDevice2 != null) {
                            PrinterListener printerListener = printerSheet.listener;
                            if (printerListener != null) {
                                printerListener.onDeviceConnected(bluetoothDevice2);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    printerSheet.reconnect();
                    return;
                }
                return;
            // Mode 3 reads the three fields at click time, so edits made after the dialog opens do
            // not reach ConfirmListener.
            case 3:
                AccountPasswordFragment accountPasswordFragment = (AccountPasswordFragment) this.payload;
                Intrinsics.checkNotNullParameter(accountPasswordFragment, "this$0");
                String valueOf2 = String.valueOf(((TextInputEditText) this.input).getText());
                String valueOf3 = String.valueOf(((TextInputEditText) this.action).getText());
                String valueOf4 = String.valueOf(((TextInputEditText) this.owner).getText());
                Drawable questionIcon = AppCompatResources.getDrawable(accountPasswordFragment.requireContext(), R.drawable.ic_question);
                // Also stored on the fragment as confirmDialog, then shown by the shared show() at
                // the end.
                dialog = accountPasswordFragment.confirmDialog = CurrencyFormatter.createConfirmDialog(accountPasswordFragment.requireContext(), "Konfirmasi", "Anda yakin akan merubah kata sandi akun?", questionIcon, "Ya", "Batal", new ConfirmListener(accountPasswordFragment, valueOf2, valueOf3, valueOf4, 1));
                break;
            // Mode 4 passes the AutoCompleteTextView, the fragment and both text fields to
            // SecurityQuestionCoroutine. When the loading sheet is missing or already added, the
            // click does nothing.
            case 4:
                AccountQuestionFragment accountQuestionFragment = (AccountQuestionFragment) this.action;
                Intrinsics.checkNotNullParameter(accountQuestionFragment, "this$0");
                // As in mode 1, a loading sheet for which isAdded() is true blocks another request.
                if (accountQuestionFragment.loadingSheet != null && !accountQuestionFragment.loadingSheet.isAdded()) {
                    StatusDialogFragment statusDialogFragment = (StatusDialogFragment) accountQuestionFragment.loadingSheet;
                    if (statusDialogFragment != null) {
                        statusDialogFragment.showLoading();
                    }
                    androidx.fragment.app.DialogFragment loadingDialog = accountQuestionFragment.loadingSheet;
                    if (loadingDialog != null) {
                        loadingDialog.show(accountQuestionFragment.requireActivity().getSupportFragmentManager(), "sheet_loading");
                    }
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(accountQuestionFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SecurityQuestionCoroutine((AutoCompleteTextView) this.owner, accountQuestionFragment, (TextInputEditText) this.input, (TextInputEditText) this.payload, null));
                    return;
                }
                return;
            // Mode 5 builds and shows a deposit confirmation sheet from the selector's nominal and
            // the chosen bank.
            case 5:
                DepositFeatureFragment depositFeatureFragment = (DepositFeatureFragment) this.owner;
                Intrinsics.checkNotNullParameter(depositFeatureFragment, "this$0");
                FragmentManager fragmentManager = (FragmentManager) this.input;
                Intrinsics.checkNotNullParameter(fragmentManager, "$fragmentManager");
                String nominal = ((CpNominalSelector) this.action).getNominal();
                // The confirmation sheet opens only with a nominal and a chosen bank, and only
                // when isAdded() is false for nominalSheet.
                if (depositFeatureFragment.nominalSheet != null && !depositFeatureFragment.nominalSheet.isAdded() && nominal != null && depositFeatureFragment.bank != null) {
                    Bank bank = depositFeatureFragment.bank;
                    SecurityQuestionSheet securityQuestionSheet = depositFeatureFragment.nominalSheet;
                    if (securityQuestionSheet != null) {
                        com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog = securityQuestionSheet.dialog;
                        // The layout is set again on each opening, and both buttons are rewired
                        // each time.
                        bottomSheetDialog.setContentView(R.layout.f_dg_product_detail);
                        // The nominal is cut to digits, parsed as a long and formatted back.
                        // parseLong throws NumberFormatException if the cleaned text is empty or
                        // too large for a long.
                        String formattedNominal = CurrencyFormatter.formatCurrency(Long.parseLong(CurrencyFormatter.digitsOnly(nominal)), true);
                        // Two rows: the formatted nominal and the bank's payment name.
                        ArrayList arrayList = CollectionsKt.arrayListOf(new Detail[]{new Detail("Nominal", formattedNominal, null, true, 4, null), new Detail("Metode Pembayaran", bank.getPayment_name(), null, true, 4, null)});
                        RecyclerView recyclerView = (RecyclerView) bottomSheetDialog.findViewById(R.id.rvDetail);
                        if (recyclerView != null) {
                            recyclerView.setAdapter(new DetailAdapter(arrayList));
                        }
                        MaterialButton materialButton2 = (MaterialButton) bottomSheetDialog.findViewById(R.id.btnAction);
                        MaterialButton materialButton3 = (MaterialButton) bottomSheetDialog.findViewById(R.id.btnCancel);
                        if (materialButton2 != null) {
                            materialButton2.setText("Deposit");
                        }
                        if (materialButton3 != null) {
                            materialButton3.setText("Nanti");
                        }
                        if (materialButton2 != null) {
                            materialButton2.setOnClickListener(new ButtonClickListener(securityQuestionSheet, materialButton2));
                        }
                        if (materialButton3 != null) {
                            materialButton3.setOnClickListener(new ButtonClickListener(materialButton3, securityQuestionSheet));
                        }
                    }
                    // Shown with the FragmentManager passed in, under the tag
                    // sheet_confirm_deposit.
                    androidx.fragment.app.DialogFragment confirmSheet = depositFeatureFragment.nominalSheet;
                    if (confirmSheet != null) {
                        confirmSheet.show(fragmentManager, "sheet_confirm_deposit");
                    }
                }
                // No payment method chosen: highlight the selector's error text
                if (depositFeatureFragment.bank == null) {
                    // This check is separate from the one above, so a chosen bank with no nominal
                    // gives no visible effect.
                    CpDepositSelector cpDepositSelector = (CpDepositSelector) this.payload;
                    if (cpDepositSelector != null) {
                        TextView errorView = (TextView) cpDepositSelector.findViewById(R.id.txvError);
                        if (errorView != null) {
                            Context context2 = errorView.getContext();
                            Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                            errorView.setTextColor(CurrencyFormatter.getColor(context2, R.color.status_text_error));
                        }
                    }
                    return;
                }
                return;
            // Default builds an HTML dialog that back presses and outside touches cannot cancel.
            // ConfirmListener receives the fragment, the view and both text fields.
            default:
                DownlineNewFragment downlineNewFragment = (DownlineNewFragment) this.action;
                Intrinsics.checkNotNullParameter(downlineNewFragment, "this$0");
                View view2 = (View) this.owner;
                Intrinsics.checkNotNullParameter(view2, "$view");
                Context fragmentContext = downlineNewFragment.requireContext();
                TextInputEditText textInputEditText2 = (TextInputEditText) this.input;
                TextInputEditText textInputEditText3 = (TextInputEditText) this.payload;
                (downlineNewFragment.sheet = CurrencyFormatter.createHtmlDialog(fragmentContext, "<span>Dengan melakukan pendaftaran berarti anda dan referral anda telah menyetujui</span>", new ConfirmListener(downlineNewFragment, view2, textInputEditText2, textInputEditText3, 2))).setCancelable(false);
                dialog = downlineNewFragment.sheet;
                if (dialog == null) {
                    return;
                }
                break;
        }
        // Reached only by mode 3 and the default mode; every other branch returns before this
        // line.
        dialog.show();
    }
}
