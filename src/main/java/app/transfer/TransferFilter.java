package app.transfer;

import androidx.lifecycle.ViewModel;

/**
 * The search text of the transfer history (the history's view model, SecureTransferViewModel,
 * extends it; the search field writes query and the list reloads with it).
 */
public class TransferFilter extends ViewModel {
    /**
     * Never null; an empty string is the unfiltered state.
     */
    public String query = "";
}
