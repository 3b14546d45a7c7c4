/*
 * Supplies one of three objects from a fragment's host activity on demand, as a no-argument Kotlin
 * function whose result depends on the kind given at construction. For kinds 0 to 19, kind modulo
 * 3 picks the result: 0 gives the activity's ViewModelStore, 1 its default creation extras, 2 its
 * default view-model provider factory. Any other kind gives the factory. Nothing is cached, so
 * each invoke asks the activity again.
 */
package sign;

public final class ActivityViewModelLazy extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * Chooses the returned object as described above; it is fixed once the instance is built.
     */
    public final int kind;
    /**
     * The activity is looked up through this fragment on each invoke, not at construction, so the
     * instance can be built before the fragment is attached.
     */
    public final androidx.fragment.app.Fragment owner;

    public ActivityViewModelLazy(int i, androidx.fragment.app.Fragment fragment) {
        // Arity 0 given to the Kotlin Lambda base matches Function0.
        super(0);
        this.kind = i;
        this.owner = fragment;
    }

    @Override
    public final Object invoke() {
        // requireActivity throws IllegalStateException when the fragment has no activity at call
        // time, so invoke must run while it is attached. Example: kind 7 gives 7 mod 3 = 1, and
        // case 7 returns the creation extras.
        switch (this.kind) {
            case 0:
                return this.owner.requireActivity().getViewModelStore();
            case 1:
                return this.owner.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                return this.owner.requireActivity().getDefaultViewModelProviderFactory();
            case 3:
                return this.owner.requireActivity().getViewModelStore();
            case 4:
                return this.owner.requireActivity().getDefaultViewModelCreationExtras();
            case 5:
                return this.owner.requireActivity().getDefaultViewModelProviderFactory();
            case 6:
                return this.owner.requireActivity().getViewModelStore();
            case 7:
                return this.owner.requireActivity().getDefaultViewModelCreationExtras();
            case 8:
                return this.owner.requireActivity().getDefaultViewModelProviderFactory();
            case 9:
                return this.owner.requireActivity().getViewModelStore();
            case 10:
                return this.owner.requireActivity().getDefaultViewModelCreationExtras();
            case 11:
                return this.owner.requireActivity().getDefaultViewModelProviderFactory();
            case 12:
                return this.owner.requireActivity().getViewModelStore();
            case 13:
                return this.owner.requireActivity().getDefaultViewModelCreationExtras();
            case 14:
                return this.owner.requireActivity().getDefaultViewModelProviderFactory();
            case 15:
                return this.owner.requireActivity().getViewModelStore();
            case 16:
                return this.owner.requireActivity().getDefaultViewModelCreationExtras();
            case 17:
                return this.owner.requireActivity().getDefaultViewModelProviderFactory();
            case 18:
                return this.owner.requireActivity().getViewModelStore();
            case 19:
                return this.owner.requireActivity().getDefaultViewModelCreationExtras();
            // Reached for 20 and for any kind outside 0 to 19, such as -1 or 42; all of them get
            // the factory.
            default:
                return this.owner.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
