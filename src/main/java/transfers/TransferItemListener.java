/*
 * Turns a clicked row position into navigation. invoke picks the member or bank history list from
 * the view model by kind and reads that row's id. It then navigates to the detail screen with the
 * id as text and the matching type. A list that is not loaded, or a position past its end,
 * produces no navigation.
 */
package transfers;

import android.os.Bundle;

import androidx.navigation.fragment.NavHostFragment;

import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.modelnetwork.TransferBank;
import id.lanmerio.whitelabel.modelnetwork.TransferSesama;
import id.lanmerio.whitelabel.view.transfer.TransferHistoryFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Row click of the transfer history (gets the row position): opens TransferDetailFragment with
 * transferId and transferType; kind 0 is the member history ("app"), 1 the bank history ("sendmoney").
 */
public final class TransferItemListener extends Lambda implements Function1 {
    public final TransferHistoryFragment fragment;
    public final int kind;

    public TransferItemListener(TransferHistoryFragment fragment, int kind) {
        super(1);
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object position) {
        int index = ((Number) position).intValue();
        SecureTransferViewModel viewModel = this.fragment.getViewModel();
        Object id = null;
        if (this.kind == 0) {
            List<TransferSesama> rows = viewModel.appHistory.getValue();
            if (rows != null && index < rows.size()) {
                id = rows.get(index).getId();
            }
        } else {
            List<TransferBank> rows = viewModel.sendMoneyHistory.getValue();
            if (rows != null && index < rows.size()) {
                id = rows.get(index).getId();
            }
        }
        // A null list, a position at or past the list size, or a row without an id ends the click
        // here.
        if (id == null) {
            return Unit.INSTANCE;
        }
        Bundle args = new Bundle();
        // A Double with no fraction is written as a whole number, so 42.0 becomes "42" rather than
        // "42.0"; 42.5 and ids of other types keep their String.valueOf form.
        args.putString("transferId", id instanceof Double && ((Double) id) % 1 == 0 ? String.valueOf(((Double) id).longValue()) : String.valueOf(id));
        args.putString("transferType", this.kind == 0 ? "app" : "sendmoney");
        NavHostFragment.findNavController(this.fragment).navigate(R.id.action_transferHistoryFragment_to_transferDetailFragment, args);
        return Unit.INSTANCE;
    }
}
