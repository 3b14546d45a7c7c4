// Stand-in for Material's PasswordToggleEndIconDelegate (TextInputLayout password toggle), which is package-private in Material: only the members app.click.ActionClickListener calls.
package textfield;

import android.widget.EditText;

/** The password-toggle end icon of a text field: its field and the icon state refresh. */
public class PasswordToggleEndIconDelegate {
    public EditText editText;

    public void refreshState() {
    }
}
