/*
 * Routes a view click to one of many screen actions chosen by kind, with target and extra cast to
 * whatever that kind expects. A kind not handled here throws on the first click, not at
 * construction. Most kinds call straight into a fragment, adapter, view or view holder. Kinds 13
 * and 14 first build a popup menu or a date-range picker, whose callbacks later navigate or reload
 * the history after onClick has returned.
 */
package app.click;

import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.textfield.TextInputEditText;

import app.adapter.HomeMultiAdapter;
import app.bluetooth.BluetoothDeviceItem;
import app.bluetooth.BluetoothDeviceViewHolder;
import common.SwipeRefreshCallback;
import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.component.CpToolbar;
import id.lanmerio.whitelabel.component.CpTransferSelector;
import id.lanmerio.whitelabel.modelnetwork.Account;
import id.lanmerio.whitelabel.modelnetwork.Product;
import id.lanmerio.whitelabel.view.account.VerifyRequestFragment;
import id.lanmerio.whitelabel.view.mainmenu.DownlineFragment;
import id.lanmerio.whitelabel.view.mainmenu.HistoryFragment;
import id.lanmerio.whitelabel.view.purchase.PurchasePascabayarFragment;
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment;
import id.lanmerio.whitelabel.view.sign.SignUpFragment;
import kotlin.jvm.functions.Function1;
import prabayar.PrabayarItemClickListener;

/**
 * R8-merged click listener of (target, kind, extra): kind picks the body and how target and extra
 * are cast.
 */
public final class DispatchingClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;
    public final Object extra;

    /**
     * The fields are final, so one instance performs the same action on every click.
     */
    public DispatchingClickListener(Object target, int kind, Object extra) {
        this.target = target;
        this.kind = kind;
        this.extra = extra;
    }

    @Override
    public void onClick(View view) {
        // The pairing of kind with the runtime types of target and extra is a precondition: a
        // mismatch fails with a ClassCastException inside onClick.
        switch (this.kind) {
            case 0:
                // Confirm button of a sheet: the callback gets the sheet's dialog (it dismisses it).
                ((Function1) this.target).invoke(((StatusDialogFragment) this.extra).dialog);
                return;
            case 3:
                // Detail row of HomeMultiAdapter mode 2: the adapter's listener gets the row.
                ((Function1) ((HomeMultiAdapter) this.target).extra).invoke(this.extra);
                return;
            case 4:
                // Choice row (ChoiceAdapter kind 0): the listener gets the raw amount string.
                ((Function1) this.target).invoke(this.extra);
                return;
            case 5:
                // Prepaid product row (HomeMultiAdapter mode 7).
                ((PrabayarItemClickListener) ((HomeMultiAdapter) this.extra).extra).onProductSelected((Product) this.target);
                return;
            case 7:
                // Bluetooth device row of the printer list.
                BluetoothDeviceViewHolder holder = (BluetoothDeviceViewHolder) this.target;
                holder.listener.onDeviceSelected((BluetoothDeviceItem) this.extra);
                return;
            case 11:
                ((VerifyRequestFragment) this.extra).submitVerification((View) this.target);
                return;
            case 13:
                showDownlineMenu((CpToolbar) this.target, (DownlineFragment) this.extra);
                return;
            case 14:
                pickHistoryDates((FragmentManager) this.target, (HistoryFragment) this.extra);
                return;
            case 15:
                ((PurchasePascabayarFragment) this.target).inquiry((TextInputEditText) this.extra);
                return;
            case 16:
                // "Use my number" card of the prepaid screen.
                PurchasePrabayarFragment prabayarFragment = (PurchasePrabayarFragment) this.target;
                // A missing number field or a missing account makes the click a no-op.
                if (prabayarFragment.destinationNumber != null && this.extra != null) {
                    prabayarFragment.destinationNumber.setText(((Account) this.extra).getPhone());
                }
                return;
            case 17:
                ((SignUpFragment) this.target).register((View) this.extra);
                return;
            case 19:
                ((CpTransferSelector) this.target).openSheet((Fragment) this.extra);
                return;
            default:
                throw new IllegalStateException("DispatchingClickListener kind " + this.kind);
        }
    }

    /** Downline toolbar button (Premium only): register a new downline or withdraw commission. */
    private static void showDownlineMenu(CpToolbar toolbar, DownlineFragment fragment) {
        // The popup is anchored on the toolbar's more button when the layout has one, otherwise on
        // the whole toolbar.
        View anchor = toolbar.findViewById(R.id.toolbar_more);
        PopupMenu menu = new PopupMenu(toolbar.getContext(), anchor != null ? anchor : toolbar);
        menu.getMenu().add(Menu.NONE, R.id.downlineNewFragment, 0, "Tambah Downline");
        menu.getMenu().add(Menu.NONE, R.id.downlineWithdrawFragment, 1, "Tarik Komisi");
        // The menu item ids are navigation destination ids, so the picked id goes straight to
        // navigate. Returning true marks the click as consumed.
        menu.setOnMenuItemClickListener(item -> {
            NavHostFragment.findNavController(fragment).navigate(item.getItemId());
            return true;
        });
        // show returns at once; the item listener runs later, when the user picks an entry.
        menu.show();
    }

    /** History toolbar button: pick a date range, then reload the history tabs with it. */
    private static void pickHistoryDates(FragmentManager childFragmentManager, HistoryFragment fragment) {
        // The range picker's selection is a pair of UTC epoch milliseconds, start first and end
        // second.
        MaterialDatePicker<Pair<Long, Long>> picker = MaterialDatePicker.Builder.dateRangePicker()
                .setTitleText("Pilih Tanggal")
                .build();
        picker.addOnPositiveButtonClickListener(selection -> {
            // The range is stored before the refresh, so the reload started on the next line reads
            // the new dates.
            fragment.getHistoryViewModel().setDateRange(selection.first, selection.second);
            new SwipeRefreshCallback(childFragmentManager, 8, fragment).onRefresh();
        });
        picker.show(childFragmentManager, "history_date_range");
    }
}
