/*
 * Lets the user pick a bank for a transfer. A caller first sets the view model and listener.
 * openSheet then creates the picker once, subscribes once to the view model's bank list for the
 * fragment's view lifecycle, opens the picker, and finally asks the view model to fetch banks, so
 * the result reaches the picker through that subscription. A pick goes to select, which records it
 * in selected, shows its product name and forwards it to the listener.
 */
package id.lanmerio.whitelabel.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.click.BaseFragment;
import app.click.BankTransferSheet;
import app.network.ActivityEventCallback;
import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.modelnetwork.BankTransfer;
import transfers.SecureTransferViewModel;

import kotlin.Unit;

/**
 * The bank field of the bank-transfer form (component_cp_transfer_selector): its card opens the
 * bank picker (BankTransferSheet) and shows the chosen bank, which also goes to the listener.
 */
public final class CpTransferSelector extends FrameLayout {
    public SecureTransferViewModel secureTransferViewModel;
    public ActivityEventCallback onItemClickListener;
    public BankTransferSheet sheet;
    public BankTransfer selected;
    /**
     * Set on the first openSheet that has a view model, so later opens reuse the one banks
     * observer instead of stacking new ones.
     */
    private boolean observing;

    public CpTransferSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.component_cp_transfer_selector, this);
    }

    public final void setSecureTransferViewModel(SecureTransferViewModel viewModel) {
        this.secureTransferViewModel = viewModel;
    }

    public final void setOnItemClickListener(ActivityEventCallback listener) {
        this.onItemClickListener = listener;
    }

    /** Opens the bank picker over the fragment and loads the banks into it. */
    public final void openSheet(Fragment fragment) {
        // The sheet is kept across opens, so it still holds the last bank list it received.
        if (this.sheet == null) {
            this.sheet = new BankTransferSheet(getContext());
        }
        if (this.secureTransferViewModel != null && !this.observing) {
            this.observing = true;
            // A null list is skipped and the sheet keeps its previous banks.
            this.secureTransferViewModel.banks.observe(fragment.getViewLifecycleOwner(), banks -> {
                if (banks != null) {
                    this.sheet.setBanks(banks);
                }
            });
        }
        // The callback selects first, then dismisses only while the sheet is still added; it
        // returns Unit to satisfy the Kotlin function type.
        this.sheet.open(fragment.getChildFragmentManager(), picked -> {
            select((BankTransfer) picked);
            if (this.sheet.isAdded()) {
                this.sheet.dismiss();
            }
            return Unit.INSTANCE;
        });
        // Without a view model, or when the fragment isn't a BaseFragment, no fetch happens and
        // the sheet shows whatever banks it already had.
        if (this.secureTransferViewModel != null && fragment instanceof BaseFragment) {
            this.secureTransferViewModel.fetchBanks(((BaseFragment) fragment).getSharedViewModel());
        }
    }

    /** Shows the chosen bank and hands it to the listener. */
    public final void select(BankTransfer bank) {
        this.selected = bank;
        ((TextView) findViewById(R.id.tv_transfer_selector_value)).setText(bank.getProduct_name());
        // The listener is optional; with none set, the pick is only shown and stored.
        if (this.onItemClickListener != null) {
            this.onItemClickListener.onBankTransferSelected(bank);
        }
    }
}
