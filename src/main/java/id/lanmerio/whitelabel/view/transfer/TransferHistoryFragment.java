/*
 * Lists transfer history for a type given by the required "typeTransfer" argument. Only "app" and
 * "sendmoney" are handled. onCreate picks a DownlineHistoryAdapter and a history LiveData for the
 * type, observes it for the fragment's lifetime and starts a load. onViewCreated attaches that
 * adapter, then observes the card and load states to toggle the info card, the empty layout and
 * the shimmer. It also wires a search watcher and two navigation click listeners. For any other
 * type no adapter is made and nothing is loaded.
 */
package id.lanmerio.whitelabel.view.transfer;

import lambdas.ObserverWrapper;

import app.click.BaseFragment;

import app.click.DelayedActionTimer;
import app.click.PinTextWatcher;

import app.adapter.DownlineHistoryAdapter;
import app.adapter.HistoryMapper;

import app.deposit.StateObserver;

import app.util.AppConfig;

import androidx.fragment.app.FragmentViewModelLazyKt;

import card.CardVisibilityCallback;

import sign.ActivityViewModelLazy;
import shared.SignObserver;

import transfers.SecureTransferViewModel;
import transfers.TransferHistoryArgs;
import transfers.TransferItemListener;
import transfers.TransferNavClickListener;

import kotlin.Lazy;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import id.lanmerio.whitelabel.component.CpToolbar;

import java.util.ArrayList;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import id.lanmerio.whitelabel.R;

public final class TransferHistoryFragment extends BaseFragment {
    /**
     * Set from the "typeTransfer" argument. Any value other than "app" or "sendmoney" leaves
     * loading and the adapter switched off.
     */
    public String transferType;
    /**
     * Null unless the type is "app" or "sendmoney". onViewCreated then attaches a null adapter.
     */
    public DownlineHistoryAdapter transferAdapter;
    public final Lazy transferViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SecureTransferViewModel.class), new ActivityViewModelLazy(15, this), new ActivityViewModelLazy(16, this), new ActivityViewModelLazy(17, this));
    public final DelayedActionTimer scrollListener = new DelayedActionTimer(this, 4);

    public final SecureTransferViewModel getViewModel() {
        return (SecureTransferViewModel) this.transferViewModel.getValue();
    }

    /**
     * Each branch first replaces the history with an empty list, so earlier entries leave the
     * adapter, and then starts a fetch through the shared view model. An unmatched type does
     * neither.
     */
    public final void loadTransfers() {
        if (Intrinsics.areEqual(this.transferType, "app")) {
            getViewModel().loadAppHistory(new ArrayList<>());
            getViewModel().fetchAppHistory(getSharedViewModel(), null);
        } else if (Intrinsics.areEqual(this.transferType, "sendmoney")) {
            getViewModel().loadSendMoneyHistory(new ArrayList<>());
            getViewModel().fetchSendMoneyHistory(getSharedViewModel(), null);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_items);
        if (recyclerView != null) {
            recyclerView.setAdapter(this.transferAdapter);
        }
        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) view.findViewById(R.id.loader);
        MaterialButton materialButton = (MaterialButton) view.findViewById(R.id.btn_transfer_now);
        CardView cardView = (CardView) view.findViewById(R.id.card_history_info);
        View viewFindViewById = view.findViewById(R.id.layout_empty);
        // The empty layout starts hidden. The load-state observer below receives it together with
        // the shimmer to decide visibility.
        viewFindViewById.setVisibility(View.GONE);
        if (materialButton != null) {
            materialButton.setOnClickListener(new TransferNavClickListener(this, 0));
        }
        // Both observers are tied to this view's lifecycle and go with it.
        getViewModel().historyCardState.observe(getViewLifecycleOwner(), new SignObserver(new CardVisibilityCallback(cardView, 4), 3));
        getViewModel().historyLoadState.observe(getViewLifecycleOwner(), new SignObserver(new StateObserver(viewFindViewById, shimmerFrameLayout, this, 14), 3));
        TextInputLayout textInputLayout = (TextInputLayout) view.findViewById(R.id.search_layout);
        TextInputEditText textInputEditText = (TextInputEditText) view.findViewById(R.id.search_input);
        if (textInputEditText != null) {
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            textInputEditText.setTypeface(AppConfig.getTypeface(context));
        }
        if (textInputEditText != null) {
            // The search field gets a PinTextWatcher bound to this fragment, so typing calls back
            // into it.
            textInputEditText.addTextChangedListener(new PinTextWatcher(5, this));
        }
        CpToolbar cpToolbar = (CpToolbar) view.findViewById(R.id.toolbar);
        ((ImageButton) cpToolbar.findViewById(R.id.toolbar_more)).setOnClickListener(new TransferNavClickListener(this, 1));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("param1");
            arguments.getString("param2");
            // The class loader is set before the argument is read.
            arguments.setClassLoader(TransferHistoryArgs.class.getClassLoader());
            // Arguments without "typeTransfer" throw. With no arguments at all, transferType stays
            // null and nothing is loaded.
            if (!arguments.containsKey("typeTransfer")) {
                throw new IllegalArgumentException("Required argument \"typeTransfer\" is missing and does not have an android:defaultValue");
            }
            this.transferType = new TransferHistoryArgs(arguments.getString("typeTransfer")).typeTransfer;
        }
        // Clears any typeTransfer left in the shared view model. An already empty value is left
        // alone.
        if (getViewModel().typeTransfer.length() > 0) {
            SecureTransferViewModel viewModel = getViewModel();
            viewModel.getClass();
            viewModel.typeTransfer = "";
        }
        // The adapter must exist before onViewCreated attaches it. The observers are tied to this
        // fragment's lifecycle and go with it.
        if (Intrinsics.areEqual(this.transferType, "app")) {
            this.transferAdapter = new DownlineHistoryAdapter(requireContext(), new TransferItemListener(this, 0), 1);
            getViewModel().appHistory.observe(this, new ObserverWrapper(new HistoryMapper(this.transferAdapter, 5), 8));
        } else if (Intrinsics.areEqual(this.transferType, "sendmoney")) {
            this.transferAdapter = new DownlineHistoryAdapter(requireContext(), new TransferItemListener(this, 1), 1);
            getViewModel().sendMoneyHistory.observe(this, new ObserverWrapper(new HistoryMapper(this.transferAdapter, 4), 8));
        }
        // Called from onCreate, so the history is fetched once per fragment instance, not each
        // time the view is recreated.
        loadTransfers();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_transfer_history, container, false);
    }
}
