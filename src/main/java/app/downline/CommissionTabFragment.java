/*
 * Shows the commission records of the signed-in account as a paged list, above the user's referral
 * code and commission balance. onCreate tags the fragment-scoped view model with type "komisi" and
 * loads page 1 only when downlineItems has no value yet. onViewCreated binds downlineItems to the
 * adapter, binds loading to the empty-list card and loader, and hooks up load-more. showReferral
 * reads the shared user JSON, which is independent of the list.
 */
package app.downline;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DownlineHistoryAdapter;
import app.adapter.DownlineLambda;
import app.click.ActionClickListener;
import app.click.BaseFragment;
import app.deposit.StateObserver;
import app.util.CurrencyFormatter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import downline.DownlineViewModel;

import id.lanmerio.whitelabel.R;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import lambdas.ObserverWrapper;

import kotlin.jvm.internal.Reflection;

import androidx.fragment.app.FragmentViewModelLazyKt;

/**
 * "Komisi" tab of the Downline screen: the user's referral code (copied with "Salin"), the
 * commission balance and the commission records (DataDownlineKomisi), page by page.
 */
public class CommissionTabFragment extends BaseFragment {
    /**
     * The view model store and factory come from this fragment itself. The view model therefore
     * lives as long as this tab and keeps its data when the fragment is recreated after a
     * configuration change.
     */
    public final Lazy viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DownlineViewModel.class),
            this::getViewModelStore, this::getDefaultViewModelCreationExtras, this::getDefaultViewModelProviderFactory);

    public final DownlineViewModel getViewModel() {
        return (DownlineViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tag is set before the first load below.
        getViewModel().type = "komisi";
        // A null value means nothing has been loaded yet. When the view model already holds
        // records, no new request is made.
        if (getViewModel().downlineItems.getValue() == null) {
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
        showReferral(view);
        // Tapping a commission row does nothing.
        Function1<Object, Unit> noAction = position -> Unit.INSTANCE;
        DownlineHistoryAdapter adapter = new DownlineHistoryAdapter(requireContext(), noAction, 0);
        ((RecyclerView) view.findViewById(R.id.rv_list)).setAdapter(adapter);
        // Observers are tied to the view lifecycle, so each recreated view adds its own observers
        // and the old ones are removed with the old view.
        viewModel.downlineItems.observe(getViewLifecycleOwner(), new ObserverWrapper(new DownlineLambda(adapter, 0), 0));
        viewModel.loading.observe(getViewLifecycleOwner(), new ObserverWrapper(new StateObserver(view.findViewById(R.id.cv_empty_list), view.findViewById(R.id.loader), this, 5), 0));
        // Load-more is handled by ActionClickListener case 16 with this fragment.
        view.findViewById(R.id.btn_load_more).setOnClickListener(new ActionClickListener(16, this));
    }

    /** The referral code and commission of the signed-in account (user JSON fields referral_code, komisi). */
    private void showReferral(View view) {
        String userInfo = getSharedViewModel().userInfo;
        JsonObject user = null;
        try {
            // A null userInfo, or text that is not a JSON object, leaves user null. Malformed JSON
            // makes Gson throw a RuntimeException, which the catch turns into null as well.
            JsonElement parsed = userInfo != null ? JsonParser.parseString(userInfo) : null;
            user = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            user = null;
        }
        JsonElement code = user != null ? user.get("referral_code") : null;
        // Without a non-null referral_code the method returns early. The referral layout keeps its
        // inflated visibility, and neither the commission line nor the copy button is set up.
        if (code == null || code.isJsonNull()) {
            return;
        }
        view.findViewById(R.id.layout_referral).setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.tv_referral_code)).setText("Kode Referral: " + code.getAsString());
        JsonElement commission = user.get("komisi");
        // The commission line is filled only when komisi is present and not JSON null.
        if (commission != null && !commission.isJsonNull()) {
            ((TextView) view.findViewById(R.id.tv_commission)).setText("Komisi: " + CurrencyFormatter.formatCurrency(commission.getAsNumber(), true));
        }
        // The code text is read once and held in a Ref that the copy listener receives along with
        // the clipboard service.
        Ref.ObjectRef referralCode = new Ref.ObjectRef();
        referralCode.element = code.getAsString();
        ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        view.findViewById(R.id.btn_copy_referral).setOnClickListener(new app.deposit.ActionClickListener(referralCode, clipboard, this, 3));
    }

    /** Loads the first page again (pull-to-refresh of the Downline screen). */
    public final void reload() {
        // Always restarts from page 1, whatever page was shown before.
        getViewModel().load(getSharedViewModel(), 1);
    }
}
