package transfers;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import id.lanmerio.whitelabel.view.transfer.TransferHistoryFragment;

/**
 * Buttons of the transfer history: kind 0 ("Transfer Sekarang" on the empty list) goes back to the
 * transfer form, kind 1 (toolbar button) reloads the list.
 */
public final class TransferNavClickListener implements View.OnClickListener {
    public final TransferHistoryFragment fragment;
    public final int kind;

    public TransferNavClickListener(TransferHistoryFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (this.kind == 0) {
            // This only pops the history off the back stack, so the form is reached only when it
            // lies beneath it.
            NavHostFragment.findNavController(this.fragment).popBackStack();
        } else {
            // Every kind other than 0 reloads the list.
            this.fragment.loadTransfers();
        }
    }
}
