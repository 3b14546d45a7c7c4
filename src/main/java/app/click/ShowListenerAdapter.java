/*
 * Opens a Material bottom sheet dialog straight in its expanded state as soon as it is shown; any
 * other kind of dialog is left untouched.
 */
package app.click;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/** On-show listener of the bottom sheets (kinds 0 and 1): opens the sheet fully expanded. */
public final class ShowListenerAdapter implements DialogInterface.OnShowListener {
    public final int kind;

    public ShowListenerAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        if (dialog instanceof BottomSheetDialog) {
            BottomSheetBehavior behavior = ((BottomSheetDialog) dialog).getBehavior();
            // Skipping the collapsed state means a downward drag hides the sheet instead of
            // stopping at its peek height.
            behavior.setSkipCollapsed(true);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
