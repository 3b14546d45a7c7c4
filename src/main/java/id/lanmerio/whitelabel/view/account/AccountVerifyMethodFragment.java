/*
 * Runs the code check before a PIN change. onCreate resets the view model (mode, code and
 * verified) and asks it to load the delivery channels; onViewCreated wires six one-digit boxes,
 * the channel list and three LiveData observers. The verify button joins the boxes into
 * viewModel.code before handing the click to ActionClickListener 13, and the verified and message
 * LiveData then decide the next screen. showCodeEntry is the public hook that reveals the boxes
 * once a code is out.
 */
package id.lanmerio.whitelabel.view.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import account.OwnerProducer;
import app.account.AccountResponses;
import app.account.AccountViewModel;
import app.adapter.ChoiceAdapter;
import app.adapter.InputWatcher;
import app.click.ActionClickListener;
import app.click.BaseFragment;
import app.click.StatusDialogFragment;
import app.click.LoadingSheet;
import app.util.BackspaceFocusListener;
import app.util.PinAutoAdvanceWatcher;
import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.component.CpToolbar;
import kotlin.Lazy;
import lambdas.BranchedLambda;
import lambdas.ObserverWrapper;
import kotlin.jvm.internal.Reflection;
import androidx.fragment.app.FragmentViewModelLazyKt;

/**
 * "Ubah PIN" step 1: the OTP check of the signed-in number. The user picks a channel
 * (BranchedLambda 8 runs SendVerificationJob), types the six digits and verifies
 * (ActionClickListener 13 -> AccountViewModel.verify); success opens AccountPinSetFragment.
 */
public final class AccountVerifyMethodFragment extends BaseFragment {
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AccountViewModel.class),
            new OwnerProducer(0, this), new OwnerProducer(1, this), new OwnerProducer(2, this));
    public View loader;
    public Group signConfirm;
    public TextView titleTextView;
    public TextView messageTextView;
    public LoadingSheet statusDialog;
    public EditText[] digits;

    public AccountViewModel getViewModel() {
        return (AccountViewModel) this.viewModel.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.statusDialog = new LoadingSheet(requireContext());
        // Reset before anything is observed, so a TRUE or FALSE left from an earlier visit cannot
        // trigger navigation or the code view at once.
        getViewModel().mode = "reset-confirm";
        getViewModel().code = null;
        getViewModel().verified.setValue(null);
        getViewModel().loadMethods(getSharedViewModel());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_account_verify_method, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        CpToolbar toolbar = view.findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setActivity(requireActivity());
        }
        this.loader = view.findViewById(R.id.loader);
        this.signConfirm = view.findViewById(R.id.sign_confirm);
        this.titleTextView = view.findViewById(R.id.txv_title);
        this.messageTextView = view.findViewById(R.id.txv_description);
        int[] ids = {R.id.otp_digit1, R.id.otp_digit2, R.id.otp_digit3, R.id.otp_digit4, R.id.otp_digit5, R.id.otp_digit6};
        this.digits = new EditText[ids.length];
        for (int i = 0; i < ids.length; i++) {
            this.digits[i] = view.findViewById(ids[i]);
        }
        // Box one gets a watcher holding all six boxes; boxes two to five each get a watcher
        // pointing at the next box, and box six gets none.
        this.digits[0].addTextChangedListener(new PinAutoAdvanceWatcher(digits[0], digits[1], digits[2], digits[3], digits[4], digits[5]));
        for (int i = 1; i < 5; i++) {
            this.digits[i].addTextChangedListener(new InputWatcher(digits[i], digits[i + 1]));
        }
        // Boxes two to six each get a key listener tied to the box before them; box one has none,
        // since nothing precedes it.
        for (int i = 1; i < 6; i++) {
            this.digits[i].setOnKeyListener(new BackspaceFocusListener(digits[i], digits[i - 1]));
        }
        final ActionClickListener verify = new ActionClickListener(13, this);
        view.findViewById(R.id.btn_verify).setOnClickListener(v -> {
            // Boxes are joined in order and empty ones add nothing: 1,2,3,4,5,6 gives "123456",
            // while 1,2,empty,4,5,6 gives "12456". The code must be stored before verify.onClick
            // runs, since that listener receives only the view.
            StringBuilder code = new StringBuilder();
            for (EditText digit : this.digits) {
                code.append(digit.getText());
            }
            getViewModel().code = code.toString();
            verify.onClick(v);
        });
        ChoiceAdapter choiceAdapter = new ChoiceAdapter(AccountResponses.phone(getSharedViewModel()), new BranchedLambda(this, 8, view));
        RecyclerView methods = view.findViewById(R.id.rv_verify_method);
        methods.setAdapter(choiceAdapter);
        getViewModel().methods.observe(getViewLifecycleOwner(), new ObserverWrapper(new BranchedLambda(choiceAdapter, 7, this), 0));
        // TRUE is cleared to null before navigating, because LiveData hands its last value to a
        // new observer and coming back to this page would otherwise navigate again. FALSE hides
        // the loader and shows the code group.
        getViewModel().verified.observe(getViewLifecycleOwner(), verified -> {
            if (Boolean.TRUE.equals(verified)) {
                getViewModel().verified.setValue(null);
                NavHostFragment.findNavController(this).navigate(R.id.action_accountChangePinFragment_to_accountPinSetFragment);
            } else if (Boolean.FALSE.equals(verified)) {
                this.loader.setVisibility(View.GONE);
                this.signConfirm.setVisibility(View.VISIBLE);
            }
        });
        getViewModel().message.observe(getViewLifecycleOwner(), message -> {
            // A null message is the cleared state set just below, so it is skipped.
            if (message == null || this.statusDialog == null) {
                return;
            }
            getViewModel().message.setValue(null);
            this.loader.setVisibility(View.GONE);
            StatusDialogFragment.showStatus(this.statusDialog, "Gagal", message, "error");
            // One sheet instance is reused for every message; it is shown only when not already
            // added, so the same fragment is never added twice.
            if (!this.statusDialog.isAdded()) {
                this.statusDialog.show(requireActivity().getSupportFragmentManager(), "sheet_loading");
            }
        });
    }

    /** After the code was sent: shows the code boxes and the verify button. */
    public void showCodeEntry() {
        // Each view field stays null until onViewCreated has run, hence the checks.
        if (this.loader != null) {
            this.loader.setVisibility(View.GONE);
        }
        if (this.signConfirm != null) {
            this.signConfirm.setVisibility(View.VISIBLE);
        }
        if (this.digits != null) {
            // All boxes are emptied and focus returns to the first, so a newly sent code is typed
            // from box one.
            for (EditText digit : this.digits) {
                digit.setText("");
            }
            this.digits[0].requestFocus();
        }
    }
}
