/*
 * Routes clicks through one onClick that switches on an integer action code, using three captured
 * objects whose types change from code to code. Codes 4, 6 and any code outside 0 to 6 return
 * early if their loading sheet is missing or already added; otherwise they show it and launch a
 * coroutine on the fragment's lifecycle scope. Code 0 applies the same guard to an operator sheet,
 * then either shows it directly or launches a coroutine. Code 1 starts the camera activity for
 * verification, codes 2 and 5 flip a visibility flag for six PIN fields, and code 3 copies a value
 * to the clipboard. Each branch casts owner, state and extra itself, so a code that does not match
 * its objects fails with ClassCastException at click time.
 */
package app.deposit;

import app.click.BaseFragment;
import app.click.StatusDialogFragment;
import app.click.PrabayarSheet;
import app.click.SecurityQuestionSheet;
import app.downline.CommissionTabFragment;
import app.listener.ClickHandler;
import app.report.ReportSubmitCoroutine;
import app.transfer.TransferBankCoroutine;
import app.transfer.TransferSesamaCoroutine;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.component.CpNominalSelector;
import id.lanmerio.whitelabel.component.CpPrabayarSelector;
import id.lanmerio.whitelabel.view.account.AccountPinSetFragment;
import id.lanmerio.whitelabel.view.account.CameraActivity;
import id.lanmerio.whitelabel.view.account.VerifyRequestFragment;
import id.lanmerio.whitelabel.view.helper.ReportFragment;
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment;
import id.lanmerio.whitelabel.view.sign.SignPinFragment;
import id.lanmerio.whitelabel.view.transfer.TransferBankFragment;
import id.lanmerio.whitelabel.view.transfer.TransferSesamaFragment;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.ObjectRef;

