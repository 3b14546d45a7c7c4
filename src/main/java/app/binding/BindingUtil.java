package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;

/**
 * DataBindingUtil for the app's hand-written bindings: inflate(layout, inflater, parent) gives the
 * binding object of the inflated layout (see DataBinderMapperImpl).
 */
public class BindingUtil {
    public static final DataBinderMapperImpl mapper = new DataBinderMapperImpl();

    public static Object inflate(int layoutId, LayoutInflater inflater, ViewGroup parent) {
        // The view is inflated with parent's layout params but not attached to parent; the caller
        // adds the root.
        return mapper.getDataBinder(inflater.inflate(layoutId, parent, false), layoutId);
    }
}
