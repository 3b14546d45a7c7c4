package account;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * View-model producer of a fragment's host activity: kind % 3 == 0 gives the viewModelStore, 1 the
 * creation extras, 2 the factory (so the view model is shared by the activity's screens).
 */
public final class OwnerProducer extends Lambda implements Function0 {
    public final int kind;
    public final Fragment fragment;

    public OwnerProducer(int kind, Fragment fragment) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // kind is reduced modulo 3, so 3 acts as 0 and 4 as 1. A negative kind such as -1 stays -1
        // and falls to the factory. requireActivity throws when the fragment is detached.
        switch (this.kind % 3) {
            case 0:
                return this.fragment.requireActivity().getViewModelStore();
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
