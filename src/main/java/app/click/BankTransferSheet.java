package app.click;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SelectableAdapter;
import app.click.StatusDialogFragment;
import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.modelnetwork.BankTransfer;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * The bank picker of the bank-transfer form (sheet_bank_transfer): the bank list with a search box
 * (DelayedActionTimer kind 2 filters `items` into `adapter` 500 ms after typing stops).
 */
public final class BankTransferSheet extends StatusDialogFragment {
    /** All banks; the search shows a filtered copy through the adapter. */
    public ArrayList<BankTransfer> items = new ArrayList<>();
    public SelectableAdapter adapter;
    /**
     * The sheet passes itself as the timer's owner. This matters because kind 2 casts the owner to
     * BankTransferSheet and reads items, adapter and dialog only when the timer fires.
     */
    public final DelayedActionTimer timer = new DelayedActionTimer(this, 2);

    public BankTransferSheet(Context context) {
        super(context);
    }

    /** Shows the sheet with its loader; onPick gets the chosen BankTransfer. */
    public void open(FragmentManager fragmentManager, Function1 onPick) {
        // Opening again while the sheet is shown does nothing. As a result, the content view,
        // adapter and search watcher are never set up twice on the same dialog.
        if (isAdded()) {
            return;
        }
        this.dialog.setContentView(R.layout.sheet_bank_transfer);
        // The adapter gets its own copy of items, so whatever the adapter shows never changes
        // items.
        this.adapter = new SelectableAdapter(new ArrayList<>(this.items), onPick);
        RecyclerView list = this.dialog.findViewById(R.id.rv_sheet_list);
        if (list != null) {
            list.setAdapter(this.adapter);
        }
        View loader = this.dialog.findViewById(R.id.loader);
        if (loader != null) {
            // An empty items list means the banks are not loaded yet. In that case the loader
            // stays visible until setBanks hides it.
            loader.setVisibility(this.items.isEmpty() ? View.VISIBLE : View.GONE);
        }
        EditText search = this.dialog.findViewById(R.id.txtName);
        if (search != null) {
            search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence text, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence text, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Cancelling before starting restarts the full 500 ms countdown, so only the
                    // last edit in a typing burst runs the filter.
                    timer.cancel();
                    timer.start();
                }
            });
        }
        show(fragmentManager, "sheet_bank");
    }

    /** The loaded banks: replaces the list and hides the loader. */
    public void setBanks(List<BankTransfer> banks) {
        // Both items and the adapter get separate copies of banks. If open has not run yet,
        // adapter is null; open then builds the adapter from these items.
        this.items = new ArrayList<>(banks);
        if (this.adapter != null) {
            this.adapter.updateItems(new ArrayList<>(banks));
        }
        View loader = this.dialog.findViewById(R.id.loader);
        if (loader != null) {
            loader.setVisibility(View.GONE);
        }
    }
}
