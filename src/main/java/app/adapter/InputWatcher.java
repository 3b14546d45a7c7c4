/*
 * One TextWatcher class serves several input screens: kind chooses the behaviour, and first and
 * second hold whatever that behaviour needs. Kind 0 copies a voucher row's text into its Voucher
 * and toggles the save button. Kind 1 links single-character boxes so that typing moves focus
 * onward. Kind 2 enables a button once the input is long enough and a product is selected. Any
 * other kind keeps a voucher counter in step with the field and may generate a voucher range. Each
 * kind acts in only one callback; the other callbacks at most null-check their arguments.
 */
package app.adapter;


import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.click.ItemViewHolder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import id.lanmerio.whitelabel.model.Voucher;
import id.lanmerio.whitelabel.view.purchase.ManageVoucherFragment;
import id.lanmerio.whitelabel.view.purchase.PurchasePascabayarFragment;
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment;

import java.util.ArrayList;
import java.util.Collection;
import kotlin.jvm.internal.Intrinsics;

public final class InputWatcher implements TextWatcher {
    public final int kind;
    /**
     * The type depends on kind. Kind 0 holds the ItemViewHolder and the HomeMultiAdapter, kind 1
     * the current and next EditText, kind 2 the PurchasePascabayarFragment and the button, and
     * other kinds the mode string and the PurchasePrabayarFragment.
     */
    public final Object first;
    public final Object second;

