/*
 * Collects a PIN typed into six masked boxes and either switches the shared account state to
 * offline or submits the PIN in the background. onCreate builds the loading sheet. onViewCreated
 * finds the boxes, masks them, chains their text watchers and key listeners, and picks the set-PIN
 * or change-PIN texts from the view model's editMode. submitPin is static and receives the
 * fragment as its first argument; it reads the shared view model's client and then either sets the
 * shared state directly or shows the loading sheet and starts PinSubmitCoroutine in the fragment's
 * lifecycle scope. The box fields are assigned only in onViewCreated, so code that reads them
 * expects the view to exist.
 */
package id.lanmerio.whitelabel.view.account;

import kotlin.Lazy;

import app.click.ActivityViewModelProvider;
import app.click.BaseFragment;
import app.click.StatusDialogFragment;

import app.click.LoadingSheet;
import app.click.PinTextWatcher;

import app.deposit.ActionClickListener;
import app.deposit.StateObserver;

import app.adapter.InputWatcher;

import app.util.BackspaceFocusListener;
import app.util.PinAutoAdvanceWatcher;

import androidx.fragment.app.FragmentViewModelLazyKt;

import app.account.AccountViewModel;
import app.account.PinSubmitCoroutine;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;

import id.lanmerio.whitelabel.component.CpToolbar;
import id.lanmerio.whitelabel.model.ApplicationClient;
import id.lanmerio.whitelabel.model.UserClient;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import id.lanmerio.whitelabel.R;

public final class AccountPinSetFragment extends BaseFragment {
    /**
     * Created anew in every onCreate. submitPin does anything besides the offline switch only when
     * this is non-null, and it uses isAdded on this sheet to ignore a submit while the sheet is
     * already showing.
     */
    public LoadingSheet loadingSheet;
    /**
     * Assigned in onViewCreated and made visible at its end, whichever edit mode applies.
     */
    public Group signConfirm;
    /**
     * Boxes 1 to 6 in entry order. Each of boxes 1 to 5 gets a text watcher that is given the
     * following box, and each of boxes 2 to 6 gets a key listener that is given the preceding box.
     */
    public EditText editTextNumber1;
    public EditText editTextNumber2;
    public EditText editTextNumber3;
    public EditText editTextNumber4;
    public EditText editTextNumber5;
    public EditText editTextNumber6;
    /**
     * Built in the constructor; no AccountViewModel is obtained until getViewModel first reads
     * this lazy.
     */
    public final Lazy viewModelLazy;

    /**
     * Takes the fragment explicitly rather than using this. A PIN equal to the offline_pin string
     * takes the offline path. Any other PIN, including null (areEqual is null-safe), goes to the
     * submit path.
     */
    public static final void submitPin(AccountPinSetFragment pinSetFragment, String pin) {
        // getValue may yield null, and in that case the null client is passed on to
        // PinSubmitCoroutine as is.
        ApplicationClient client = pinSetFragment.getSharedViewModel().getClient().getValue();
        if (client != null) {
            UserClient userClient = client.getUserInfo();
            if (userClient != null) {
                userClient.getPhoneNumber();
            }
        }
        // The offline_pin setting (empty: off) switches to offline mode instead of submitting it
        if (Intrinsics.areEqual(pin, pinSetFragment.getString(id.lanmerio.whitelabel.R.string.offline_pin))) {
            // The offline path shows no sheet and starts no coroutine. The shared model only gets
            // state "offline-state" and a TRUE result.
            pinSetFragment.getSharedViewModel().state = "offline-state";
            pinSetFragment.getSharedViewModel().setResult(Boolean.TRUE);
        } else {
            Fragment loadingSheet = pinSetFragment.loadingSheet;
            // If the sheet from an earlier submit is still attached, this call is a no-op. It is
            // also a no-op when loadingSheet is null.
            if (loadingSheet != null && !loadingSheet.isAdded()) {
                StatusDialogFragment statusDialogFragment = pinSetFragment.loadingSheet;
                if (statusDialogFragment != null) {
                    // The loading state is set first, and then the sheet is shown under the tag
                    // "sheet_loading" in the activity's fragment manager.
                    statusDialogFragment.showLoading();
                }
                DialogFragment loadingSheet2 = pinSetFragment.loadingSheet;
                if (loadingSheet2 != null) {
                    loadingSheet2.show(pinSetFragment.requireActivity().getSupportFragmentManager(), "sheet_loading");
                }
                // The coroutine runs in the fragment's lifecycle scope, so it is cancelled when
                // the fragment is destroyed. It receives the fragment, the client (possibly null)
                // and the PIN.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(pinSetFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PinSubmitCoroutine(pinSetFragment, client, pin, null));
            }
        }
    }

