package app.util;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import id.lanmerio.whitelabel.R;

/** Sign-up terms boxes (kinds 2 and 3): the register button is enabled only while both boxes are checked. */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final View root;
    public final CheckBox other;
    public final int kind;

    public CheckedChangeListener(View root, CheckBox other, int kind) {
        this.root = root;
        this.other = other;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        View register = this.root.findViewById(R.id.btn_register);
        // Layouts without btn_register ignore the change.
        if (register != null) {
            // isChecked is this box's new state, and the other box is read live, so unchecking
            // either box disables the button.
            register.setEnabled(isChecked && this.other.isChecked());
        }
    }
}
