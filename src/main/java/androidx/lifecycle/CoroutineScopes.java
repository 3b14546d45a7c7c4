package androidx.lifecycle;

import kotlinx.coroutines.CoroutineScope;

/** lifecycleScope / viewModelScope lookups under the names the decompiled code calls. */
public class CoroutineScopes {

    public static LifecycleCoroutineScope getLifecycleScope(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    public static LifecycleCoroutineScope g(LifecycleOwner owner) {
        return getLifecycleScope(owner);
    }

    public static CoroutineScope getViewModelScope(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    public static CoroutineScope i(ViewModel viewModel) {
        return getViewModelScope(viewModel);
    }
}
