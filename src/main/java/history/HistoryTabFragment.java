/*
 * A fragment for one History page whose type comes from its arguments and picks the list, loading
 * flag and page counter in a HistoryViewModel scoped to the activity. Rows flow from loadHistory
 * into that LiveData, through HistoryMapper into the adapter. The loading observer toggles the
 * loader and the empty card. The "load more" button asks for the page after the last one loaded.
 * Row clicks use rowClick, which subclasses override.
 */
package history;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DownlineHistoryAdapter;
import app.adapter.HistoryMapper;
import app.click.BaseFragment;

import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.view.purchase.PurchaseActivity;

import java.util.ArrayList;

import json.JsonMapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import lambdas.ObserverWrapper;

/**
 * One History page ("prabayar" or "pascabayar" in the argument "type"): the user's transactions,
 * page by page; a row opens its detail in PurchaseActivity.
 */
public class HistoryTabFragment extends BaseFragment {
    /**
     * Default when no "type" argument is given.
     */
    public String type = "prabayar";
    /**
     * Obtained in onCreate from the activity, so all pages share one instance and keep their lists
     * when recreated.
     */
    public HistoryViewModel historyViewModel;

    public static HistoryTabFragment newInstance(String type) {
        HistoryTabFragment fragment = new HistoryTabFragment();
        Bundle arguments = new Bundle();
        arguments.putString("type", type);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The argument overrides the default; DepositHistoryFragment sets both the field and the
        // argument to "deposit".
        if (getArguments() != null && getArguments().getString("type") != null) {
            this.type = getArguments().getString("type");
        }
        this.historyViewModel = new ViewModelProvider(requireActivity()).get(HistoryViewModel.class);
        // Loads only when this type's list was never set; an empty list from an earlier load
        // counts as loaded and is not refetched.
        if (this.historyViewModel.historyOf(this.type).getValue() == null) {
            reload();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        HistoryViewModel viewModel = this.historyViewModel;
        // rowClick() is virtual, so a subclass such as the deposit page supplies its own click
        // handling.
        DownlineHistoryAdapter adapter = new DownlineHistoryAdapter(requireContext(), rowClick(), 1);
        ((RecyclerView) view.findViewById(R.id.rv_list)).setAdapter(adapter);
        // Adapter layout kind per type: deposit 0, pascabayar 2, anything else 3.
        int kind = "deposit".equals(this.type) ? 0 : "pascabayar".equals(this.type) ? 2 : 3;
        viewModel.historyOf(this.type).observe(getViewLifecycleOwner(), new ObserverWrapper(new HistoryMapper(adapter, kind), 0));
        View loader = view.findViewById(R.id.loader);
        View empty = view.findViewById(R.id.cv_empty_list);
        // The empty card shows only when not loading and the list is null or empty; it reads the
        // list each time the flag changes.
        viewModel.loadingOf(this.type).observe(getViewLifecycleOwner(), loading -> {
            boolean busy = Boolean.TRUE.equals(loading);
            ArrayList rows = viewModel.historyOf(this.type).getValue();
            loader.setVisibility(busy ? View.VISIBLE : View.GONE);
            empty.setVisibility(!busy && (rows == null || rows.isEmpty()) ? View.VISIBLE : View.GONE);
        });
        view.findViewById(R.id.btn_load_more).setOnClickListener(button -> {
            // Null until a first page has arrived, and then the button does nothing; with 2 stored
            // it requests page 3.
            Integer page = viewModel.pages.get(this.type);
            if (page != null) {
                viewModel.load(getSharedViewModel(), this.type, page.intValue() + 1);
            }
        });
    }

    /** Click on a row (its position): the transaction detail page of PurchaseActivity. */
    public Function1 rowClick() {
        // The adapter passes the row position as a boxed number.
        return (Function1<Object, Unit>) position -> {
            ArrayList rows = this.historyViewModel.historyOf(this.type).getValue();
            int at = ((Number) position).intValue();
            // Ignores a position past the current rows or a click after the fragment lost its
            // context.
            if (rows == null || at >= rows.size() || getContext() == null) {
                return Unit.INSTANCE;
            }
            Object row = rows.get(at);
            // Rows that are not DataPrabayar are read as DataPascabayar; the deposit page
            // overrides rowClick, so its rows do not come here.
            Number id = row instanceof id.lanmerio.whitelabel.modelnetwork.DataPrabayar
                    ? ((id.lanmerio.whitelabel.modelnetwork.DataPrabayar) row).getId()
                    : ((id.lanmerio.whitelabel.modelnetwork.DataPascabayar) row).getId();
            Intent intent = new Intent(getContext(), PurchaseActivity.class);
            intent.putExtra("page", R.id.detailPurchaseFragment);
            intent.putExtra("token", getSharedViewModel().token);
            intent.putExtra("userInfoString", getSharedViewModel().userInfo);
            intent.putExtra("category_name", "pascabayar".equals(this.type) ? "Pascabayar" : "Prabayar");
            // A row without an id sends 0.
            intent.putExtra("id", id != null ? id.intValue() : 0);
            // The whole row also travels as JSON under "customer".
            intent.putExtra("customer", new JsonMapper().toJson(row));
            startActivity(intent);
            return Unit.INSTANCE;
        };
    }

    /** Loads the first page again (pull-to-refresh and the date filter of the History tab). */
    public final void reload() {
        // Page 1 replaces the stored list and resets this type's page counter in loadHistory.
        this.historyViewModel.load(getSharedViewModel(), this.type, 1);
    }
}
