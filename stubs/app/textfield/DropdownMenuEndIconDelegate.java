// Stand-in for Material's DropdownMenuEndIconDelegate (TextInputLayout drop-down end icon), which is package-private in Material: only the member app.click.ActionClickListener calls.
package textfield;

/** The drop-down end icon of an exposed drop-down menu field. */
public class DropdownMenuEndIconDelegate {
    public void handleIconClick() {
    }
}
