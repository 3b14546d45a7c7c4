package transfer;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import id.lanmerio.whitelabel.R;

/**
 * Navigation from the bank transfer form to its history (safe-args style directions; argument
 * typeTransfer, "sendmoney" for this form).
 */
public final class TransferDirections implements NavDirections {
    public final String typeTransfer;

    public TransferDirections(String typeTransfer) {
        this.typeTransfer = typeTransfer;
    }

    @Override
    public int getActionId() {
        // This is a fixed navigation action. The destination reads its argument through
        // TransferHistoryArgs.
        return R.id.action_transferBankFragment_to_transferHistoryFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The key is always written, even with a null value, so TransferHistoryArgs.fromBundle
        // finds it.
        bundle.putString("typeTransfer", this.typeTransfer);
        return bundle;
    }
}