    public AccountPinSetFragment() {
        // createViewModelLazy receives the view model class plus producers for the store, the
        // creation extras and the factory. Nothing is created here.
        viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AccountViewModel.class), new ActivityViewModelProvider(15, this), new ActivityViewModelProvider(16, this), new ActivityViewModelProvider(17, this));
    }

    public final AccountViewModel getViewModel() {
        // The first call obtains the AccountViewModel through the producers, and later calls
        // return that same instance.
        return (AccountViewModel) viewModelLazy.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("param1");
            arguments.getString("param2");
        }
        // requireContext throws when the fragment is detached, but the fragment is attached during
        // onCreate.
        loadingSheet = new LoadingSheet(requireContext());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_account_pin_set, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The toolbar may be absent from the layout; when it is present, it is bound to the
        // hosting activity.
        CpToolbar cpToolbar = (CpToolbar) view.findViewById(id.lanmerio.whitelabel.R.id.toolbar);
        if (cpToolbar != null) {
            cpToolbar.setActivity(requireActivity());
        }
        View findViewById = view.findViewById(id.lanmerio.whitelabel.R.id.group_confirm);
        // checkNotNullExpressionValue throws NullPointerException if the layout lacks
        // group_confirm, so a missing view fails here and not at first use.
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.signConfirm = (Group) findViewById;
        // btn_revalidate is hidden without a null check, so the layout must contain it.
        final TextView textView = (TextView) view.findViewById(id.lanmerio.whitelabel.R.id.btn_revalidate);
        final TextView textView2 = (TextView) view.findViewById(id.lanmerio.whitelabel.R.id.txv_title);
        final TextView textView3 = (TextView) view.findViewById(id.lanmerio.whitelabel.R.id.txv_description);
        textView.setVisibility(View.GONE);
        // The title and description are looked up a second time. These references go to the
        // StateObserver, while textView2 and textView3 receive the mode texts.
        TextView textView4 = (TextView) view.findViewById(id.lanmerio.whitelabel.R.id.txv_title);
        TextView textView5 = (TextView) view.findViewById(id.lanmerio.whitelabel.R.id.txv_description);
        View findViewById2 = view.findViewById(id.lanmerio.whitelabel.R.id.edit_text_number_1);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.editTextNumber1 = (EditText) findViewById2;
        View findViewById3 = view.findViewById(id.lanmerio.whitelabel.R.id.edit_text_number_2);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.editTextNumber2 = (EditText) findViewById3;
        View findViewById4 = view.findViewById(id.lanmerio.whitelabel.R.id.edit_text_number_3);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.editTextNumber3 = (EditText) findViewById4;
        View findViewById5 = view.findViewById(id.lanmerio.whitelabel.R.id.edit_text_number_4);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.editTextNumber4 = (EditText) findViewById5;
        View findViewById6 = view.findViewById(id.lanmerio.whitelabel.R.id.edit_text_number_5);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
        this.editTextNumber5 = (EditText) findViewById6;
        View findViewById7 = view.findViewById(id.lanmerio.whitelabel.R.id.edit_text_number_6);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(...)");
        this.editTextNumber6 = (EditText) findViewById7;
        // Every box gets PasswordTransformationMethod, so typed characters are displayed as dots.
        // Each guard throws UninitializedPropertyAccessException naming the field if it is still
        // null.
        EditText editText = this.editTextNumber1;
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber1");
            throw null;
        }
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
        // The show-icon row's listener gets a fresh BooleanRef that starts false and is reachable
        // only through that listener, together with this fragment and the eye icon.
        final ImageView btnEye = (ImageView) view.findViewById(id.lanmerio.whitelabel.R.id.iv_eye_icon);
        ((LinearLayout) view.findViewById(id.lanmerio.whitelabel.R.id.ll_show_icon)).setOnClickListener(new ActionClickListener(new Ref.BooleanRef(), this, btnEye, 2));
        // Final local copies of all six boxes are taken because box 1's watcher receives every
        // box.
        final EditText editTextNumber1 = this.editTextNumber1;
        if (editTextNumber1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber1");
            throw null;
        }
        final EditText editTextNumber2 = this.editTextNumber2;
        if (editTextNumber2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber2");
            throw null;
        }
        final EditText editTextNumber3 = this.editTextNumber3;
        if (editTextNumber3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber3");
            throw null;
        }
        final EditText editTextNumber4 = this.editTextNumber4;
        if (editTextNumber4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber4");
            throw null;
        }
        final EditText editTextNumber5 = this.editTextNumber5;
        if (editTextNumber5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber5");
            throw null;
        }
        final EditText editTextNumber6 = this.editTextNumber6;
        if (editTextNumber6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber6");
            throw null;
        }
        // Box 1 is the only box given the whole set. Boxes 2 to 5 each get an InputWatcher holding
        // the box itself and the next box; for example, box 3 is paired with box 4.
        editTextNumber1.addTextChangedListener(new PinAutoAdvanceWatcher(editTextNumber1, editTextNumber2, editTextNumber3, editTextNumber4, editTextNumber5, editTextNumber6));
        EditText editText7 = this.editTextNumber2;
        if (editText7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber2");
            throw null;
        }
        EditText editText8 = this.editTextNumber3;
        if (editText8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber3");
            throw null;
        }
        editText7.addTextChangedListener(new InputWatcher(editText7, editText8));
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
        editText9.addTextChangedListener(new InputWatcher(editText9, editText10));
        EditText editText11 = this.editTextNumber4;
        if (editText11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber4");
            throw null;
        }
        EditText editText12 = this.editTextNumber5;
        if (editText12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber5");
            throw null;
        }
        editText11.addTextChangedListener(new InputWatcher(editText11, editText12));
        EditText editText13 = this.editTextNumber5;
        if (editText13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber5");
            throw null;
        }
        EditText editText14 = this.editTextNumber6;
        if (editText14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber6");
            throw null;
        }
        editText13.addTextChangedListener(new InputWatcher(editText13, editText14));
        EditText editText15 = this.editTextNumber6;
        if (editText15 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber6");
            throw null;
        }
        // Box 6 has no next box. Its PinTextWatcher is built with 3 and wraps a StateObserver that
        // holds this fragment and the second title and description references.
        StateObserver stateObserver = new StateObserver(this, textView4, textView5, 4);
        editText15.addTextChangedListener(new PinTextWatcher(3, stateObserver));
        EditText editText16 = this.editTextNumber2;
        if (editText16 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber2");
            throw null;
        }
        EditText editText17 = this.editTextNumber1;
        if (editText17 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber1");
            throw null;
        }
        // Key listeners run in the opposite direction. Each of boxes 2 to 6 gets a
        // BackspaceFocusListener with the box itself and the box before it (box 2 with box 1, up
        // to box 6 with box 5), and box 1 gets none.
        editText16.setOnKeyListener(new BackspaceFocusListener(editText16, editText17));
        EditText editText18 = this.editTextNumber3;
        if (editText18 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber3");
            throw null;
        }
        EditText editText19 = this.editTextNumber2;
        if (editText19 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber2");
            throw null;
        }
        editText18.setOnKeyListener(new BackspaceFocusListener(editText18, editText19));
        EditText editText20 = this.editTextNumber4;
        if (editText20 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber4");
            throw null;
        }
        EditText editText21 = this.editTextNumber3;
        if (editText21 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber3");
            throw null;
        }
        editText20.setOnKeyListener(new BackspaceFocusListener(editText20, editText21));
        EditText editText22 = this.editTextNumber5;
        if (editText22 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber5");
            throw null;
        }
        EditText editText23 = this.editTextNumber4;
        if (editText23 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber4");
            throw null;
        }
        editText22.setOnKeyListener(new BackspaceFocusListener(editText22, editText23));
        EditText editText24 = this.editTextNumber6;
        if (editText24 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber6");
            throw null;
        }
        EditText editText25 = this.editTextNumber5;
        if (editText25 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber5");
            throw null;
        }
        editText24.setOnKeyListener(new BackspaceFocusListener(editText24, editText25));
        // editMode may be null. Only a value equal to R.id.accountChangePinFragment selects the
        // change-PIN texts; null or any other id selects message_set_pin_1 and message_set_pin_2.
        Integer editMode = getViewModel().editMode;
        Group group;
        if (editMode == null || editMode.intValue() != R.id.accountChangePinFragment) {
            textView2.setText(getString(R.string.message_set_pin_1));
            textView3.setText(getString(R.string.message_set_pin_2));
            group = this.signConfirm;
            if (group == null) {
                Intrinsics.throwUninitializedPropertyAccessException("signConfirm");
                throw null;
            }
        } else {
            textView2.setText(getString(R.string.message_change_pin_1));
            textView3.setText(getString(R.string.message_change_pin_2));
            group = this.signConfirm;
            if (group == null) {
                Intrinsics.throwUninitializedPropertyAccessException("signConfirm");
                throw null;
            }
        }
        // Both branches end here, so the confirm group is shown whatever the mode.
        group.setVisibility(View.VISIBLE);
    }

    /** Empties the six PIN boxes and puts the cursor back in the first one, for a new entry. */
    public final void clearPin() {
        // The array is built from the fields at call time. Boxes that are still null because
        // onViewCreated has not run are skipped instead of throwing.
        EditText[] boxes = {editTextNumber1, editTextNumber2, editTextNumber3, editTextNumber4, editTextNumber5, editTextNumber6};
        for (EditText box : boxes) {
            if (box != null) {
                // setText fires the text watchers attached to the box, which include the chained
                // watchers installed in onViewCreated.
                box.setText("");
            }
        }
        if (editTextNumber1 != null) {
            // Focus is requested only if box 1 has been assigned.
            editTextNumber1.requestFocus();
        }
    }
}
