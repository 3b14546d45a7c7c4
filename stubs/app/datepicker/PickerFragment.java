// Stand-in for com.google.android.material.datepicker.PickerFragment (package-private in the library), whose click lambda R8 merged into app.click.ActionClickListener case 26: only the member that case calls.
package datepicker;

public abstract class PickerFragment {
    public abstract void handleClick();
}
