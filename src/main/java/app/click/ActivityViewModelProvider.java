package app.click;

import network.ApiClient;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;

/**
 * Supplies store, creation extras or factory of the host activity, so view models created with it
 * are shared across fragments of that activity.
 */
public final class ActivityViewModelProvider extends Lambda implements Function0 {
    public final int kind;
    public final Fragment fragment;

    public ActivityViewModelProvider(int kind, Fragment fragment) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // functions.Function0
    public final Object invoke() {
        // Kinds follow a cycle of three: kind mod 3 of 0 gives the store, 1 the extras, 2 the
        // factory; for example kind 7 gives extras.
        switch (this.kind) {
            case 0:
                return ApiClient.requireActivityStore("requireActivity().viewModelStore", this.fragment);
            case 1:
                return ApiClient.requireActivityExtras("requireActivity().defaultViewModelCreationExtras", this.fragment);
            case 2:
                return ApiClient.requireActivityFactory("requireActivity().defaultViewModelProviderFactory", this.fragment);
            case 3:
                return ApiClient.requireActivityStore("requireActivity().viewModelStore", this.fragment);
            case 4:
                return ApiClient.requireActivityExtras("requireActivity().defaultViewModelCreationExtras", this.fragment);
            case 5:
                return ApiClient.requireActivityFactory("requireActivity().defaultViewModelProviderFactory", this.fragment);
            case 6:
                return ApiClient.requireActivityStore("requireActivity().viewModelStore", this.fragment);
            case 7:
                return ApiClient.requireActivityExtras("requireActivity().defaultViewModelCreationExtras", this.fragment);
            case 8:
                return ApiClient.requireActivityFactory("requireActivity().defaultViewModelProviderFactory", this.fragment);
            case 9:
                return ApiClient.requireActivityStore("requireActivity().viewModelStore", this.fragment);
            case 10:
                return ApiClient.requireActivityExtras("requireActivity().defaultViewModelCreationExtras", this.fragment);
            case 11:
                return ApiClient.requireActivityFactory("requireActivity().defaultViewModelProviderFactory", this.fragment);
            case 12:
                return ApiClient.requireActivityStore("requireActivity().viewModelStore", this.fragment);
            case 13:
                return ApiClient.requireActivityExtras("requireActivity().defaultViewModelCreationExtras", this.fragment);
            case 14:
                return ApiClient.requireActivityFactory("requireActivity().defaultViewModelProviderFactory", this.fragment);
            case 15:
                return ApiClient.requireActivityStore("requireActivity().viewModelStore", this.fragment);
            case 16:
                return ApiClient.requireActivityExtras("requireActivity().defaultViewModelCreationExtras", this.fragment);
            case 17:
                return ApiClient.requireActivityFactory("requireActivity().defaultViewModelProviderFactory", this.fragment);
            case 18:
                return ApiClient.requireActivityStore("requireActivity().viewModelStore", this.fragment);
            case 19:
                return ApiClient.requireActivityExtras("requireActivity().defaultViewModelCreationExtras", this.fragment);
            case 20:
                return ApiClient.requireActivityFactory("requireActivity().defaultViewModelProviderFactory", this.fragment);
            case 21:
                return ApiClient.requireActivityStore("requireActivity().viewModelStore", this.fragment);
            case 22:
                return ApiClient.requireActivityExtras("requireActivity().defaultViewModelCreationExtras", this.fragment);
            case 23:
                return ApiClient.requireActivityFactory("requireActivity().defaultViewModelProviderFactory", this.fragment);
            case 24:
                return ApiClient.requireActivityStore("requireActivity().viewModelStore", this.fragment);
            case 25:
                return ApiClient.requireActivityExtras("requireActivity().defaultViewModelCreationExtras", this.fragment);
            case 26:
                return ApiClient.requireActivityFactory("requireActivity().defaultViewModelProviderFactory", this.fragment);
            case 27:
                return ApiClient.requireActivityStore("requireActivity().viewModelStore", this.fragment);
            case 28:
                return ApiClient.requireActivityExtras("requireActivity().defaultViewModelCreationExtras", this.fragment);
            // Every kind from 29 up returns the factory, which fits the cycle only for 29.
            default:
                return ApiClient.requireActivityFactory("requireActivity().defaultViewModelProviderFactory", this.fragment);
        }
    }
}
