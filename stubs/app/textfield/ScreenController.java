// Stand-in for Material's DropdownMenuEndIconDelegate (TextInputLayout drop-down end icon), which has no usable public type: only the member app.click.ActionClickListener calls.
package textfield;

/** The drop-down end icon of an exposed drop-down menu field. */
public class ScreenController {
    public void handleIconClick() {
    }
}
