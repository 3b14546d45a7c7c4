/*
 * Shows a status or loading sheet through a BottomSheetDialog built in the constructor from the
 * given context, so callers can fill it before the fragment is shown. showStatus lays out a title,
 * message, status image and close button, and showLoading swaps in a loading layout.
 * onCreateDialog hands the same prebuilt dialog to the fragment framework, so whatever content was
 * set last is what appears.
 */
package app.click;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import id.lanmerio.whitelabel.R;

import app.util.CurrencyFormatter;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class StatusDialogFragment extends DialogFragment {
    /**
     * One dialog for the fragment's whole life; showStatus and showLoading replace its content
     * view rather than creating a new dialog.
     */
    public final BottomSheetDialog dialog;

    public StatusDialogFragment(Context context) {
        Intrinsics.checkNotNullParameter(context, "parentContext");
        this.dialog = new BottomSheetDialog(context);
        this.dialog.setOnShowListener(new ShowListenerAdapter(0));
    }

    /**
     * Static helper: owner and message must be non-null, while title and status may be null; a
     * null or unknown status leaves the image as the layout defines it.
     */
    public static void showStatus(StatusDialogFragment owner, String title, String message, String status) {
        owner.getClass();
        Intrinsics.checkNotNullParameter(message, "message");
        BottomSheetDialog dialog = owner.dialog;
        dialog.setContentView(R.layout.sheet_status);
        // Cancelable, so back and outside taps close the status sheet, unlike the upgrade dialog
        // built in ActionClickListener.
        dialog.setCancelable(true);
        TextView elTitle = (TextView) dialog.findViewById(R.id.ssTitle);
        TextView elMessage = (TextView) dialog.findViewById(R.id.ssMessage);
        ImageView imageView = (ImageView) dialog.findViewById(R.id.ssStatus);
        MaterialButton btClose = (MaterialButton) dialog.findViewById(R.id.ssButton);
        if (elTitle != null) {
            elTitle.setText(title);
        }
        if (elMessage != null) {
            elMessage.setText(message);
        }
        // Compared by value; other values leave the image unchanged.
        if ("wait".equals(status)) {
            if (imageView != null) {
                imageView.setImageResource(R.drawable.waiting);
            }

        } else if ("success".equals(status)) {
            if (imageView != null) {
                imageView.setImageResource(R.drawable.success);
            }
        } else if ("error".equals(status)) {
            if (imageView != null) {
                imageView.setImageResource(R.drawable.error);
            }
        }
        if (btClose != null) {
            btClose.setText("Tutup");
        }
        if ((btClose != null ? btClose : null) != null) {
            // Kind 0 closes the sheet and removes its own listener on the first tap.
            btClose.setOnClickListener(new DialogButtonClickListener(btClose, owner, 0));
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    public final void dismiss() {
        // Cancelable again first, then dismissed allowing state loss, so calling it after the
        // activity saved its state does not throw.
        setCancelable(true);
        super.dismissAllowingStateLoss();
    }

    @Override // androidx.fragment.app.DialogFragment
    public final Dialog onCreateDialog(android.os.Bundle savedInstanceState) {
        // Returns the prebuilt dialog instead of making a new one, so content set by showStatus or
        // showLoading before show is kept.
        Dialog dialogs = (Dialog) this.dialog;
        dialogs.show();
        return dialogs;
    }

    public final void showLoading() {
        BottomSheetDialog dialogs = this.dialog;
        // Replaces any status layout set earlier; the animation is started only if the loading
        // view is present.
        dialogs.setContentView(R.layout.sheet_loading);
        LottieAnimationView anim = (LottieAnimationView) dialogs.findViewById(R.id.sheetLoading);
        if (anim != null) {
            CurrencyFormatter.playAnimation(anim);
        }
    }
}
