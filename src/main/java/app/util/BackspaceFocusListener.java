/*
 * Lets backspace walk back through a row of digit boxes. It only acts when the current box is
 * already empty: it clears the previous box, focuses it and consumes the key. Otherwise it returns
 * false, so the box deletes its own character.
 */
package app.util;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

/** Backspace in an empty digit box moves to the previous box and clears it. */
public final class BackspaceFocusListener implements View.OnKeyListener {
    public final EditText current;
    public final EditText previous;

    public BackspaceFocusListener(EditText current, EditText previous) {
        this.current = current;
        this.previous = previous;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN && this.current.getText().length() == 0) {
            this.previous.setText("");
            this.previous.requestFocus();
            return true;
        }
        return false;
    }
}
