/*
 * Click listener that, whatever its mode, removes the clicked button's listener and then dismisses
 * the purchase sheet.
 */
package app.click;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import kotlin.jvm.internal.Intrinsics;

public final class DismissOnClickListener implements View.OnClickListener {
    /**
     * Every branch runs the same steps, so the value does not change the outcome.
     */
    public final int mode;
    public final MaterialButton button;
    /**
     * Null-checked only when clicked, not at construction.
     */
    public final PurchaseBottomSheet owner;

    public DismissOnClickListener(MaterialButton materialButton, PurchaseBottomSheet purchaseBottomSheet, int mode) {
        this.mode = mode;
        this.button = materialButton;
        this.owner = purchaseBottomSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                androidx.fragment.app.DialogFragment sheet = this.owner;
                Intrinsics.checkNotNullParameter(sheet, "this$0");
                // Detaching before dismiss() means a second tap while the sheet closes reaches no
                // listener.
                this.button.setOnClickListener(null);
                sheet.dismiss();
                return;
            case 1:
                androidx.fragment.app.DialogFragment sheet2 = this.owner;
                Intrinsics.checkNotNullParameter(sheet2, "this$0");
                this.button.setOnClickListener(null);
                sheet2.dismiss();
                return;
            default:
                androidx.fragment.app.DialogFragment sheet3 = this.owner;
                Intrinsics.checkNotNullParameter(sheet3, "this$0");
                this.button.setOnClickListener(null);
                sheet3.dismiss();
                return;
        }
    }
}
