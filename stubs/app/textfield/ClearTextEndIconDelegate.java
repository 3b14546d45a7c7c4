// Stand-in for Material's ClearTextEndIconDelegate (TextInputLayout "clear text" end icon), which is package-private in Material: only the members app.click.ActionClickListener calls.
package textfield;

import android.widget.EditText;

/** The clear-text end icon of a text field: its field and the icon state refresh. */
public class ClearTextEndIconDelegate {
    public EditText editText;

    public void refreshState() {
    }
}
