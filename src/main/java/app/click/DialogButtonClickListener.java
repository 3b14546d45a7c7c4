/*
 * Handles clicks on buttons of a StatusDialogFragment sheet. Every kind first removes the button's
 * listener, so later taps on it do nothing, and then dismisses the owner's BottomSheetDialog.
 * Kinds 0 and 1 stop there, while any other kind also navigates to the deposit destination.
 */
package app.click;

import id.lanmerio.whitelabel.R;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.google.android.material.button.MaterialButton;

public final class DialogButtonClickListener implements View.OnClickListener {
    /**
     * 0 and 1 behave the same; any other value adds navigation after the dismiss.
     */
    public final int kind;
    public final MaterialButton button;
    public final StatusDialogFragment owner;

    public DialogButtonClickListener(MaterialButton button, StatusDialogFragment owner, int kind) {
        this.kind = kind;
        this.button = button;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                this.button.setOnClickListener(null);
                this.owner.dialog.dismiss();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                this.button.setOnClickListener(null);
                this.owner.dialog.dismiss();
                return;
            default:
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                this.button.setOnClickListener(null);
                this.owner.dialog.dismiss();
                // Needs the owner fragment to sit inside a navigation host; findNavController
                // throws IllegalStateException otherwise.
                NavHostFragment.findNavController(this.owner).navigate(R.id.to_deposit_from_fragment, null);
                return;
        }
    }
}
