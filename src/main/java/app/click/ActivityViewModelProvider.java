/*
 * Supplies the parts a view model lazy needs, taken from the fragment's host activity rather than
 * from the fragment, so view models resolved with them live in the activity's store. invoke cycles
 * on kind modulo 3: remainder 0 gives the activity's ViewModelStore, 1 its default creation extras
 * and 2 its default factory. For example, kind 7 gives the extras and kind 9 the store, while any
 * kind outside 0 to 28 falls to the default and gives the factory. Each call resolves
 * requireActivity at that moment, so it throws IllegalStateException while the fragment is not
 * attached.
 */
package app.click;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;

public final class ActivityViewModelProvider extends Lambda implements Function0 {
    /**
     * Only its value modulo 3 matters inside 0 to 28; it is fixed at construction.
     */
    public final int kind;
    /**
     * Fragment whose host activity is read on every invoke, not captured once.
     */
    public final Fragment fragment;

    public ActivityViewModelProvider(int kind, Fragment fragment) {
        // Declares the Kotlin lambda arity as zero, matching Function0.
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.fragment.requireActivity().getViewModelStore();
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
            case 3:
                return this.fragment.requireActivity().getViewModelStore();
            case 4:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 5:
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
            case 6:
                return this.fragment.requireActivity().getViewModelStore();
            case 7:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 8:
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
            case 9:
                return this.fragment.requireActivity().getViewModelStore();
            case 10:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 11:
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
            case 12:
                return this.fragment.requireActivity().getViewModelStore();
            case 13:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 14:
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
            case 15:
                return this.fragment.requireActivity().getViewModelStore();
            case 16:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 17:
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
            case 18:
                return this.fragment.requireActivity().getViewModelStore();
            case 19:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 20:
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
            case 21:
                return this.fragment.requireActivity().getViewModelStore();
            case 22:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 23:
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
            case 24:
                return this.fragment.requireActivity().getViewModelStore();
            case 25:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 26:
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
            case 27:
                return this.fragment.requireActivity().getViewModelStore();
            case 28:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
