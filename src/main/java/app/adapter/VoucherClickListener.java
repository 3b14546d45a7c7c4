/*
 * Click handler for voucher rows in a HomeMultiAdapter whose extra is a ManageVoucherFragment.
 * Kind 0 opens the edit destination for the clicked row. Kind 1 asks for delete confirmation in
 * the fragment's bottom sheet and passes the row position to a CallbackLambda that the OK button
 * triggers. Nothing happens when the adapter has no fragment.
 */
package app.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.click.ActionClickListener;
import app.click.DispatchingClickListener;
import app.click.StatusDialogFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;

import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.view.purchase.ManageVoucherFragment;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;
import androidx.navigation.fragment.NavHostFragment;

public final class VoucherClickListener implements View.OnClickListener {
    /**
     * Set by the order of the constructor arguments, not by a parameter: (position, owner) gives 1
     * and (owner, position) gives 0.
     */
    public final int kind;
    public final int position;
    public final HomeMultiAdapter owner;

    public VoucherClickListener(int position, HomeMultiAdapter owner) {
        this.kind = 1;
        this.position = position;
        this.owner = owner;
    }

    public VoucherClickListener(HomeMultiAdapter owner, int position) {
        this.kind = 0;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                HomeMultiAdapter owner = this.owner;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                ManageVoucherFragment fragment = (ManageVoucherFragment) owner.extra;
                if (fragment != null) {
                    Bundle bundle = new Bundle();
                    // The edit destination receives the fixed value string and the row position
                    // under these two keys.
                    bundle.putString("value", "nilai_awal");
                    bundle.putInt("position", this.position);
                    NavHostFragment.findNavController(fragment).navigate(R.id.action_dataVoucherFragment_to_editVoucherFragment, bundle);
                }
                return;
            }
            default: {
                HomeMultiAdapter owner = this.owner;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                int i = this.position;
                // Position 0 cannot be deleted from here; clicking it does nothing.
                if (i != 0) {
                    ManageVoucherFragment fragment = (ManageVoucherFragment) owner.extra;
                    if (fragment != null) {
                        StatusDialogFragment statusDialogFragment = fragment.baseDialogFragment;
                        if (statusDialogFragment == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("baseDialogFragment");
                            throw null;
                        }
                        CallbackLambda callbackLambda2 = new CallbackLambda(i, 1, fragment);
                        // The fragment's single dialog is reused. setContentView replaces its
                        // content on each click, so views and listeners from an earlier click are
                        // discarded.
                        BottomSheetDialog sheet = statusDialogFragment.dialog;
                        sheet.setContentView(R.layout.layout_bottom_dialog);
                        sheet.setCancelable(true);
                        ImageView imageView2 = (ImageView) sheet.findViewById(R.id.bd_image);
                        TextView textView = (TextView) sheet.findViewById(R.id.bd_title);
                        MaterialButton materialButton = (MaterialButton) sheet.findViewById(R.id.button_close);
                        MaterialButton materialButton2 = (MaterialButton) sheet.findViewById(R.id.button_ok);
                        // Each view is null-checked because findViewById on the dialog returns
                        // null when the layout lacks that id.
                        if (imageView2 != null) {
                            imageView2.setImageResource(R.drawable.baseline_delete_outline_24);
                        }
                        if (textView != null) {
                            textView.setText(sheet.getContext().getString(R.string.statusDeleteConfirm));
                        }
                        if (materialButton2 != null) {
                            materialButton2.setText(sheet.getContext().getString(R.string.btnText_delete));
                        }
                        if (materialButton2 != null) {
                            materialButton2.setBackgroundTintList(ContextCompat.getColorStateList(sheet.getContext(), R.color.button_delete));
                        }
                        if (materialButton != null) {
                            // Both buttons get the dialog fragment, but only OK also gets the
                            // callback that carries the position, so only OK can act on the
                            // voucher.
                            materialButton.setOnClickListener(new ActionClickListener(0, statusDialogFragment));
                        }
                        if (materialButton2 != null) {
                            materialButton2.setOnClickListener(new DispatchingClickListener(callbackLambda2, 0, statusDialogFragment));
                        }
                        // Shown last, once every view has been configured.
                        sheet.show();
                    }
                }
                return;
            }
        }
    }
}
