package app.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/** Watcher of the first of six digit boxes: a typed digit moves on to the second box, a pasted code is spread over all six. */
public final class PinAutoAdvanceWatcher implements TextWatcher {
    public final EditText[] boxes;

    public PinAutoAdvanceWatcher(EditText first, EditText second, EditText third, EditText fourth, EditText fifth, EditText sixth) {
        this.boxes = new EditText[]{first, second, third, fourth, fifth, sixth};
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String text = editable.toString();
        // One character is a typed digit: focus moves to the second box.
        if (text.length() == 1) {
            this.boxes[1].requestFocus();
        } else if (text.length() > 1) {
            // Longer text is a paste. This setText fires the watcher again with one character,
            // which moves focus to box two; the final requestFocus below overrides that.
            this.boxes[0].setText(text.substring(0, 1));
            // Characters past six are dropped: "12345678" fills all six and focuses the sixth;
            // "123" fills three and focuses the third.
            int last = Math.min(text.length(), this.boxes.length);
            for (int i = 1; i < last; i++) {
                this.boxes[i].setText(text.substring(i, i + 1));
            }
            this.boxes[last - 1].requestFocus();
        }
    }
}
