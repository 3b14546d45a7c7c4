/*
 * Supplies one view-model dependency from the host activity, chosen by kind.
 */
package supplier;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

/** View-model producer of the main-menu tabs: kind % 3 gives the activity's store (0), creation extras (1) or factory (2). */
public final class FragmentSupplier implements Function0 {
    public final int kind;
    public final Fragment fragment;

    public FragmentSupplier(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Only the remainder counts: kind 4 gives 1, the creation extras; a negative kind gives a
        // negative remainder and so falls to the factory.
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
