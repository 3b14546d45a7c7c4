/*
 * Shows the registration form. onCreate loads the stored application settings and builds a loading
 * sheet. onViewCreated renders the HTML terms and privacy labels, attaches watchers to the phone,
 * password and, when the downline add-on is on, referral fields, and wires the register button and
 * both terms checkboxes. register reads the user from the view model's client and starts
 * SignUpTask in the lifecycle scope while the loading sheet shows. appInfo must be set before
 * onViewCreated reads it, and the fragment lifecycle guarantees this by running onCreate first.
 */
package id.lanmerio.whitelabel.view.sign;

import kotlin.Lazy;

import app.click.BaseFragment;
import app.click.DispatchingClickListener;

import app.click.LoadingSheet;

import androidx.fragment.app.FragmentViewModelLazyKt;

import app.util.CheckedChangeListener;

import sign.ActivityViewModelLazy;
import sign.SignUpTextWatcher;
import sign.SignUpTask;
import sign.VerifyMethodRepository;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import id.lanmerio.whitelabel.model.ApplicationClient;
import id.lanmerio.whitelabel.model.UserClient;

import json.JsonMapper;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.modelnetwork.Application;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.core.text.HtmlCompat;
import android.content.Context;

public final class SignUpFragment extends BaseFragment {
    /**
     * Parsed in onCreate from shared preferences and read in onViewCreated to decide whether the
     * referral field is used.
     */
    public Application appInfo;
    public LoadingSheet loadingSheet;
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(VerifyMethodRepository.class), new ActivityViewModelLazy(3, this), new ActivityViewModelLazy(4, this), new ActivityViewModelLazy(5, this));

    @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        TextView textView = (TextView) view.findViewById(R.id.check_terms);
        TextView textView2 = (TextView) view.findViewById(R.id.check_privacy);
        String string = getString(R.string.template_terms);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // FROM_HTML_MODE_LEGACY turns the markup in the string resource into styled text, and
        // LinkMovementMethod makes its links respond to taps.
        textView.setText(HtmlCompat.fromHtml(string, HtmlCompat.FROM_HTML_MODE_LEGACY));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        String string2 = getString(R.string.template_privacy);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        textView2.setText(HtmlCompat.fromHtml(string2, HtmlCompat.FROM_HTML_MODE_LEGACY));
        textView2.setMovementMethod(LinkMovementMethod.getInstance());
        View phoneView = view.findViewById(R.id.et_phone_number);
        Intrinsics.checkNotNullExpressionValue(phoneView, "findViewById(...)");
        ((TextView) phoneView).addTextChangedListener(new SignUpTextWatcher(this, 0));
        View passwordView = view.findViewById(R.id.et_password);
        Intrinsics.checkNotNullExpressionValue(passwordView, "findViewById(...)");
        ((TextView) passwordView).addTextChangedListener(new SignUpTextWatcher(this, 1));

        Application application = this.appInfo;
        if (application == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appInfo");
            throw null;
        }
        // With the add-on off, the referral field is hidden and gets no watcher.
        if (application.getDataAddon().getMIX_ADDON_DOWNLINE()) {
            View findViewById = view.findViewById(R.id.et_referral_code);
            Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
            ((TextView) findViewById).addTextChangedListener(new SignUpTextWatcher(this, 2));
        } else {
            ((TextInputEditText) view.findViewById(R.id.et_referral_code)).setVisibility(View.GONE);
        }
        ((MaterialButton) view.findViewById(R.id.btn_register)).setOnClickListener(new DispatchingClickListener(this, 17, view));
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.ch_term_navigate);
        CheckBox checkBox2 = (CheckBox) view.findViewById(R.id.ch_term_agreed);

        // Each checkbox listener gets the root view and the other checkbox, so a change to either
        // box can take the other's state into account.
        checkBox.setOnCheckedChangeListener(new CheckedChangeListener(view, checkBox2, 2));
        checkBox2.setOnCheckedChangeListener(new CheckedChangeListener(view, checkBox, 3));
    }

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseBundle bundle = getArguments();
        if (bundle != null) {
            bundle.getString("param1");
            bundle.getString("param2");
        }
        // A missing assets entry falls back to the default given here. If the parser returns null,
        // checkNotNullExpressionValue throws and onCreate fails instead of leaving appInfo unset.
        String string = requireActivity().getSharedPreferences("application", Context.MODE_PRIVATE).getString("assets", "");
        JsonMapper jsonMapper = new JsonMapper();
        Object parsed = jsonMapper.fromJson(Application.class, string);
        Intrinsics.checkNotNullExpressionValue(parsed, "fromJson(...)");
        this.appInfo = (Application) parsed;
        // Built after appInfo, so both are ready before the view callbacks run.
        this.loadingSheet = new LoadingSheet(requireContext());
    }

    @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_sign_up, container, false);
    }

    public final VerifyMethodRepository getViewModel() {
        return (VerifyMethodRepository) this.viewModel.getValue();
    }

    /** "Daftar" (enabled once both terms boxes are ticked): registers the account and asks for its code channels (SignUpTask); the server checks the form. */
    public final void register(View view) {
        // When the client is null, user is also null and the method returns without doing
        // anything.
        ApplicationClient applicationClient = getViewModel().getClient().getValue();
        UserClient user = applicationClient != null ? applicationClient.getUserInfo() : null;
        LoadingSheet sheet = this.loadingSheet;
        // An already added sheet means a registration is running, so a second tap is ignored.
        if (user == null || sheet == null || sheet.isAdded()) {
            return;
        }
        // Cleared on the shared client before the task launches.
        applicationClient.setResetState(false);
        // A null referral is sent as an empty string, so SignUpTask always receives a non-null
        // value.
        String referral = user.getReferral() != null ? user.getReferral() : "";
        sheet.showLoading();
        sheet.show(requireActivity().getSupportFragmentManager(), "sheet_loading");
        // Launched in the fragment's lifecycle scope, so the task is cancelled if the fragment is
        // destroyed first.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SignUpTask(this, user.getUsername(), user.getPhoneNumber(), referral, null));
    }
}
