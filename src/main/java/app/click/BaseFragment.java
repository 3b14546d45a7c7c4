/*
 * Gives subclasses a SharedViewModel taken from the host activity's ViewModelStore, default extras
 * and factory through ActivityViewModelProvider kinds 0, 1 and 2, so it is the instance kept in
 * that activity's store; it is created on the first getSharedViewModel call, which needs the
 * fragment to be attached.
 */
package app.click;

import kotlin.Lazy;
import lambdas.SharedViewModel;

import androidx.fragment.app.FragmentViewModelLazyKt;
import kotlin.jvm.internal.Reflection;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
    public final Lazy viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SharedViewModel.class), new ActivityViewModelProvider(0, this), new ActivityViewModelProvider(1, this), new ActivityViewModelProvider(2, this));

    public final SharedViewModel getSharedViewModel() {
        return (SharedViewModel) this.viewModelLazy.getValue();
    }
}
