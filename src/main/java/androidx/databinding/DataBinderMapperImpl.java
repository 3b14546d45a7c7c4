package androidx.databinding;

import android.view.View;

import app.databinding.PascabayarFragmentBinding;
import app.databinding.PascabayarSheetBinding;
import id.lanmerio.whitelabel.R;

/**
 * The app's layout-to-binding map (what the data-binding generator would write): the binding
 * object of an inflated bound layout, or null for any other layout.
 */
public class DataBinderMapperImpl {

    /**
     * Only these two layouts have bindings. Any other layout id gives null, which callers must
     * handle.
     */
    public Object getDataBinder(View view, int layoutId) {
        if (layoutId == R.layout.fragment_purchase_pascabayar) {
            return new PascabayarFragmentBinding(view);
        }
        if (layoutId == R.layout.pascabayar_sheet) {
            return new PascabayarSheetBinding(view);
        }
        return null;
    }
}
