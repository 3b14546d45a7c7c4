package app.ui;

import androidx.fragment.app.Fragment;

import network.ApiClient;

// ViewModel store lookup
public final class ViewModelStoreLookup extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * Cases repeat in threes: remainder 0 gives the store, 1 the creation extras and 2 the
     * factory. Values above 28 fall to the factory, matching 29 mod 3 == 2.
     */
    public final int variant;
    public final Fragment fragment;

    /**
     * The argument order is variant then fragment, the reverse of the sibling listener classes.
     */
    public ViewModelStoreLookup(int i, Fragment fragment) {
        super(0);
        this.variant = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ApiClient.requireViewModelStore("requireActivity().viewModelStore", this.fragment);
            case 1:
                return ApiClient.requireCreationExtras("requireActivity().defaultViewModelCreationExtras", this.fragment);
            case 2:
                return ApiClient.requireViewModelFactory("requireActivity().defaultViewModelProviderFactory", this.fragment);
            case 3:
                return ApiClient.requireViewModelStore("requireActivity().viewModelStore", this.fragment);
            case 4:
                return ApiClient.requireCreationExtras("requireActivity().defaultViewModelCreationExtras", this.fragment);
            case 5:
                return ApiClient.requireViewModelFactory("requireActivity().defaultViewModelProviderFactory", this.fragment);
            case 6:
                return ApiClient.requireViewModelStore("requireActivity().viewModelStore", this.fragment);
            case 7:
                return ApiClient.requireCreationExtras("requireActivity().defaultViewModelCreationExtras", this.fragment);
            case 8:
                return ApiClient.requireViewModelFactory("requireActivity().defaultViewModelProviderFactory", this.fragment);
            case 9:
                return ApiClient.requireViewModelStore("requireActivity().viewModelStore", this.fragment);
            case 10:
                return ApiClient.requireCreationExtras("requireActivity().defaultViewModelCreationExtras", this.fragment);
            case 11:
                return ApiClient.requireViewModelFactory("requireActivity().defaultViewModelProviderFactory", this.fragment);
            case 12:
                return ApiClient.requireViewModelStore("requireActivity().viewModelStore", this.fragment);
            case 13:
                return ApiClient.requireCreationExtras("requireActivity().defaultViewModelCreationExtras", this.fragment);
            case 14:
                return ApiClient.requireViewModelFactory("requireActivity().defaultViewModelProviderFactory", this.fragment);
            case 15:
                return ApiClient.requireViewModelStore("requireActivity().viewModelStore", this.fragment);
            case 16:
                return ApiClient.requireCreationExtras("requireActivity().defaultViewModelCreationExtras", this.fragment);
            case 17:
                return ApiClient.requireViewModelFactory("requireActivity().defaultViewModelProviderFactory", this.fragment);
            case 18:
                return ApiClient.requireViewModelStore("requireActivity().viewModelStore", this.fragment);
            case 19:
                return ApiClient.requireCreationExtras("requireActivity().defaultViewModelCreationExtras", this.fragment);
            case 20:
                return ApiClient.requireViewModelFactory("requireActivity().defaultViewModelProviderFactory", this.fragment);
            case 21:
                return ApiClient.requireViewModelStore("requireActivity().viewModelStore", this.fragment);
            case 22:
                return ApiClient.requireCreationExtras("requireActivity().defaultViewModelCreationExtras", this.fragment);
            case 23:
                return ApiClient.requireViewModelFactory("requireActivity().defaultViewModelProviderFactory", this.fragment);
            case 24:
                return ApiClient.requireViewModelStore("requireActivity().viewModelStore", this.fragment);
            case 25:
                return ApiClient.requireCreationExtras("requireActivity().defaultViewModelCreationExtras", this.fragment);
            case 26:
                return ApiClient.requireViewModelFactory("requireActivity().defaultViewModelProviderFactory", this.fragment);
            case 27:
                return ApiClient.requireViewModelStore("requireActivity().viewModelStore", this.fragment);
            case 28:
                return ApiClient.requireCreationExtras("requireActivity().defaultViewModelCreationExtras", this.fragment);
            default:
                return ApiClient.requireViewModelFactory("requireActivity().defaultViewModelProviderFactory", this.fragment);
        }
    }
}
