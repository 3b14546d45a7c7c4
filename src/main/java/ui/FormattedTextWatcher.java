/*
 * Reformats the field after each edit. afterTextChanged strips the text to digits and parses them.
 * It writes the currency form to the label and, when needed, rewrites the field in grouped form.
 */
package ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import app.util.CurrencyFormatter;

/**
 * Keeps a typed amount grouped by thousands ("10.000") in its field and shows it in currency form
 * ("Rp 10.000") in the text view beside it; empty text clears the text view.
 */
public final class FormattedTextWatcher implements TextWatcher {
    public final Context context;
    public final EditText field;
    public final TextView label;

    public FormattedTextWatcher(Context context, EditText field, TextView label) {
        this.context = context;
        this.field = field;
        this.label = label;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String digits = CurrencyFormatter.digitsOnly(String.valueOf(editable));
        if (digits.isEmpty()) {
            this.label.setText("");
            return;
        }
        long value;
        try {
            // More digits than a long can hold (above 9223372036854775807) throw here, and the
            // edit is then left as typed with the label unchanged.
            value = Long.parseLong(digits);
        } catch (NumberFormatException e) {
            return;
        }
        String grouped = CurrencyFormatter.formatCurrency(value, false);
        this.label.setText(CurrencyFormatter.formatCurrency(value, true));
        // Text that is already grouped, such as 10.000 after typing 10000 once, is left alone, so
        // the cursor is not moved.
        if (!grouped.equals(String.valueOf(editable))) {
            // The listener is detached during setText so the rewrite does not re-enter
            // afterTextChanged. The cursor is then put at the end, because the grouped text is
            // longer than what was typed.
            this.field.removeTextChangedListener(this);
            this.field.setText(grouped);
            this.field.setSelection(grouped.length());
            this.field.addTextChangedListener(this);
        }
    }
}
