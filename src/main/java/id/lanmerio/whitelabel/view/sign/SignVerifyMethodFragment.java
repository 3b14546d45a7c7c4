/*
 * Drives a six-digit code verification screen. onViewCreated binds six one-digit inputs, links
 * each to the next with text watchers and to the previous with key listeners, and gives the sixth
 * a watcher wrapping a callback on this fragment. verifyCode joins the six texts, shows the
 * loading sheet and launches VerifyCodeTask in the lifecycle scope. The resend countdown is kept
 * in the view model, so onPause cancels it, onResume starts it again and onDestroyView cancels and
 * drops it. One LoadingSheet made in onCreate serves both verifyCode and showError, and neither
 * acts while it is already added.
 */
package id.lanmerio.whitelabel.view.sign;

import kotlin.Lazy;
import common.TokenCompleteListener;

import app.adapter.ChoiceAdapter;
import app.adapter.InputWatcher;

import app.click.BaseFragment;
import app.click.MultiCaseCallback;
import app.click.StatusDialogFragment;

import app.click.LoadingSheet;
import app.click.PinTextWatcher;

import app.deposit.StateObserver;

import lambdas.BranchedLambda;

import app.util.BackspaceFocusListener;
import app.util.PinAutoAdvanceWatcher;

import androidx.fragment.app.FragmentViewModelLazyKt;

import timer.ResendCountdownTimer;

import sign.ActivityViewModelLazy;
import shared.SignObserver;
import sign.VerifyCodeTask;
import sign.VerifyMethodRepository;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;

import tokens.PendingTokenStore;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.messaging.FirebaseMessaging;

import id.lanmerio.whitelabel.model.ApplicationClient;
import id.lanmerio.whitelabel.model.UserClient;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import id.lanmerio.whitelabel.R;

