/*
 * Shows the user's commission withdrawals as a paged list from a view model scoped to this
 * fragment, tagged with type "penarikan". onCreate loads page 1 only while downlineHistory has no
 * value. onViewCreated sends downlineHistory through DownlineLambda mode 1 into the adapter, binds
 * the loading flag to the empty-list card and loader, and wires load-more.
 */
package app.downline;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DownlineHistoryAdapter;
import app.adapter.DownlineLambda;
import app.click.ActionClickListener;
import app.click.BaseFragment;
import app.deposit.StateObserver;

import downline.DownlineViewModel;

import id.lanmerio.whitelabel.R;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import lambdas.ObserverWrapper;

import kotlin.jvm.internal.Reflection;

import androidx.fragment.app.FragmentViewModelLazyKt;

/** "Penarikan" tab of the Downline screen: the user's commission withdrawals (DataDownlinePenarikan), page by page. */
public class WithdrawalTabFragment extends BaseFragment {
    public final Lazy viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DownlineViewModel.class),
            this::getViewModelStore, this::getDefaultViewModelCreationExtras, this::getDefaultViewModelProviderFactory);

    public final DownlineViewModel getViewModel() {
        return (DownlineViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tag is set before the conditional first load below.
        getViewModel().type = "penarikan";
        // A non-null downlineHistory means a page is already held, so no request is repeated.
        if (getViewModel().downlineHistory.getValue() == null) {
            reload();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        DownlineViewModel viewModel = getViewModel();
        // Withdrawal rows ignore taps.
        Function1<Object, Unit> noAction = position -> Unit.INSTANCE;
        DownlineHistoryAdapter adapter = new DownlineHistoryAdapter(requireContext(), noAction, 0);
        ((RecyclerView) view.findViewById(R.id.rv_list)).setAdapter(adapter);
        // DownlineLambda mode 1 here, against mode 0 on downlineItems in the commission tab.
        viewModel.downlineHistory.observe(getViewLifecycleOwner(), new ObserverWrapper(new DownlineLambda(adapter, 1), 0));
        // StateObserver kind 7 shows the loader or the empty-list card from the loading flag.
        viewModel.loading.observe(getViewLifecycleOwner(), new ObserverWrapper(new StateObserver(view.findViewById(R.id.cv_empty_list), view.findViewById(R.id.loader), this, 7), 0));
        // Load-more goes through ActionClickListener case 17 with this fragment.
        view.findViewById(R.id.btn_load_more).setOnClickListener(new ActionClickListener(17, this));
    }

    /** Loads the first page again (pull-to-refresh of the Downline screen). */
    public final void reload() {
        // Always restarts from page 1.
        getViewModel().load(getSharedViewModel(), 1);
    }
}
