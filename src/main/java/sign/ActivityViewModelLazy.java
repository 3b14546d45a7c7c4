package sign;

import network.ApiClient;

/**
 * Lazy supplier for activity-scoped view models, where kind picks which piece to return.
 */
public final class ActivityViewModelLazy extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final androidx.fragment.app.Fragment owner;

    public ActivityViewModelLazy(int i, androidx.fragment.app.Fragment fragment) {
        super(0);
        this.kind = i;
        this.owner = fragment;
    }

    @Override
    public final Object invoke() {
        // Kinds repeat in groups of three: kind mod 3 equal to 0 gives the store, 1 gives the
        // creation extras and 2 gives the factory. For example, kind 7 gives the extras.
        switch (this.kind) {
            case 0:
                // The string names the expression used in a null-check message.
                return ApiClient.viewModelStoreOf("requireActivity().viewModelStore", this.owner);
            case 1:
                return ApiClient.creationExtrasOf("requireActivity().defaultViewModelCreationExtras", this.owner);
            case 2:
                return ApiClient.factoryOf("requireActivity().defaultViewModelProviderFactory", this.owner);
            case 3:
                return ApiClient.viewModelStoreOf("requireActivity().viewModelStore", this.owner);
            case 4:
                return ApiClient.creationExtrasOf("requireActivity().defaultViewModelCreationExtras", this.owner);
            case 5:
                return ApiClient.factoryOf("requireActivity().defaultViewModelProviderFactory", this.owner);
            case 6:
                return ApiClient.viewModelStoreOf("requireActivity().viewModelStore", this.owner);
            case 7:
                return ApiClient.creationExtrasOf("requireActivity().defaultViewModelCreationExtras", this.owner);
            case 8:
                return ApiClient.factoryOf("requireActivity().defaultViewModelProviderFactory", this.owner);
            case 9:
                return ApiClient.viewModelStoreOf("requireActivity().viewModelStore", this.owner);
            case 10:
                return ApiClient.creationExtrasOf("requireActivity().defaultViewModelCreationExtras", this.owner);
            case 11:
                return ApiClient.factoryOf("requireActivity().defaultViewModelProviderFactory", this.owner);
            case 12:
                return ApiClient.viewModelStoreOf("requireActivity().viewModelStore", this.owner);
            case 13:
                return ApiClient.creationExtrasOf("requireActivity().defaultViewModelCreationExtras", this.owner);
            case 14:
                return ApiClient.factoryOf("requireActivity().defaultViewModelProviderFactory", this.owner);
            case 15:
                return ApiClient.viewModelStoreOf("requireActivity().viewModelStore", this.owner);
            case 16:
                return ApiClient.creationExtrasOf("requireActivity().defaultViewModelCreationExtras", this.owner);
            case 17:
                return ApiClient.factoryOf("requireActivity().defaultViewModelProviderFactory", this.owner);
            case 18:
                return ApiClient.viewModelStoreOf("requireActivity().viewModelStore", this.owner);
            case 19:
                return ApiClient.creationExtrasOf("requireActivity().defaultViewModelCreationExtras", this.owner);
            // Kind 20 and any larger or negative value fall through to the factory.
            default:
                return ApiClient.factoryOf("requireActivity().defaultViewModelProviderFactory", this.owner);
        }
    }
}