public final class SignVerifyMethodFragment extends BaseFragment {
    /**
     * Created in onCreate and null before then. showError and verifyCode both return early while
     * it is already added, so it is never shown twice and a second submission cannot start while
     * one is on screen.
     */
    public LoadingSheet loadingSheet;
    /**
     * Resolved on first getViewModel call. It holds resendTimer, so the countdown reference lives
     * outside this fragment's view and must be cleared by onDestroyView.
     */
    public final Lazy verifyMethodViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(VerifyMethodRepository.class), new ActivityViewModelLazy(6, this), new ActivityViewModelLazy(7, this), new ActivityViewModelLazy(8, this));
    /**
     * The six digit fields are null until onViewCreated runs. Before then clearOtpFields throws
     * UninitializedPropertyAccessException, while verifyCode returns without doing anything.
     */
    public EditText otpDigit1;
    public EditText otpDigit2;
    public EditText otpDigit3;
    public EditText otpDigit4;
    public EditText otpDigit5;
    public EditText otpDigit6;
    /**
     * These four views are assigned in onViewCreated and are null before that.
     */
    public ShimmerFrameLayout shimmerLayout;
    public Group signConfirmGroup;
    public TextView actionText;
    public TextView messageText;

    /**
     * Returns at once if the sheet is missing or already added. For example, while verifyCode's
     * loading sheet is on screen, an error passed here is not shown. Otherwise the sheet is
     * switched to an error status with the title "Gagal" and the given message, then shown under
     * the same "sheet_loading" tag that verifyCode uses.
     */
    public static final void showError(SignVerifyMethodFragment fragment, String str) {
        LoadingSheet sheet = fragment.loadingSheet;
        if (sheet == null || sheet.isAdded()) {
            return;
        }
        LoadingSheet loadingSheet = fragment.loadingSheet;
        if (loadingSheet != null) {
            StatusDialogFragment.showStatus(loadingSheet, "Gagal", str, "error");
        }
        LoadingSheet shownSheet = fragment.loadingSheet;
        if (shownSheet != null) {
            shownSheet.show(fragment.requireActivity().getSupportFragmentManager(), "sheet_loading");
        }
    }

    /**
     * Builds a new countdown bound to tv_resend_timer, stores it in the view model so the pause
     * and resume hooks can reach it, and starts it. An existing timer in the view model is
     * replaced by the new one.
     */
    public static final void startResendTimer(SignVerifyMethodFragment fragment, View view) {
        TextView textView = (TextView) view.findViewById(R.id.tv_resend_timer);
        fragment.getViewModel().resendTimer = new ResendCountdownTimer(view, textView, fragment, 1);
        CountDownTimer countDownTimer = fragment.getViewModel().resendTimer;
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    /**
     * Cancels but keeps the timer reference, so onResume can start the same timer again.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (getViewModel().resendTimer != null) {
            CountDownTimer countDownTimer = getViewModel().resendTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

    /**
     * CountDownTimer.start counts from the full duration again. A resumed screen therefore
     * restarts the resend countdown from the beginning rather than from where it was paused.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (getViewModel().resendTimer != null) {
            CountDownTimer countDownTimer = getViewModel().resendTimer;
            if (countDownTimer != null) {
                countDownTimer.start();
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The phone number stays null when the shared client or its user info is missing. The null
        // is passed on to the adapter and the StateObserver below.
        ApplicationClient applicationClient = getSharedViewModel().getClientLiveData().getValue();
        String phoneNumber = null;
        UserClient userInfo = applicationClient == null ? null : applicationClient.getUserInfo();
        if (userInfo != null) {
            phoneNumber = userInfo.getPhoneNumber();
        }
        final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_verify_method);
        View findViewById = view.findViewById(R.id.loader);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.shimmerLayout = (ShimmerFrameLayout) findViewById;
        View findViewById2 = view.findViewById(R.id.sign_confirm);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.signConfirmGroup = (Group) findViewById2;
        View findViewById3 = view.findViewById(R.id.tv_verify_message);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.messageText = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.tv_verify_action);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.actionText = (TextView) findViewById4;
        // These null checks cannot fail right after the assignments above. The names they report,
        // such as "signConfirm", are used as they stand.
        Group group = this.signConfirmGroup;
        if (group == null) {
            Intrinsics.throwUninitializedPropertyAccessException("signConfirm");
            throw null;
        }
        // The confirmation group starts hidden until the verification state calls for it.
        group.setVisibility(View.GONE);
        View findViewById5 = view.findViewById(R.id.otp_digit1);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.otpDigit1 = (EditText) findViewById5;
        View findViewById6 = view.findViewById(R.id.otp_digit2);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
        this.otpDigit2 = (EditText) findViewById6;
        View findViewById7 = view.findViewById(R.id.otp_digit3);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(...)");
        this.otpDigit3 = (EditText) findViewById7;
        View findViewById8 = view.findViewById(R.id.otp_digit4);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "findViewById(...)");
        this.otpDigit4 = (EditText) findViewById8;
        View findViewById9 = view.findViewById(R.id.otp_digit5);
        Intrinsics.checkNotNullExpressionValue(findViewById9, "findViewById(...)");
        this.otpDigit5 = (EditText) findViewById9;
        View findViewById10 = view.findViewById(R.id.otp_digit6);
        Intrinsics.checkNotNullExpressionValue(findViewById10, "findViewById(...)");
        EditText editText6 = this.otpDigit6 = (EditText) findViewById10;
        // Reads back all six fields so the first field's watcher can be given every one of them in
        // order.
        EditText editText = this.otpDigit1;
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber1");
            throw null;
        }
        EditText editText2 = this.otpDigit2;
        if (editText2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber2");
            throw null;
        }
        EditText editText3 = this.otpDigit3;
        if (editText3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber3");
            throw null;
        }
        EditText editText4 = this.otpDigit4;
        if (editText4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber4");
            throw null;
        }
        EditText editText5 = this.otpDigit5;
        if (editText5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber5");
            throw null;
        }
        // The first field gets a watcher holding all six fields. Fields two to five each get an
        // InputWatcher paired with the field after them, and the sixth gets the auto-verify
        // watcher.
        editText.addTextChangedListener(new PinAutoAdvanceWatcher(editText, editText2, editText3, editText4, editText5, editText6));
        EditText editText7 = this.otpDigit2;
        if (editText7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber2");
            throw null;
        }
        EditText editText8 = this.otpDigit3;
        if (editText8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber3");
            throw null;
        }
        editText7.addTextChangedListener(new InputWatcher(editText7, editText8));
        EditText editText9 = this.otpDigit3;
        if (editText9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber3");
            throw null;
        }
        EditText editText10 = this.otpDigit4;
        if (editText10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber4");
            throw null;
        }
        editText9.addTextChangedListener(new InputWatcher(editText9, editText10));
        EditText editText11 = this.otpDigit4;
        if (editText11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber4");
            throw null;
        }
        EditText editText12 = this.otpDigit5;
        if (editText12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber5");
            throw null;
        }
        editText11.addTextChangedListener(new InputWatcher(editText11, editText12));
        EditText editText13 = this.otpDigit5;
        if (editText13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber5");
            throw null;
        }
        EditText editText14 = this.otpDigit6;
        if (editText14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber6");
            throw null;
        }
        editText13.addTextChangedListener(new InputWatcher(editText13, editText14));
        EditText editText15 = this.otpDigit6;
        if (editText15 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber6");
            throw null;
        }
        final MultiCaseCallback autoVerifyCallback = new MultiCaseCallback(24, this);
        // The sixth field's watcher wraps a MultiCaseCallback bound to this fragment, so typing
        // into the last field calls back into the fragment.
        editText15.addTextChangedListener(new PinTextWatcher(3, autoVerifyCallback));
        // Backspace on an empty digit moves focus to the previous digit
        EditText editText16 = this.otpDigit2;
        if (editText16 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber2");
            throw null;
        }
        EditText editText17 = this.otpDigit1;
        if (editText17 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber1");
            throw null;
        }
        // Only fields two to six get a key listener. Each is paired with the field before it, and
        // the first field has none because no field comes before it.
        editText16.setOnKeyListener(new BackspaceFocusListener(editText16, editText17));
        EditText editText18 = this.otpDigit3;
        if (editText18 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber3");
            throw null;
        }
        EditText editText19 = this.otpDigit2;
        if (editText19 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber2");
            throw null;
        }
        editText18.setOnKeyListener(new BackspaceFocusListener(editText18, editText19));
        EditText editText20 = this.otpDigit4;
        if (editText20 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber4");
            throw null;
        }
        EditText editText21 = this.otpDigit3;
        if (editText21 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber3");
            throw null;
        }
        editText20.setOnKeyListener(new BackspaceFocusListener(editText20, editText21));
        EditText editText22 = this.otpDigit5;
        if (editText22 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber5");
            throw null;
        }
        EditText editText23 = this.otpDigit4;
        if (editText23 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber4");
            throw null;
        }
        editText22.setOnKeyListener(new BackspaceFocusListener(editText22, editText23));
        EditText editText24 = this.otpDigit6;
        if (editText24 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber6");
            throw null;
        }
        EditText editText25 = this.otpDigit5;
        if (editText25 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber5");
            throw null;
        }
        editText24.setOnKeyListener(new BackspaceFocusListener(editText24, editText25));
        // The adapter and its StateObserver both receive the same possibly null phone number read
        // at the top of this method.
        ChoiceAdapter choiceAdapter = new ChoiceAdapter(phoneNumber, new StateObserver(this, view, phoneNumber, 13));
        recyclerView.setAdapter(choiceAdapter);
        // Tied to this view's lifecycle, so the observer goes with the view.
        getViewModel().verifyState.observe(getViewLifecycleOwner(), new SignObserver(new BranchedLambda(choiceAdapter, 14, this), 0));
        // Links the fragment's view model to the activity-shared view model. This runs after the
        // verifyState observer is registered.
        getViewModel().attach(getSharedViewModel());
    }

    /**
     * Empties the fields in order from the first to the sixth. setText fires each field's
     * TextWatchers, so the watchers attached in onViewCreated, including the sixth field's
     * callback, run during clearing.
     */
    public static final void clearOtpFields(SignVerifyMethodFragment signVerifyMethodFragment) {
        TextView textView = signVerifyMethodFragment.otpDigit1;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber1");
            throw null;
        }
        textView.setText("");
        TextView textView2 = signVerifyMethodFragment.otpDigit2;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber2");
            throw null;
        }
        textView2.setText("");
        TextView textView3 = signVerifyMethodFragment.otpDigit3;
        if (textView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber3");
            throw null;
        }
        textView3.setText("");
        TextView textView4 = signVerifyMethodFragment.otpDigit4;
        if (textView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber4");
            throw null;
        }
        textView4.setText("");
        TextView textView5 = signVerifyMethodFragment.otpDigit5;
        if (textView5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber5");
            throw null;
        }
        textView5.setText("");
        TextView textView6 = signVerifyMethodFragment.otpDigit6;
        if (textView6 != null) {
            textView6.setText("");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber6");
            throw null;
        }
    }

    /**
     * When PendingTokenStore has entries, the messaging token is requested asynchronously and
     * TokenCompleteListener handles the result. Otherwise the shared view model is marked
     * token-ready at once. requireContext throws if the fragment is not attached.
     */
    public static final void syncPushToken(SignVerifyMethodFragment signVerifyMethodFragment) {
        signVerifyMethodFragment.requireContext().getApplicationContext();
        if (!PendingTokenStore.pendingTokens().isEmpty()) {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new TokenCompleteListener(24, signVerifyMethodFragment));
        } else {
            signVerifyMethodFragment.getSharedViewModel().setTokenReady(Boolean.TRUE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("param1");
            arguments.getString("param2");
        }
        // The sheet is created here, before any view exists, so showError and verifyCode can use
        // it as soon as the view is set up.
        this.loadingSheet = new LoadingSheet(requireContext());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_sign_verify_method, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The timer was built with this view and its resend TextView. Cancelling it and clearing
        // the field stops a later onResume from restarting a countdown that writes to a destroyed
        // view.
        if (getViewModel().resendTimer != null) {
            CountDownTimer countDownTimer = getViewModel().resendTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            getViewModel().resendTimer = null;
        }
    }

    public final VerifyMethodRepository getViewModel() {
        // The first call creates or fetches the view model through the lazy owners given to
        // verifyMethodViewModel.
        return (VerifyMethodRepository) verifyMethodViewModel.getValue();
    }

    /** The sixth code digit was typed: checks the six-digit code with the server (VerifyCodeTask). */
    public final void verifyCode() {
        // A null field means the view was never created, and the method returns without
        // submitting.
        EditText[] digits = {this.otpDigit1, this.otpDigit2, this.otpDigit3, this.otpDigit4, this.otpDigit5, this.otpDigit6};
        StringBuilder code = new StringBuilder();
        for (EditText digit : digits) {
            if (digit == null) {
                return;
            }
            // For example, fields holding 1, 2, 3, 4, 5 and 6 give "123456". If one field is empty
            // the length is 5, and the check below stops the submission.
            code.append(digit.getText());
        }
        LoadingSheet sheet = this.loadingSheet;
        // Submits only when the joined text is exactly six characters long and the loading sheet
        // exists and is not already showing.
        if (code.length() != 6 || sheet == null || sheet.isAdded()) {
            return;
        }
        // This phone number comes from the view model's client, not from the shared view model
        // read in onViewCreated. It is null when the client or its user info is missing.
        ApplicationClient applicationClient = getViewModel().getClient().getValue();
        String phone = applicationClient != null && applicationClient.getUserInfo() != null ? applicationClient.getUserInfo().getPhoneNumber() : null;
        // The loading sheet is shown before the task launches. Because the task runs in the
        // fragment's lifecycle scope, it is cancelled when the fragment is destroyed.
        sheet.showLoading();
        sheet.show(requireActivity().getSupportFragmentManager(), "sheet_loading");
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VerifyCodeTask(this, phone, code.toString(), null));
    }
}