import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 to 6 each have a case, and every other value, negative ones
     * included, runs the default transfer branch.
     */
    public final int action;
    /**
     * First captured object; by action it is the prabayar selector (0), a MaterialButton (1), the
     * PIN fragment (2, 5), an ObjectRef holding the downline code (3), the report fragment (4) or
     * a View containing nominalSelector (6 and default).
     */
    public final Object owner;
    /**
     * Second captured object: a BooleanRef flag (0, 2, 5), the security question sheet (1), a
     * ClipboardManager (3), the report's text input (4) or the transfer fragment (6 and default).
     */
    public final Object state;
    /**
     * Third captured object: the purchase fragment whose lifecycle scope runs the coroutine (0),
     * the verification type string (1), the eye ImageView (2, 5), the commission fragment (3), the
     * report view (4) or the note input (6 and default).
     */
    public final Object extra;

    /**
     * Takes owner, state and extra in that order with the action last; the constructor at the
     * bottom takes its objects in a different order for the PIN toggles.
     */
    public ActionClickListener(Object owner, Object state, Object extra, int action) {
        this.action = action;
        this.owner = owner;
        this.state = state;
        this.extra = extra;
    }

    /**
     * Most captures are cast and null-checked through Intrinsics at the top of their branch, so a
     * null there throws before any view or sheet is changed.
     */
    @Override
    public final void onClick(View view) {
        switch (this.action) {
            // Opens the operator sheet of the prabayar selector. A missing fragment manager, a
            // missing sheet or a sheet that is already added ends the click, so a second tap while
            // the sheet is up does not add it again.
            case 0:
                CpPrabayarSelector cpPrabayarSelector = (CpPrabayarSelector) this.owner;
                Intrinsics.checkNotNullParameter(cpPrabayarSelector, "this$0");
                BooleanRef isKeyboardOpen = (BooleanRef) this.state;
                Intrinsics.checkNotNullParameter(isKeyboardOpen, "$isKeyboardOpen");
                PurchasePrabayarFragment purchasePrabayarFragment = (PurchasePrabayarFragment) this.extra;
                Intrinsics.checkNotNullParameter(purchasePrabayarFragment, "$viewLifecycleOwner");
                FragmentManager fragmentManager = cpPrabayarSelector.fragmentManager;
                if (fragmentManager == null) {
                    return;
                }
                PrabayarSheet currentSheet = cpPrabayarSelector.sheet;
                if (currentSheet == null || currentSheet.isAdded()) {
                    return;
                }
                // The keyboard flag is read at click time; when it is set, DepositSheetCoroutine
                // is launched on the purchase fragment's lifecycle scope with the selector and
                // fragment manager, and this branch returns without showing anything itself.
                if (isKeyboardOpen.element) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(purchasePrabayarFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DepositSheetCoroutine(cpPrabayarSelector, fragmentManager, null));
                    return;
                }
                // Otherwise the sheet is first prepared through showOperatorPicker with the
                // selector's context and purchase view model, then shown under the tag
                // sheet_deposit. The field is re-read and null-checked before each of these steps.
                PrabayarSheet prabayarSheet = cpPrabayarSelector.sheet;
                if (prabayarSheet != null) {
                    Context context = cpPrabayarSelector.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                    prabayarSheet.showOperatorPicker(context, cpPrabayarSelector.getPurchaseViewModel());
                }
                PrabayarSheet sheetToShow = cpPrabayarSelector.sheet;
                if (sheetToShow != null) {
                    sheetToShow.show(fragmentManager, "sheet_deposit");
                }
                return;
            // Launches the camera for a verification of the given type. The button's own click
            // listener is cleared first, so further taps on it start nothing more. The sheet's
            // onItemClickListener must be a ClickHandler whose fragment is a
            // VerifyRequestFragment, and an unset listener throws the uninitialized-property
            // exception.
            case 1:
                SecurityQuestionSheet securityQuestionSheet = (SecurityQuestionSheet) this.state;
                Intrinsics.checkNotNullParameter(securityQuestionSheet, "this$0");
                String type = (String) this.extra;
                Intrinsics.checkNotNullParameter(type, "$type");
                ((MaterialButton) this.owner).setOnClickListener(null);
                ClickHandler clickHandler = (ClickHandler) securityQuestionSheet.onItemClickListener;
                if (clickHandler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("onItemClickListener");
                    throw null;
                }
                VerifyRequestFragment verifyRequestFragment = (VerifyRequestFragment) clickHandler.fragment;
                // The type travels in a Bundle under the key type. The activity is started through
                // the fragment's resultLauncher, so its result returns to that fragment. The sheet
                // is dismissed only after the launch call.
                Intent intent = new Intent(verifyRequestFragment.requireActivity(), CameraActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", type);
                intent.putExtras(bundle);
                verifyRequestFragment.resultLauncher.launch(intent);
                securityQuestionSheet.dismiss();
                return;
            // Toggles whether the six PIN digit fields of AccountPinSetFragment show their text.
            // With show true, the fields get PasswordTransformationMethod, show becomes false and
            // the eye-off icon is set. With show false, the transformation is removed, show
            // becomes true and the eye-on icon is set.
            case 2: {
                BooleanRef show = (BooleanRef) this.state;
                Intrinsics.checkNotNullParameter(show, "$show");
                AccountPinSetFragment accountPinSetFragment = (AccountPinSetFragment) this.owner;
                Intrinsics.checkNotNullParameter(accountPinSetFragment, "this$0");
                ImageView toggleIcon = (ImageView) this.extra;
                int icon;
                // The same BooleanRef holder is used on every click, so flipping element here is
                // what makes the next click take the other path.
                if (show.element) {
                    show.element = false;
                    TextView textView1 = accountPinSetFragment.editTextNumber1;
                    if (textView1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editTextNumber1");
                        throw null;
                    }
                    textView1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    TextView textView2 = accountPinSetFragment.editTextNumber2;
                    if (textView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editTextNumber2");
                        throw null;
                    }
                    textView2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    TextView textView3 = accountPinSetFragment.editTextNumber3;
                    if (textView3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editTextNumber3");
                        throw null;
                    }
                    textView3.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    TextView textView4 = accountPinSetFragment.editTextNumber4;
                    if (textView4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editTextNumber4");
                        throw null;
                    }
                    textView4.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    TextView textView5 = accountPinSetFragment.editTextNumber5;
                    if (textView5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editTextNumber5");
                        throw null;
                    }
                    textView5.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    TextView textView6 = accountPinSetFragment.editTextNumber6;
                    if (textView6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editTextNumber6");
                        throw null;
                    }
                    textView6.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    icon = R.drawable.ic_eye_off;
                } else {
                    show.element = true;
                    TextView textView1 = accountPinSetFragment.editTextNumber1;
                    if (textView1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editTextNumber1");
                        throw null;
                    }
                    textView1.setTransformationMethod(null);
                    TextView textView2 = accountPinSetFragment.editTextNumber2;
                    if (textView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editTextNumber2");
                        throw null;
                    }
                    textView2.setTransformationMethod(null);
                    TextView textView3 = accountPinSetFragment.editTextNumber3;
                    if (textView3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editTextNumber3");
                        throw null;
                    }
                    textView3.setTransformationMethod(null);
                    TextView textView4 = accountPinSetFragment.editTextNumber4;
                    if (textView4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editTextNumber4");
                        throw null;
                    }
                    textView4.setTransformationMethod(null);
                    TextView textView5 = accountPinSetFragment.editTextNumber5;
                    if (textView5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editTextNumber5");
                        throw null;
                    }
                    textView5.setTransformationMethod(null);
                    TextView textView6 = accountPinSetFragment.editTextNumber6;
                    if (textView6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editTextNumber6");
                        throw null;
                    }
                    textView6.setTransformationMethod(null);
                    icon = R.drawable.ic_eye_on;
                }
                toggleIcon.setImageResource(icon);
                return;
            }
            // Copies the downline code to the clipboard under the label Copied Text and confirms
            // with a toast. The ObjectRef is read at click time, so a code assigned after the
            // listener was built is the one copied. The 0 passed to makeText is
            // Toast.LENGTH_SHORT.
            case 3:
                ObjectRef kodeDownline = (ObjectRef) this.owner;
                Intrinsics.checkNotNullParameter(kodeDownline, "$kodeDownline");
                ClipboardManager clipboardManager = (ClipboardManager) this.state;
                Intrinsics.checkNotNullParameter(clipboardManager, "$clipboard");
                CommissionTabFragment downlineFragment = (CommissionTabFragment) this.extra;
                Intrinsics.checkNotNullParameter(downlineFragment, "this$0");
                clipboardManager.setPrimaryClip(ClipData.newPlainText("Copied Text", (CharSequence) kodeDownline.element));
                Toast.makeText(downlineFragment.requireContext(), "Berhasil disalin", 0).show();
                return;
            // Submits a report. Nothing happens if the loading sheet is missing or already added,
            // which blocks a second submit while it is attached. Otherwise the sheet is switched
            // to loading and shown on the activity's fragment manager under sheet_loading. Then
            // ReportSubmitCoroutine is launched on the report fragment's lifecycle scope with the
            // text input, fragment and view. Unlike the transfer branches, the dialog is left
            // cancelable.
            case 4:
                ReportFragment reportFragment = (ReportFragment) this.owner;
                Intrinsics.checkNotNullParameter(reportFragment, "this$0");
                View reportView = (View) this.extra;
                Intrinsics.checkNotNullParameter(reportView, "$view");
                StatusDialogFragment statusDialogFragment = reportFragment.loadingSheet;
                if (statusDialogFragment == null || statusDialogFragment.isAdded()) {
                    return;
                }
                StatusDialogFragment statusDialogFragment2 = reportFragment.loadingSheet;
                if (statusDialogFragment2 != null) {
                    statusDialogFragment2.showLoading();
                }
                StatusDialogFragment statusDialogFragment3 = reportFragment.loadingSheet;
                if (statusDialogFragment3 != null) {
                    statusDialogFragment3.show(reportFragment.requireActivity().getSupportFragmentManager(), "sheet_loading");
                }
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(reportFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReportSubmitCoroutine((TextInputEditText) this.state, reportFragment, reportView, null));
                return;
            // Same PIN visibility toggle as action 2, applied to SignPinFragment's six digit
            // fields with its own show flag and eye icon.
            case 5: {
                BooleanRef show = (BooleanRef) this.state;
                Intrinsics.checkNotNullParameter(show, "$show");
                SignPinFragment signPinFragment = (SignPinFragment) this.owner;
                Intrinsics.checkNotNullParameter(signPinFragment, "this$0");
                ImageView toggleIcon = (ImageView) this.extra;
                int icon;
                if (show.element) {
                    show.element = false;
                    TextView textView1 = signPinFragment.editTextNumber1;
                    if (textView1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editTextNumber1");
                        throw null;
                    }
                    textView1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    TextView textView2 = signPinFragment.editTextNumber2;
                    if (textView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editTextNumber2");
                        throw null;
                    }
                    textView2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    TextView textView3 = signPinFragment.editTextNumber3;
                    if (textView3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editTextNumber3");
                        throw null;
                    }
                    textView3.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    TextView textView4 = signPinFragment.editTextNumber4;
                    if (textView4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editTextNumber4");
                        throw null;
                    }
                    textView4.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    TextView textView5 = signPinFragment.editTextNumber5;
                    if (textView5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editTextNumber5");
                        throw null;
                    }
                    textView5.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    TextView textView6 = signPinFragment.editTextNumber6;
                    if (textView6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editTextNumber6");
                        throw null;
                    }
                    textView6.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    icon = R.drawable.ic_eye_off;
                } else {
                    show.element = true;
                    TextView textView1 = signPinFragment.editTextNumber1;
                    if (textView1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editTextNumber1");
                        throw null;
                    }
                    textView1.setTransformationMethod(null);
                    TextView textView2 = signPinFragment.editTextNumber2;
                    if (textView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editTextNumber2");
                        throw null;
                    }
                    textView2.setTransformationMethod(null);
                    TextView textView3 = signPinFragment.editTextNumber3;
                    if (textView3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editTextNumber3");
                        throw null;
                    }
                    textView3.setTransformationMethod(null);
                    TextView textView4 = signPinFragment.editTextNumber4;
                    if (textView4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editTextNumber4");
                        throw null;
                    }
                    textView4.setTransformationMethod(null);
                    TextView textView5 = signPinFragment.editTextNumber5;
                    if (textView5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editTextNumber5");
                        throw null;
                    }
                    textView5.setTransformationMethod(null);
                    TextView textView6 = signPinFragment.editTextNumber6;
                    if (textView6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editTextNumber6");
                        throw null;
                    }
                    textView6.setTransformationMethod(null);
                    icon = R.drawable.ic_eye_on;
                }
                toggleIcon.setImageResource(icon);
                return;
            }
            // Starts a bank transfer from the values on screen at click time. The nominal comes
            // from the nominalSelector inside the captured view, with "0" sent when it reports
            // none, and the note is the text of the captured input.
            case 6:
                View bankView = (View) this.owner;
                Intrinsics.checkNotNullParameter(bankView, "$view");
                TransferBankFragment transferBankFragment = (TransferBankFragment) this.state;
                Intrinsics.checkNotNullParameter(transferBankFragment, "this$0");
                String nominal = ((CpNominalSelector) bankView.findViewById(R.id.nominalSelector)).getNominal();
                if (nominal == null) {
                    nominal = "0";
                }
                String bankNote = String.valueOf(((TextInputEditText) this.extra).getText());
                // The loading-sheet guard runs after the inputs are read, so a tap while the sheet
                // is already added reads them and then returns without sending anything.
                StatusDialogFragment statusDialogFragment4 = transferBankFragment.loadingSheet;
                if (statusDialogFragment4 == null || statusDialogFragment4.isAdded()) {
                    return;
                }
                StatusDialogFragment statusDialogFragment5 = transferBankFragment.loadingSheet;
                if (statusDialogFragment5 != null) {
                    statusDialogFragment5.showLoading();
                }
                StatusDialogFragment statusDialogFragment6 = transferBankFragment.loadingSheet;
                if (statusDialogFragment6 != null) {
                    // The loading dialog is made non-cancelable before it is shown, so back and
                    // outside touches cannot dismiss it while the transfer runs. If the dialog
                    // object does not exist yet, this step is skipped and show still goes ahead.
                    Dialog dialog = statusDialogFragment6.dialog;
                    if (dialog != null) {
                        dialog.setCancelable(false);
                    }
                }
                StatusDialogFragment statusDialogFragment7 = transferBankFragment.loadingSheet;
                if (statusDialogFragment7 != null) {
                    statusDialogFragment7.show(transferBankFragment.requireActivity().getSupportFragmentManager(), "sheet_loading");
                }
                // The authorization value is read from the shared view model on the click and
                // passed to TransferBankCoroutine; the argument order here is nominal, then note,
                // then authorization.
                String authorization = transferBankFragment.getSharedViewModel().authorization();
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(transferBankFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TransferBankCoroutine(transferBankFragment, nominal, bankNote, authorization, null));
                return;
            // Handles action 7 and any other code not listed above as a transfer through
            // TransferSesamaFragment. It follows the steps of action 6: read nominal and note,
            // guard on the loading sheet, show it non-cancelable under sheet_loading, then launch
            // the coroutine.
            default:
                View sesamaView = (View) this.owner;
                Intrinsics.checkNotNullParameter(sesamaView, "$view");
                TransferSesamaFragment transferSesamaFragment = (TransferSesamaFragment) this.state;
                Intrinsics.checkNotNullParameter(transferSesamaFragment, "this$0");
                // As in action 6, a missing nominal is sent as "0".
                String sesamaNominal = ((CpNominalSelector) sesamaView.findViewById(R.id.nominalSelector)).getNominal();
                if (sesamaNominal == null) {
                    sesamaNominal = "0";
                }
                String sesamaNote = String.valueOf(((TextInputEditText) this.extra).getText());
                StatusDialogFragment statusDialogFragment8 = transferSesamaFragment.loadingSheet;
                if (statusDialogFragment8 == null || statusDialogFragment8.isAdded()) {
                    return;
                }
                StatusDialogFragment statusDialogFragment9 = transferSesamaFragment.loadingSheet;
                if (statusDialogFragment9 != null) {
                    statusDialogFragment9.showLoading();
                }
                StatusDialogFragment statusDialogFragment10 = transferSesamaFragment.loadingSheet;
                if (statusDialogFragment10 != null) {
                    Dialog dialog2 = statusDialogFragment10.dialog;
                    if (dialog2 != null) {
                        dialog2.setCancelable(false);
                    }
                }
                StatusDialogFragment statusDialogFragment11 = transferSesamaFragment.loadingSheet;
                if (statusDialogFragment11 != null) {
                    statusDialogFragment11.show(transferSesamaFragment.requireActivity().getSupportFragmentManager(), "sheet_loading");
                }
                // No authorization is passed here, and TransferSesamaCoroutine takes the note
                // before the nominal, the reverse of TransferBankCoroutine's order.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(transferSesamaFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TransferSesamaCoroutine(transferSesamaFragment, sesamaNote, sesamaNominal, null));
                return;
        }
    }

    /**
     * Used by the PIN visibility toggles: the flag goes into state, the fragment into owner and
     * the eye icon into extra, the slots actions 2 and 5 cast them from. The action must be 2 or 5
     * for those casts to hold.
     */
    public ActionClickListener(BooleanRef show, BaseFragment fragment, ImageView toggleIcon, int action) {
        this.action = action;
        this.state = show;
        this.owner = fragment;
        this.extra = toggleIcon;
    }
}
