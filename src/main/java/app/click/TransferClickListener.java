/*
 * Sends a confirmed transfer. It reads the PIN from the sheet and the optional message, closes the
 * confirmation sheet, covers the form with its loading sheet and launches TransferConfirmCoroutine
 * in the form fragment's lifecycle scope, passing it that loading sheet. The form is reached
 * through the sheet's click handler, which is either a ClickHandler wrapping it or the fragment
 * itself.
 */
package app.click;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import app.click.StatusDialogFragment;
import app.listener.ClickHandler;
import app.transfer.TransferConfirmCoroutine;
import kotlinx.coroutines.BuildersKt;
import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.view.transfer.TransferBankFragment;
import id.lanmerio.whitelabel.view.transfer.TransferSesamaFragment;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.LifecycleOwnerKt;

/**
 * "Transfer Sekarang" of the transfer confirmation (PurchaseBottomSheet.showTransferPrompt): reads
 * the PIN (txtNote) and the message, closes the sheet and sends the transfer (TransferConfirmCoroutine)
 * behind the form's loading sheet. email carries the transfer type, idMemo the server's inquiry id;
 * kind 1 is the retry prompt (same action).
 */
public final class TransferClickListener implements View.OnClickListener {
    public final PurchaseBottomSheet sheet;
    public final String idMemo;
    public final String email;
    public final String phone;
    public final TextInputEditText memo;
    public final MaterialButton button;
    public final int kind;

    public TransferClickListener(PurchaseBottomSheet sheet, String idMemo, String email, String phone, TextInputEditText memo, MaterialButton button, int kind) {
        this.sheet = sheet;
        this.idMemo = idMemo;
        this.email = email;
        this.phone = phone;
        this.memo = memo;
        this.button = button;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        TextInputEditText pinField = this.sheet.dialog.findViewById(R.id.txtNote);
        // A missing PIN field gives an empty PIN. The PIN is trimmed, while the message below is
        // taken untrimmed.
        String pin = pinField != null ? String.valueOf(pinField.getText()).trim() : "";
        Object handler = this.sheet.clickHandler;
        Fragment fragment = handler instanceof ClickHandler ? ((ClickHandler) handler).fragment : (Fragment) handler;
        // Any fragment that is not a TransferBankFragment is cast as a TransferSesamaFragment, so
        // the form must be one of the two.
        StatusDialogFragment loading = fragment instanceof TransferBankFragment ? ((TransferBankFragment) fragment).loadingSheet
                : ((TransferSesamaFragment) fragment).loadingSheet;
        // A loading sheet that is already showing means a send is under way, so a repeated tap is
        // ignored.
        if (loading == null || loading.isAdded()) {
            return;
        }
        String message = this.memo != null ? String.valueOf(this.memo.getText()) : "";
        // The button is disabled before anything else, so a second tap cannot start another
        // transfer.
        this.button.setEnabled(false);
        this.sheet.dismiss();
        loading.showLoading();
        loading.show(fragment.requireActivity().getSupportFragmentManager(), "sheet_loading");
        // Launching in the lifecycle scope cancels the send if the form's lifecycle is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new TransferConfirmCoroutine(fragment, loading, this.email, this.idMemo, pin, message, null));
    }
}
