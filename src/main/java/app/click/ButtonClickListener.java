package app.click;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.button.MaterialButton;

import id.lanmerio.whitelabel.view.deposit.DepositFeatureFragment;

/**
 * The two buttons of the deposit confirm sheet (SubmitClickListener mode 5): "Deposit" (sheet
 * first) creates the deposit of the DepositFeatureFragment that shows the sheet, "Nanti" (button
 * first) only closes the sheet.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final DialogFragment sheet;
    public final MaterialButton button;
    public final boolean confirm;

    /**
     * The argument order picks the role: (sheet, button) builds the "Deposit" confirm listener.
     */
    public ButtonClickListener(DialogFragment sheet, MaterialButton button) {
        this.sheet = sheet;
        this.button = button;
        this.confirm = true;
    }

    /**
     * The reversed order (button, sheet) builds the "Nanti" listener, which only dismisses.
     */
    public ButtonClickListener(MaterialButton button, DialogFragment sheet) {
        this.sheet = sheet;
        this.button = button;
        this.confirm = false;
    }

    @Override
    public final void onClick(View view) {
        // Once the sheet is gone, a further tap neither dismisses again nor starts a second
        // deposit.
        if (!this.sheet.isAdded()) {
            return;
        }
        // The sheet is shown with the form's child fragment manager, so the form is its parent.
        DepositFeatureFragment form = this.confirm ? (DepositFeatureFragment) this.sheet.requireParentFragment() : null;
        // The parent form is looked up above, before dismiss, while the sheet is still attached to
        // it.
        this.sheet.dismiss();
        if (form != null) {
            form.requestDeposit();
        }
    }
}
