/*
 * Collects a six-digit PIN across six masked single-character inputs and submits it. onViewCreated
 * binds the fields, chains them with text and key listeners, and picks login or reset wording from
 * the view model's type. submitPin then either switches the view model to offline mode for one
 * configured PIN, or shows the loading sheet and runs SubmitPinTask in the fragment's lifecycle
 * scope. The loading sheet must exist before submitPin runs, which is why onCreate builds it, and
 * its isAdded state is what turns away a second submission while one is running.
 */
package id.lanmerio.whitelabel.view.sign;

import kotlin.Lazy;

import app.click.BaseFragment;
import app.click.MultiCaseCallback;
import app.click.StatusDialogFragment;

import app.deposit.ActionClickListener;
import app.deposit.StateObserver;

import app.click.LoadingSheet;
import app.click.PinTextWatcher;

import app.adapter.InputWatcher;

import androidx.fragment.app.FragmentViewModelLazyKt;

import sign.SubmitPinTask;
import sign.ActivityViewModelLazy;
import sign.SignPinClickListener;
import sign.VerifyMethodRepository;

import app.util.PinAutoAdvanceWatcher;
import app.util.BackspaceFocusListener;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedDispatcher;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;

import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.component.CpToolbar;
import id.lanmerio.whitelabel.model.ApplicationClient;
import id.lanmerio.whitelabel.model.UserClient;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.BuildersKt;
import androidx.activity.OnBackPressedDispatcherKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class SignPinFragment extends BaseFragment {
    /**
     * Created in onCreate and shown by submitPin; while it is added to a fragment manager, further
     * submissions are ignored.
     */
    public LoadingSheet loadingSheet;
    /**
     * The six digit fields are assigned in onViewCreated and treated like Kotlin lateinit fields:
     * each read checks for null and throws UninitializedPropertyAccessException naming the field,
     * so using them before the view exists fails with that name instead of a bare
     * NullPointerException.
     */
    public EditText editTextNumber1;

    public EditText editTextNumber2;
    public EditText editTextNumber3;
    public EditText editTextNumber4;
    public EditText editTextNumber5;
    public EditText editTextNumber6;
    /**
     * Group of confirm-related views, made visible in both branches at the end of onViewCreated.
     */
    public Group signConfirm;
    /**
     * Forget-PIN label; it is hidden in the confirm and reset-confirm flows but still gets a click
     * listener.
     */
    public TextView labelForget;

    /**
     * Built from three ActivityViewModelLazy producers, passed in the store, extras, factory order
     * that createViewModelLazy expects; the store the first producer returns decides which other
     * screens see this same instance and its type, mode and client values.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(VerifyMethodRepository.class), new ActivityViewModelLazy(0, this), new ActivityViewModelLazy(1, this), new ActivityViewModelLazy(2, this));

    /**
     * Takes the fragment explicitly because it is static. When the client is null, both it and the
     * phone number reach SubmitPinTask as null; the offline check runs before anything else, so
     * the offline PIN never needs a client.
     */
    public static final void submitPin(SignPinFragment signPinFragment, String pin) {
        ApplicationClient applicationClient = signPinFragment.getViewModel().getClient().getValue();
        UserClient userInfo = applicationClient != null ? applicationClient.getUserInfo() : null;

        String phoneNumber = userInfo != null ? userInfo.getPhoneNumber() : null;

        // The entered PIN is compared with a string resource; a match sets the view model to
        // offline mode and returns before any loading sheet is shown or SubmitPinTask is launched,
        // so that PIN is never passed to the task.
        if (Intrinsics.areEqual(pin, signPinFragment.getString(R.string.offline_pin))) {
            signPinFragment.getViewModel().mode = "offline-state";
            signPinFragment.getViewModel().setOffline(Boolean.TRUE);
            return;
        }

        Fragment sheet = signPinFragment.loadingSheet;
        // A missing sheet, or one that is already added, makes the call return; this is what stops
        // a repeated submit from launching a second task while the first one is running.
        if (sheet == null || sheet.isAdded()) {
            return;
        }

        StatusDialogFragment statusDialogFragment = signPinFragment.loadingSheet;
        if (statusDialogFragment != null) {
            // Puts the sheet into its loading mode before it is shown under the tag sheet_loading
            // in the activity's fragment manager, the same tag the sign-up screen uses.
            statusDialogFragment.showLoading();
        }

        DialogFragment dialogSheet = signPinFragment.loadingSheet;
        if (dialogSheet != null) {
            dialogSheet.show(signPinFragment.requireActivity().getSupportFragmentManager(), "sheet_loading");
        }

        // The task runs in the fragment's lifecycle scope, so it is cancelled when the fragment
        // itself is destroyed, not merely when its view is.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(signPinFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SubmitPinTask(signPinFragment, applicationClient, pin, phoneNumber, null));
    }

    @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        // Bound first because both branches at the end of this method use signConfirm and
        // labelForget.
        View confirmView = view.findViewById(R.id.group_confirm);
        Intrinsics.checkNotNullExpressionValue(confirmView, "findViewById(...)");
        signConfirm = (Group) confirmView;

        View forgetView = view.findViewById(R.id.login_pin_forget);
        Intrinsics.checkNotNullExpressionValue(forgetView, "findViewById(...)");
        labelForget = (TextView) forgetView;

        // Both title and description lookups are made twice and return the same two views: the
        // first pair receives the login or reset wording below, and the second pair is handed to
        // the StateObserver on the last field.
        TextView textView = (TextView) view.findViewById(R.id.tv_title);
        TextView textView2 = (TextView) view.findViewById(R.id.tv_description);
        CpToolbar cpToolbar = (CpToolbar) view.findViewById(R.id.toolbar);
        TextView textView3 = (TextView) view.findViewById(R.id.tv_title);
        TextView textView4 = (TextView) view.findViewById(R.id.tv_description);
        // Each digit field is checked at lookup; a layout missing one of these ids fails here with
        // a NullPointerException whose message names findViewById.
        View digitView1 = view.findViewById(R.id.pin_digit1);
        Intrinsics.checkNotNullExpressionValue(digitView1, "findViewById(...)");
        this.editTextNumber1 = (EditText) digitView1;
        View digitView2 = view.findViewById(R.id.pin_digit2);
        Intrinsics.checkNotNullExpressionValue(digitView2, "findViewById(...)");
        this.editTextNumber2 = (EditText) digitView2;
        View digitView3 = view.findViewById(R.id.pin_digit3);
        Intrinsics.checkNotNullExpressionValue(digitView3, "findViewById(...)");
        this.editTextNumber3 = (EditText) digitView3;
        View digitView4 = view.findViewById(R.id.pin_digit4);
        Intrinsics.checkNotNullExpressionValue(digitView4, "findViewById(...)");
        this.editTextNumber4 = (EditText) digitView4;
        View digitView5 = view.findViewById(R.id.pin_digit5);
        Intrinsics.checkNotNullExpressionValue(digitView5, "findViewById(...)");
        this.editTextNumber5 = (EditText) digitView5;
        View digitView6 = view.findViewById(R.id.pin_digit6);
        Intrinsics.checkNotNullExpressionValue(digitView6, "findViewById(...)");
        this.editTextNumber6 = (EditText) digitView6;
        EditText editText = this.editTextNumber1;
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber1");
            throw null;
        }
        // Every digit field starts masked with the shared PasswordTransformationMethod instance,
        // so digits show as dots until something replaces the transformation.
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        EditText editText2 = this.editTextNumber2;
        if (editText2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber2");
            throw null;
        }
        editText2.setTransformationMethod(PasswordTransformationMethod.getInstance());

        EditText editText3 = this.editTextNumber3;
        if (editText3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber3");
            throw null;
        }
        editText3.setTransformationMethod(PasswordTransformationMethod.getInstance());

        EditText editText4 = this.editTextNumber4;
        if (editText4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber4");
            throw null;
        }
        editText4.setTransformationMethod(PasswordTransformationMethod.getInstance());

        EditText editText5 = this.editTextNumber5;
        if (editText5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber5");
            throw null;
        }
        editText5.setTransformationMethod(PasswordTransformationMethod.getInstance());

        EditText editText6 = this.editTextNumber6;
        if (editText6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber6");
            throw null;
        }
        editText6.setTransformationMethod(PasswordTransformationMethod.getInstance());

        ImageView imageView = (ImageView) view.findViewById(R.id.iv_show_pwd);
        // BooleanRef is a mutable holder that starts at false; handing it to ActionClickListener
        // together with the eye icon lets that listener read and change one flag across clicks
        // without a field on this fragment.
        BooleanRef pinShown = new BooleanRef();
        ((LinearLayout) view.findViewById(R.id.ll_show_pwd)).setOnClickListener(new ActionClickListener(pinShown, this, imageView, 5));

        EditText editText7 = this.editTextNumber1;
        if (editText7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber1");
            throw null;
        }
        EditText editText8 = this.editTextNumber2;
        if (editText8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber2");
            throw null;
        }
        EditText editText9 = this.editTextNumber3;
        if (editText9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber3");
            throw null;
        }
        EditText editText10 = this.editTextNumber4;
        if (editText10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber4");
            throw null;
        }
        EditText editText11 = this.editTextNumber5;
        if (editText11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber5");
            throw null;
        }
        EditText editText12 = this.editTextNumber6;
        if (editText12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber6");
            throw null;
        }
        // Only the first field gets PinAutoAdvanceWatcher, and it receives all six fields in
        // order; changing the order of these arguments changes which field the watcher works with
        // at each position.
        editText7.addTextChangedListener(new PinAutoAdvanceWatcher(editText7, editText8, editText9, editText10, editText11, editText12));

        EditText editText13 = this.editTextNumber2;
        if (editText13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber2");
            throw null;
        }
        EditText editText14 = this.editTextNumber3;
        if (editText14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber3");
            throw null;
        }
        // The InputWatcher pairs are (current, next): 2→3, 3→4, 4→5 and 5→6. Field six has no next
        // field and gets the PinTextWatcher below instead.
        editText13.addTextChangedListener(new InputWatcher(editText13, editText14));

        EditText editText15 = this.editTextNumber3;
        if (editText15 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber3");
            throw null;
        }
        EditText editText16 = this.editTextNumber4;
        if (editText16 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber4");
            throw null;
        }
        editText15.addTextChangedListener(new InputWatcher(editText15, editText16));

        EditText editText17 = this.editTextNumber4;
        if (editText17 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber4");
            throw null;
        }
        EditText editText18 = this.editTextNumber5;
        if (editText18 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber5");
            throw null;
        }
        editText17.addTextChangedListener(new InputWatcher(editText17, editText18));

        EditText editText19 = this.editTextNumber5;
        if (editText19 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber5");
            throw null;
        }
        EditText editText20 = this.editTextNumber6;
        if (editText20 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber6");
            throw null;
        }
        editText19.addTextChangedListener(new InputWatcher(editText19, editText20));

        EditText editText21 = this.editTextNumber6;
        if (editText21 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber6");
            throw null;
        }

        // Field six is the only field whose watcher is given this fragment, through StateObserver,
        // together with the title and description views.
        StateObserver stateObserver = new StateObserver(this, textView3, textView4, 12);
        editText21.addTextChangedListener(new PinTextWatcher(3, stateObserver));
        EditText editText22 = this.editTextNumber2;
        if (editText22 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber2");
            throw null;
        }
        EditText editText23 = this.editTextNumber1;

        if (editText23 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber1");
            throw null;
        }
        // The key listeners run the other way, pairing each field from two to six with the one
        // before it; field one gets none, since nothing precedes it.
        editText22.setOnKeyListener(new BackspaceFocusListener(editText22, editText23));

        EditText editText24 = this.editTextNumber3;
        if (editText24 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber3");
            throw null;
        }
        EditText editText25 = this.editTextNumber2;
        if (editText25 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber2");
            throw null;
        }
        editText24.setOnKeyListener(new BackspaceFocusListener(editText24, editText25));

        EditText editText26 = this.editTextNumber4;
        if (editText26 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber4");
            throw null;
        }
        EditText editText27 = this.editTextNumber3;
        if (editText27 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber3");
            throw null;
        }
        editText26.setOnKeyListener(new BackspaceFocusListener(editText26, editText27));

        EditText editText28 = this.editTextNumber5;
        if (editText28 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber5");
            throw null;
        }
        EditText editText29 = this.editTextNumber4;
        if (editText29 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber4");
            throw null;
        }
        editText28.setOnKeyListener(new BackspaceFocusListener(editText28, editText29));

        EditText editText30 = this.editTextNumber6;
        if (editText30 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber6");
            throw null;
        }

        EditText editText31 = this.editTextNumber5;
        if (editText31 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber5");
            throw null;
        }
        editText30.setOnKeyListener(new BackspaceFocusListener(editText30, editText31));
        // Any type other than confirm or reset-confirm, including null, takes the login branch,
        // because Intrinsics.areEqual is null-safe.
        if (!Intrinsics.areEqual(getViewModel().type, "confirm") && !Intrinsics.areEqual(getViewModel().type, "reset-confirm")) {
            textView.setText(getString(R.string.message_login_pin_1));
            textView2.setText(getString(R.string.message_login_pin_2));
            Group group2 = this.signConfirm;
            if (group2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("signConfirm");
                throw null;
            }
            group2.setVisibility(View.VISIBLE);
        } else {
            // In the confirm flows the toolbar's stored back handler is replaced, and the same
            // handler is then set directly on the toolbar's back ImageButton, so a tap on that
            // button runs the same listener as the stored callback.
            cpToolbar.setOnBackClick(new SignPinClickListener(this, 0));

            ((ImageButton) cpToolbar.findViewById(R.id._cp_back_button)).setOnClickListener(cpToolbar.getOnBackClick());

            OnBackPressedDispatcher onBackPressedDispatcher = requireActivity().getOnBackPressedDispatcher();
            Intrinsics.checkNotNullExpressionValue(onBackPressedDispatcher, "<get-onBackPressedDispatcher>(...)");
            // Tied to the view lifecycle owner, so the callback is removed when the view is
            // destroyed and a recreated view does not stack a second one; passing true enables it
            // at once, so it takes system back presses straight away.
            OnBackPressedDispatcherKt.addCallback(onBackPressedDispatcher, getViewLifecycleOwner(), true, new MultiCaseCallback(23, this));


            textView.setText(getString(R.string.message_resetpin_1));
            textView2.setText(getString(R.string.message_resetpin_2));
            Group group = this.signConfirm;
            if (group == null) {
                Intrinsics.throwUninitializedPropertyAccessException("signConfirm");
                throw null;
            }

            group.setVisibility(View.VISIBLE);
            TextView textView5 = this.labelForget;

            if (textView5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("labelForget");
                throw null;
            }
            // Forgetting the PIN is not offered while confirming. GONE also removes the label from
            // layout, so it receives no taps even though the listener below is attached in both
            // flows.
            textView5.setVisibility(View.GONE);
        }
        TextView textView8 = this.labelForget;

        if (textView8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("labelForget");
            throw null;
        }

        textView8.setOnClickListener(new SignPinClickListener(this, 1));
    }

    /**
     * The first call builds the view model through the lazy; later calls return that same
     * instance.
     */
    public final VerifyMethodRepository getViewModel() {
        return (VerifyMethodRepository) this.viewModel.getValue();
    }

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseBundle bundle = getArguments();
        if (bundle != null) {
            bundle.getString("param1");
            bundle.getString("param2");
        }
        // requireContext is valid here because the fragment is attached by onCreate; creating the
        // sheet now means submitPin only finds it null if it is called before onCreate.
        this.loadingSheet = new LoadingSheet(requireContext());
    }

    @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_sign_pin, container, false);
    }
}
