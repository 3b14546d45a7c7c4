/*
 * Shows a security-question form. A bottom sheet lists the questions from a string-array resource,
 * and the layout holds the chosen question, an answer field and a confirmation field. onCreate
 * builds the loading sheet and the question sheet and fills the question sheet's adapter.
 * onViewCreated sets the typeface, connects the adapter callback and click listeners, and hides
 * both validation labels. showValidationErrors is static and turns an error response body into
 * either a status on the loading sheet or text under the matching field. The sheet and labels are
 * assigned in lifecycle callbacks, so reading them earlier throws.
 */
package id.lanmerio.whitelabel.view.account;

import app.click.ActivityViewModelProvider;
import app.click.BaseFragment;
import app.click.StatusDialogFragment;

import app.adapter.HomeMultiAdapter;

import app.click.SubmitClickListener;
import app.click.LoadingSheet;
import app.click.SecurityQuestionSheet;

import app.util.AppConfig;

import androidx.fragment.app.FragmentViewModelLazyKt;


import app.account.AccountViewModel;
import app.account.SecurityClickListener;
import app.account.ToolbarListener;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.collections.CollectionsKt;

import id.lanmerio.whitelabel.component.CpToolbar;
import id.lanmerio.whitelabel.model.Detail;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import id.lanmerio.whitelabel.R;

public final class AccountQuestionFragment extends BaseFragment {
    /**
     * Built in onCreate and read through getSheet, which throws
     * UninitializedPropertyAccessException if onCreate has not run yet.
     */
    public SecurityQuestionSheet sheet;
    public LoadingSheet loadingSheet;
    /**
     * Both labels are assigned in onViewCreated; showValidationErrors throws if it runs before
     * then.
     */
    public TextView txvAnswerValidation;
    public TextView txvPasswordValidation;

    /**
     * Throws JSONException when body, or its "errors" entry read as a string, cannot be parsed as
     * a JSON object.
     */
    public static final void showValidationErrors(AccountQuestionFragment fragment, String body) throws JSONException {
        JSONObject response = new JSONObject(body);
        JSONObject errors = new JSONObject(response.getString("errors"));
        TextView answerValidation = fragment.txvAnswerValidation;
        if (answerValidation == null) {
            Intrinsics.throwUninitializedPropertyAccessException("txvAnswerValidation");
            throw null;
        }
        // Both labels are hidden first, so only fields named in this response end up visible.
        answerValidation.setVisibility(View.GONE);
        TextView passwordValidation = fragment.txvPasswordValidation;
        if (passwordValidation == null) {
            Intrinsics.throwUninitializedPropertyAccessException("txvPasswordValidation");
            throw null;
        }
        passwordValidation.setVisibility(View.GONE);
        // An empty errors object carries no field detail. The whole body is shown as an error
        // status on the loading sheet, and the sheet is not dismissed in this branch.
        if (errors.length() < 1) {
            LoadingSheet loadingSheet = fragment.loadingSheet;
            if (loadingSheet != null) {
                StatusDialogFragment.showStatus(loadingSheet, "Gagal", body, "error");
            }
        } else {
            // When there are field errors, the loading sheet is dismissed and the messages appear
            // under their fields instead.
            DialogFragment loadingDialog = fragment.loadingSheet;
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            Iterator<String> keys = errors.keys();
            Intrinsics.checkNotNullExpressionValue(keys, "keys(...)");
            // Only "security_answer" and "pin" map to labels. Any other key is skipped and leaves
            // no visible label.
            while (keys.hasNext()) {
                String key = keys.next();
                TextView validationView;
                if (Intrinsics.areEqual(key, "security_answer")) {
                    TextView answerView = fragment.txvAnswerValidation;
                    if (answerView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("txvAnswerValidation");
                        throw null;
                    }
                    // Example: {"security_answer":["Wrong answer"]} yields the text ["Wrong
                    // answer"], which the two replaces reduce to Wrong answer.
                    String message = errors.getString(key);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    // Field errors arrive as JSON arrays; strip the brackets and quotes
                    answerView.setText(message.replace("[\"", "").replace("\"]", ""));
                    validationView = fragment.txvAnswerValidation;
                    if (validationView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("txvAnswerValidation");
                        throw null;
                    }
                } else {
                    if (!Intrinsics.areEqual(key, "pin")) {
                        continue;
                    }
                    // The "pin" key is shown in the password label.
                    TextView passwordView = fragment.txvPasswordValidation;
                    if (passwordView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("txvPasswordValidation");
                        throw null;
                    }
                    String message = errors.getString(key);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    passwordView.setText(message.replace("[\"", "").replace("\"]", ""));
                    validationView = fragment.txvPasswordValidation;
                    if (validationView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("txvPasswordValidation");
                        throw null;
                    }
                }
                // This line is reached only for the two handled keys, because the continue above
                // bypasses it for any other key.
                validationView.setVisibility(View.VISIBLE);
            }
        }
    }

