/*
 * Shows the sign-in screen: onCreate builds a loading sheet, onCreateView inflates the layout, and
 * onViewCreated wires the forget-password label, the password field and the login button to
 * listeners that each receive this fragment, so they can reach its view model and loading sheet.
 * The view model is resolved lazily from the three lookups and is only built on the first
 * getViewModel call.
 */
package id.lanmerio.whitelabel.view.sign;

import kotlin.Lazy;

import app.click.BaseFragment;

import app.click.LoadingSheet;
import app.click.PinTextWatcher;

import androidx.fragment.app.FragmentViewModelLazyKt;

import app.ui.ViewModelStoreLookup;

import sign.SignInClickListener;
import sign.VerifyMethodRepository;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import id.lanmerio.whitelabel.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class SignInFragment extends BaseFragment {
    public LoadingSheet loadingSheet;
    /**
     * createViewModelLazy takes a store producer, an extras producer and a factory producer in
     * that order; the instance is built on the first getValue call and then reused for as long as
     * that store keeps it.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(VerifyMethodRepository.class), new ViewModelStoreLookup(27, this), new ViewModelStoreLookup(28, this), new ViewModelStoreLookup(29, this));

    @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ((TextView) view.findViewById(R.id.btn_forget_password)).setOnClickListener(new SignInClickListener(this, 0));
        View passwordView = view.findViewById(R.id.et_password);
        Intrinsics.checkNotNullExpressionValue(passwordView, "findViewById(...)");
        ((TextView) passwordView).addTextChangedListener(new PinTextWatcher(4, this));
        ((MaterialButton) view.findViewById(R.id.btn_login)).setOnClickListener(new SignInClickListener(this, 1));
    }

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseBundle bundle = getArguments();
        if (bundle != null) {
            bundle.getString("param1");
            bundle.getString("param2");
        }
        // Built here rather than at the field declaration because requireContext throws until the
        // fragment is attached, and the fragment is attached by the time onCreate runs.
        this.loadingSheet = new LoadingSheet(requireContext());
    }

    @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_sign_in, container, false);
    }

    public final VerifyMethodRepository getViewModel() {
        return (VerifyMethodRepository) this.viewModel.getValue();
    }
}