    /**
     * Kind 1 constructor; both boxes must be non-null.
     */
    public InputWatcher(EditText editText, EditText editText2) {
        this.kind = 1;
        Intrinsics.checkNotNullParameter(editText, "currentView");
        Intrinsics.checkNotNullParameter(editText2, "nextView");
        this.first = editText;
        this.second = editText2;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 0:
                break;
            case 1: {
                Intrinsics.checkNotNullParameter(editable, "editable");
                String valueOf = editable.toString();
                EditText nextView = (EditText) this.second;
                // One character means the box is filled, so focus moves on to the next box.
                if (nextView != null && valueOf.length() == 1) {
                    nextView.requestFocus();
                }
                // Example: the box holds 3 and the user types 5, giving "35". The last character,
                // 5, replaces the text and the cursor goes after it. setText fires this watcher
                // again with "5", which takes the branch above and moves focus on.
                if (valueOf.length() > 1) {
                    char charAt = valueOf.charAt(valueOf.length() - 1);
                    EditText currentView = (EditText) this.first;
                    currentView.setText(String.valueOf(charAt));
                    currentView.setSelection(1);
                }
                break;
            }
            case 2:
                return;
            default: {
                int length = String.valueOf(editable).length();
                PurchasePrabayarFragment addFragment = (PurchasePrabayarFragment) this.second;
                if (length > 0) {
                    // A range is generated only in this mode, and only once the second number
                    // field also has text.
                    if (((String) this.first).equals("Inject Voucher Berurutan")) {
                        TextInputEditText amt_start = addFragment.destinationNumberSecond;
                        if (amt_start == null) {
                            // This is Kotlin's lateinit check: the fragment's views must be set up
                            // before this watcher fires.
                            Intrinsics.throwUninitializedPropertyAccessException("destinationNumberSecond");
                            throw null;
                        }
                        CharSequence secondText = amt_start.getText();
                        if (secondText != null && secondText.length() > 0) {
                            TextInputEditText amt_start_def = addFragment.destinationNumber;
                            if (amt_start_def == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("destinationNumber");
                                throw null;
                            }
                            TextInputEditText amt_finish = addFragment.destinationNumberSecond;
                            if (amt_finish == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("destinationNumberSecond");
                                throw null;
                            }
                            PurchasePrabayarFragment.generateVoucherRange(addFragment, amt_start_def, amt_finish);
                        }
                    }
                    ArrayList arrayList3 = addFragment.vouchers;
                    Integer count;
                    // count is the list size when vouchers has items, and 1 when the list is null
                    // or empty. For example, 3 vouchers show "3/10" and none show "1/10".
                    if (arrayList3 == null || arrayList3.size() != 0) {
                        Collection collection = addFragment.vouchers;
                        if (collection != null && !collection.isEmpty()) {
                            ArrayList arrayList2 = addFragment.vouchers;
                            if (arrayList2 != null) {
                                count = arrayList2.size();
                            } else {
                                count = null;
                            }
                        } else {
                            count = 1;
                        }
                    } else {
                        count = 1;
                    }
                    TextView textView = addFragment.textviewTotalVoucherValue;
                    if (textView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("textviewTotalVoucherValue");
                        throw null;
                    }
                    textView.setText(count + "/10");
                } else {
                    // Emptying the field also empties the vouchers, so the counter then reads
                    // "0/10", the same as when the list is null.
                    ArrayList arrayList = addFragment.vouchers;
                    if (arrayList != null) {
                        arrayList.clear();
                    }
                    TextView textView = addFragment.textviewTotalVoucherValue;
                    if (textView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("textviewTotalVoucherValue");
                        throw null;
                    }
                    ArrayList amount = addFragment.vouchers;
                    textView.setText((amount != null ? amount.size() : 0) + "/10");
                }
                return;
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.kind) {
            case 0:
                break;
            case 1:
                Intrinsics.checkNotNullParameter(charSequence, "arg0");
                break;
            default:
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.kind) {
            case 0: {
                HomeMultiAdapter adapter = (HomeMultiAdapter) this.second;
                try {
                    ItemViewHolder holder = (ItemViewHolder) this.first;
                    // The position is looked up at edit time through the parent RecyclerView,
                    // because rows are recycled. A row with no RecyclerView parent gets -1 and is
                    // skipped.
                    RecyclerView recyclerView = holder.itemView.getParent() instanceof RecyclerView ? (RecyclerView) holder.itemView.getParent() : null;
                    int adapterPosition;
                    if (recyclerView == null) {
                        adapterPosition = -1;
                    } else {
                        adapterPosition = recyclerView.getChildAdapterPosition(holder.itemView);
                    }
                    // The bounds check stops a stale position from writing past the list. Any
                    // IndexOutOfBoundsException still thrown is logged and dropped.
                    if (adapterPosition != -1 && adapterPosition < ((ArrayList) adapter.items).size()) {
                        ((Voucher) ((ArrayList) adapter.items).get(adapterPosition)).setSerial_number(String.valueOf(charSequence));
                        ManageVoucherFragment activity = (ManageVoucherFragment) adapter.extra;
                        if (activity != null) {
                            String valueOf = String.valueOf(charSequence);
                            View view = activity.buttonSaveVoucher;
                            if (view == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("buttonSaveVoucher");
                                throw null;
                            }
                            // The save button follows the edited row only: empty text disables it
                            // even when other rows have serials.
                            view.setEnabled(valueOf.length() > 0);
                        }
                    }
                } catch (IndexOutOfBoundsException e) {
                    Log.e("TAG", "onTextChanged: " + e);
                }
                return;
            }
            case 1:
                Intrinsics.checkNotNullParameter(charSequence, "arg0");
                return;
            case 2: {
                int length = charSequence != null ? charSequence.length() : 0;
                MaterialButton ibDana = (MaterialButton) this.second;
                // Example: "12" with a selected product enables the button. "1", empty or null
                // text, or no selected product disables it.
                if (length > 1 && ((PurchasePascabayarFragment) this.first).getViewModel().selectedProduct.getValue() != null) {
                    ibDana.setEnabled(true);
                } else {
                    ibDana.setEnabled(false);
                }
                return;
            }
            default:
                return;
        }
    }

    /**
     * General constructor. It checks nothing, so first and second must match what kind expects.
     */
    public InputWatcher(Object obj, int i, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }
}
