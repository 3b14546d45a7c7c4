package id.lanmerio.whitelabel.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.util.CurrencyFormatter;
import id.lanmerio.whitelabel.R;

/**
 * The amount field of the transfer and deposit forms (component_cp_nominal_selector: the field
 * transfer_amount and its formatted text transfer_amount_text).
 */
public final class CpNominalSelector extends LinearLayout {

    public CpNominalSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.component_cp_nominal_selector, this);
    }

    /** The typed amount as plain digits ("10.000" gives "10000"), or null when nothing is typed. */
    public final String getNominal() {
        EditText field = findViewById(R.id.transfer_amount);
        // A layout without the field counts as nothing typed.
        String digits = field != null ? CurrencyFormatter.digitsOnly(String.valueOf(field.getText())) : "";
        // Empty becomes null, so callers check a single case for no amount.
        return digits.isEmpty() ? null : digits;
    }

    public final void setNominal(String nominal) {
        EditText field = findViewById(R.id.transfer_amount);
        if (field != null) {
            // The text is written as given; a missing field makes this a no-op.
            field.setText(nominal);
        }
    }
}
