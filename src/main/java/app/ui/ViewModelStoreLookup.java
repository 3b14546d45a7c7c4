/*
 * Supplies the three values that an activity-scoped ViewModel lookup uses, always taken from the
 * fragment's host activity, so the resulting view models belong to the activity rather than the
 * fragment. For variants 0 to 28 the remainder of variant divided by 3 picks the result. 0 gives
 * the ViewModelStore, 1 the default creation extras and 2 the default provider factory; e.g.
 * variant 13 gives the creation extras. Any other value, including negatives and 29 upward, gives
 * the factory.
 */
package app.ui;

import androidx.fragment.app.Fragment;

// ViewModel store lookup
public final class ViewModelStoreLookup extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * Fixed per instance; each construction site picks which of the three values its lookup
     * returns.
     */
    public final int variant;
    /**
     * Only its activity is read, and only when invoke runs, so the result follows whatever
     * activity the fragment is attached to at that moment.
     */
    public final Fragment fragment;

    public ViewModelStoreLookup(int i, Fragment fragment) {
        super(0);
        this.variant = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // requireActivity throws IllegalStateException when the fragment is not attached, so a
        // lookup has to run after attachment.
        switch (this.variant) {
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
            // Reached for 29 and for any value outside 0 to 28.
            default:
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
