/*
 * Lists the members the user referred, page by page, in a view model scoped to this fragment with
 * type "downline". onCreate loads page 1 only when downlines is still empty. onViewCreated feeds
 * downlines through HistoryMapper into the adapter and binds the loading state to the empty-list
 * card and loader. The load-more button asks for the page after the view model's current one.
 */
package app.downline;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DownlineHistoryAdapter;
import app.adapter.HistoryMapper;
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

/** "Downline" tab of the Downline screen: the members the user referred (DataDownline), page by page. */
public class DownlineListFragment extends BaseFragment {
    public final Lazy viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DownlineViewModel.class),
            this::getViewModelStore, this::getDefaultViewModelCreationExtras, this::getDefaultViewModelProviderFactory);

    public final DownlineViewModel getViewModel() {
        return (DownlineViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getViewModel().type = "downline";
        // Skips the request when downlines already has a value, for example after the fragment was
        // recreated.
        if (getViewModel().downlines.getValue() == null) {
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
        // Rows do nothing when tapped.
        Function1<Object, Unit> noAction = position -> Unit.INSTANCE;
        // The adapter runs in mode 1 here, unlike mode 0 in the commission and withdrawal tabs.
        DownlineHistoryAdapter adapter = new DownlineHistoryAdapter(requireContext(), noAction, 1);
        ((RecyclerView) view.findViewById(R.id.rv_list)).setAdapter(adapter);
        viewModel.downlines.observe(getViewLifecycleOwner(), new ObserverWrapper(new HistoryMapper(adapter, 1), 0));
        // StateObserver kind 6 drives the empty-list card and loader from the shared loading flag.
        viewModel.loading.observe(getViewLifecycleOwner(), new ObserverWrapper(new StateObserver(view.findViewById(R.id.cv_empty_list), view.findViewById(R.id.loader), this, 6), 0));
        view.findViewById(R.id.btn_load_more).setOnClickListener(button -> {
            // A null page means no page has been recorded yet, so the tap does nothing. Otherwise,
            // after page 1 the tap requests page 2.
            if (viewModel.page != null) {
                viewModel.load(getSharedViewModel(), viewModel.page.intValue() + 1);
            }
        });
    }

    /** Loads the first page again (pull-to-refresh of the Downline screen). */
    public final void reload() {
        // Always restarts from page 1.
        getViewModel().load(getSharedViewModel(), 1);
    }
}
