package app.listener;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import id.lanmerio.whitelabel.modelnetwork.BankTransfer;
import id.lanmerio.whitelabel.view.account.CameraActivity;
import id.lanmerio.whitelabel.view.account.VerifyRequestFragment;
import id.lanmerio.whitelabel.view.purchase.PurchaseOmniFragment;
import id.lanmerio.whitelabel.view.transfer.TransferBankFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * R8-merged callback that a sheet keeps to report back to the fragment that made it; kind picks
 * what the reported value does (20 KYC tip sheet, 23 Omni purchase sheet, 25 bank picker sheet).
 */
public final class ClickHandler extends Lambda implements Function1 {
    public final int kind;
    public final Fragment fragment;

    public ClickHandler(int kind, Fragment fragment) {
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object value) {
        // An unlisted kind throws IllegalStateException instead of doing nothing.
        switch (this.kind) {
            case 20: {
                // KYC tip sheet: take the photo of the given type ("KTP", "Selfie", "Dokumen").
                VerifyRequestFragment verifyFragment = (VerifyRequestFragment) this.fragment;
                Intent intent = new Intent(verifyFragment.requireActivity(), CameraActivity.class);
                Bundle extras = new Bundle();
                // String.valueOf turns a null value into the text "null".
                extras.putString("type", String.valueOf(value));
                intent.putExtras(extras);
                verifyFragment.resultLauncher.launch(intent);
                break;
            }
            case 23: {
                // Omni sheet done: close it; TRUE (purchase finished) also leaves the Omni page.
                PurchaseOmniFragment omniFragment = (PurchaseOmniFragment) this.fragment;
                // A null bottomSheet skips only the dismiss; the pop below still runs.
                if (omniFragment.bottomSheet != null) {
                    omniFragment.bottomSheet.dialog.dismiss();
                }
                // Only Boolean.TRUE pops; false or null just closes the sheet. The back stack is
                // popped only while the fragment is attached.
                if (Boolean.TRUE.equals(value) && omniFragment.isAdded()) {
                    NavHostFragment.findNavController(omniFragment).popBackStack();
                }
                break;
            }
            case 25:
                // Bank picker: the picked bank becomes the transfer's bank.
                if (value instanceof BankTransfer && this.fragment instanceof TransferBankFragment) {
                    ((TransferBankFragment) this.fragment).selectedBankTransfer = (BankTransfer) value;
                }
                break;
            default:
                throw new IllegalStateException("ClickHandler kind " + this.kind);
        }
        return Unit.INSTANCE;
    }
}