    public AccountQuestionFragment() {
        FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AccountViewModel.class), new ActivityViewModelProvider(18, this), new ActivityViewModelProvider(19, this), new ActivityViewModelProvider(20, this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("param1");
            arguments.getString("param2");
        }
        // Both sheets need a context, so they are built here, once the fragment is attached.
        this.loadingSheet = new LoadingSheet(requireContext());
        this.sheet = new SecurityQuestionSheet(requireContext());
        String[] stringArray = getResources().getStringArray(R.array.security_questions);
        Intrinsics.checkNotNullExpressionValue(stringArray, "getStringArray(...)");
        // The question texts are taken from the security_questions array in resource order.
        List securityQuestions = CollectionsKt.arrayListOf(stringArray);
        HomeMultiAdapter homeMultiAdapter = (HomeMultiAdapter) getSheet().adapter;
        ((ArrayList) homeMultiAdapter.items).clear();
        homeMultiAdapter.notifyDataSetChanged();
        for (String question : (List<String>) securityQuestions) {
            // Each question is wrapped in a Detail whose first argument is empty and whose second
            // is the question text.
            Detail detail = new Detail("", question, null, null, 12, null);
            ArrayList arrayList = (ArrayList) homeMultiAdapter.items;
            int size = arrayList.size();
            arrayList.add(detail);
            // The adapter is notified once per item. With three questions, the calls are (0,1),
            // (1,1) and (2,1).
            homeMultiAdapter.notifyItemRangeInserted(size, arrayList.size() - size);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.fragment_account_question, container, false);
        if (inflate == null) {
            return inflate;
        }
        // The toolbar may be absent from the layout; when it is present, it is bound to the
        // hosting activity.
        CpToolbar cpToolbar = (CpToolbar) inflate.findViewById(id.lanmerio.whitelabel.R.id.toolbar);
        if (cpToolbar != null) {
            cpToolbar.setActivity(requireActivity());
        }
        return inflate;
    }

    public final SecurityQuestionSheet getSheet() {
        SecurityQuestionSheet securityQuestionSheet = this.sheet;
        if (securityQuestionSheet == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sheet");
            throw null;
        }
        return securityQuestionSheet;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The question, confirmation and answer fields all get AppConfig's typeface. Each field
        // may be missing from the layout, and a missing field is skipped.
        AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) view.findViewById(id.lanmerio.whitelabel.R.id.security_question);
        if (autoCompleteTextView != null) {
            autoCompleteTextView.setTypeface(AppConfig.getTypeface(requireContext()));
        }
        TextInputEditText textInputEditText = (TextInputEditText) view.findViewById(id.lanmerio.whitelabel.R.id.confirm_password);
        if (textInputEditText != null) {
            textInputEditText.setTypeface(AppConfig.getTypeface(requireContext()));
        }
        final TextInputEditText textInputEditText2 = (TextInputEditText) view.findViewById(id.lanmerio.whitelabel.R.id.security_answer);
        if (textInputEditText2 != null) {
            textInputEditText2.setTypeface(AppConfig.getTypeface(requireContext()));
        }
        SecurityQuestionSheet sheet2 = getSheet();
        // The adapter that onCreate filled gets a ToolbarListener in its extra slot, holding the
        // root view, 0 and this fragment.
        ToolbarListener toolbarListener = new ToolbarListener(view, 0, this);
        HomeMultiAdapter homeMultiAdapter = (HomeMultiAdapter) sheet2.adapter;
        homeMultiAdapter.extra = toolbarListener;
        View findViewById = view.findViewById(id.lanmerio.whitelabel.R.id.txv_answer_validation);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.txvAnswerValidation = (TextView) findViewById;
        View findViewById2 = view.findViewById(id.lanmerio.whitelabel.R.id.txv_password_validation);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.txvPasswordValidation = (TextView) findViewById2;
        // The labels start hidden, and only showValidationErrors makes them visible.
        TextView textView = this.txvAnswerValidation;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("txvAnswerValidation");
            throw null;
        }
        textView.setVisibility(View.GONE);
        TextView textView2 = this.txvPasswordValidation;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("txvPasswordValidation");
            throw null;
        }
        textView2.setVisibility(View.GONE);
        // textInputLayout is used without a null check, so the layout must contain
        // security_question_layout. The question field gets a SecurityClickListener built with 0
        // and the end icon one built with 1, and both views are looked up inside that layout.
        TextInputLayout textInputLayout = (TextInputLayout) view.findViewById(id.lanmerio.whitelabel.R.id.security_question_layout);
        final AutoCompleteTextView textView3 = (AutoCompleteTextView) textInputLayout.findViewById(id.lanmerio.whitelabel.R.id.security_question);
        if (textView3 != null) {
            textView3.setOnClickListener(new SecurityClickListener(this, 0));
        }
        CheckableImageButton checkableImageButton = (CheckableImageButton) textInputLayout.findViewById(id.lanmerio.whitelabel.R.id.text_input_end_icon);
        if (checkableImageButton != null) {
            checkableImageButton.setOnClickListener(new SecurityClickListener(this, 1));
        }
        MaterialButton materialButton = (MaterialButton) view.findViewById(id.lanmerio.whitelabel.R.id.btn_login);
        if (materialButton != null) {
            // The submit listener receives the question, answer and confirmation fields in that
            // order, plus 4. Any of those fields may be null if the layout lacks it.
            materialButton.setOnClickListener(new SubmitClickListener(this, autoCompleteTextView, textInputEditText2, textInputEditText, 4));
        }
    }
}
