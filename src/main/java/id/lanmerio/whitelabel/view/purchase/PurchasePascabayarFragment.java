/*
 * Runs the postpaid bill flow: the user types a customer number, picks a product, checks the bill
 * and confirms it in a bottom sheet. onCreate builds the loading sheet and the confirm sheet. That
 * sheet is bound to the same PurchaseViewModel as the screen, with its buttons and an
 * ActivityEventCallback wired up. onViewCreated wires the number input, the product selector and
 * two LiveData observers. It also starts FetchPascabayarCoroutine in the view model's scope to
 * load products for the category. inquiry shows the loading sheet and launches PascabayarInquiry.
 * populateInquiry turns an inquiry response into the view model's rows and total and shows the
 * confirm sheet, so it relies on onCreate having built bottomSheet.
 */
package id.lanmerio.whitelabel.view.purchase;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;

import app.adapter.InputWatcher;
import app.binding.BindingUtil;
import app.click.ActionClickListener;
import app.click.BaseFragment;
import app.click.DispatchingClickListener;
import app.click.ShowListenerAdapter;
import app.click.LoadingSheet;
import app.click.PurchaseBottomSheet;
import app.click.SheetButtonListener;
import kotlin.collections.CollectionsKt;
import app.util.CurrencyFormatter;
import app.databinding.PascabayarFragmentBinding;
import app.databinding.PascabayarSheetBinding;
import app.deposit.StateObserver;
import app.network.ActivityEventCallback;
import json.JsonMapper;
import com.google.gson.JsonObject;
import app.list.ItemClickListenerAdapter;
import lambdas.ObserverWrapper;
import lambdas.SharedViewModel;
import app.purchase.prabayar.FetchPascabayarCoroutine;
import app.purchase.prabayar.PascabayarInquiry;
import app.purchase.prabayar.PostpaidPurchaseAction;
import app.purchase.prabayar.PurchaseViewModel;
import app.ui.ViewModelStoreLookup;
import kotlin.Lazy;
import app.view.ViewUpdater;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.component.CpPascabayarSelector;
import id.lanmerio.whitelabel.component.CpToolbar;
import id.lanmerio.whitelabel.model.Detail;
import id.lanmerio.whitelabel.modelnetwork.Application;
import id.lanmerio.whitelabel.modelnetwork.Pascabayar;
import id.lanmerio.whitelabel.modelnetwork.Pascabayarinquiry;
import id.lanmerio.whitelabel.modelnetwork.ResponsePascabayarinquiry;
import id.lanmerio.whitelabel.modelnetwork.Tagihan;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import retrofit2.Response;

public final class PurchasePascabayarFragment extends BaseFragment {
    /**
     * Built in onCreate; inquiry will not start while it is added.
     */
    public LoadingSheet purchaseHelper;
    /**
     * Built in onCreate; its content field holds the PascabayarSheetBinding that populateInquiry
     * casts back.
     */
    public PurchaseBottomSheet bottomSheet;
    /**
     * Lazy PurchaseViewModel, first resolved when onCreate calls getViewModel.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PurchaseViewModel.class), new ViewModelStoreLookup(21, this), new ViewModelStoreLookup(22, this), new ViewModelStoreLookup(23, this));

    public PurchasePascabayarFragment() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        CpToolbar toolbar = view.findViewById(R.id.toolbaar);
        toolbar.setActivity(requireActivity());
        TextView searchContactText = view.findViewById(R.id.searchContactText);
        searchContactText.setText("Akses Kontak");
        CardView searchContactContainer = view.findViewById(R.id.searchContactContainer);
        searchContactContainer.setOnClickListener(new ActionClickListener(22, this));
        
         MaterialButton actionButton = view.findViewById(R.id.actionButton);
        // Starts disabled; the InputWatcher, which gets the same button, changes it as the number
        // is typed.
        actionButton.setEnabled(false);

        TextInputEditText phoneInput = view.findViewById(R.id.phoneNumberInput);
        final InputWatcher inputWatcher = new InputWatcher(this, 2, actionButton);
        phoneInput.addTextChangedListener(inputWatcher);

        final CpPascabayarSelector pascabayarSelector = view.findViewById(R.id.pascabayar);
        if (pascabayarSelector != null) {
            pascabayarSelector.setVisibility(View.GONE);
              // Starts hidden and shares the screen's PurchaseViewModel.
              pascabayarSelector.setPurchaseViewModel(getViewModel());

            FragmentActivity activity = getActivity();
            if (activity != null) {
                FragmentManager fm = activity.getSupportFragmentManager();
                // The fragment manager and item listener are set only when an activity is
                // attached; the listener gets the phone input and the action button.
                if (fm != null) {
                    pascabayarSelector.setFragmentManager(fm);
                    pascabayarSelector.setOnItemClickListener(new ItemClickListenerAdapter(this, phoneInput, actionButton, 15, false));
                }
            }
        }

        CardView container = view.findViewById(R.id.pascabayarContainer);
        if (container != null) {
            // Starts hidden; the StateObserver below receives this container and the selector and
            // is driven by isLoading.
            container.setVisibility(View.GONE);

            // The selector may be null here and is passed to the observer as is.
            LiveData inquiryWatcher = getViewModel().isLoading;
            StateObserver obs = new StateObserver(container, pascabayarSelector, this, 10);
            // Tied to the view's lifecycle, so this observer goes at onDestroyView.
            inquiryWatcher.observe(getViewLifecycleOwner(), new ObserverWrapper(obs, 28));
        }

        LiveData searchWatcher = getViewModel().searchText;
        ViewUpdater searchObs = new ViewUpdater(view, 1);
        // The view is the lifecycle owner here, so updates arrive while the view lives.
        searchWatcher.observe(getViewLifecycleOwner(), new ObserverWrapper(searchObs, 28));

        ((MaterialButton) view.findViewById(R.id.actionButton)).setOnClickListener(new DispatchingClickListener(this, 15, phoneInput));

        JsonObject params = new JsonObject();
        // The request sends the view model's productName under the key category_id.
        params.addProperty("category_id", getViewModel().productName);
        PurchaseViewModel viewModel = getViewModel();
        SharedViewModel sharedViewModel = getSharedViewModel();
        // viewModelScope is cancelled only when the view model is cleared, so this fetch is not
        // tied to the view's lifecycle.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FetchPascabayarCoroutine(viewModel, sharedViewModel, params, null));
    }

    /**
     * Casts the lazily created view model; every call after the first returns the same instance.
     */
    public PurchaseViewModel getViewModel() {
        return (PurchaseViewModel) viewModel.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }

        Context context = requireContext();
        // Created here so it exists before any tap reaches inquiry.
        purchaseHelper = new LoadingSheet(context);

        Context context2 = requireContext();
        PurchaseViewModel purchaseViewModel = getViewModel();
        PurchaseBottomSheet purchaseBottomSheet = new PurchaseBottomSheet(context2, 0);
        LayoutInflater layoutInflater = purchaseBottomSheet.dialog.getLayoutInflater();
        // Sheet content is inflated with the dialog's own inflater and no parent, then set as the
        // dialog's content view.
        PascabayarSheetBinding binding = (PascabayarSheetBinding) BindingUtil.inflate(R.layout.pascabayar_sheet, layoutInflater, null);
        // The sheet binds to the screen's own view model, so values posted to it, such as message,
        // show in the sheet.
        binding.setViewModel(purchaseViewModel);
        purchaseBottomSheet.content = binding;
        purchaseBottomSheet.dialog.setContentView(binding.root);
         purchaseBottomSheet.dialog.setOnShowListener(new ShowListenerAdapter(1));
        // Cancel and confirm both use SheetButtonListener on this sheet and differ only in the
        // second argument.
        binding.cancelButton.setOnClickListener(new SheetButtonListener(purchaseBottomSheet, 0));
        binding.confirmButton.setOnClickListener(new SheetButtonListener(purchaseBottomSheet, 1));

        bottomSheet = purchaseBottomSheet;
        purchaseBottomSheet.eventCallback = new ActivityEventCallback(this);
        // The confirm button (SheetButtonListener) reads the binding and the callback under these
        // names.
        purchaseBottomSheet.binding = binding;
        // The positive click goes to the same ActivityEventCallback object stored in
        // eventCallback.
        purchaseBottomSheet.positiveClickListener = purchaseBottomSheet.eventCallback;
    }

    /** Instance form of populateInquiry(fragment, response). */
    public void populateInquiry(String response) {
        populateInquiry(this, response);
    }

    /** Postpaid inquiry for the typed number and chosen product (blocking; call off the main thread). */
    @SuppressWarnings("unchecked")
    public Response<JsonObject> inquiryRequest(String authorization, TextInputEditText numberInput, Pascabayar pascabayar) {
        // invokeSuspend is called directly with Unit instead of through a coroutine, so the
        // request runs on the calling thread. Its result is returned cast to Response<JsonObject>
        // without a check.
        return (Response<JsonObject>) new PostpaidPurchaseAction(this, authorization, numberInput, pascabayar, null).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * The "Cek Tagihan" button: shows the loading sheet and runs the inquiry for the typed number and
     * the chosen product; populateInquiry then opens the confirm sheet.
     */
    public void inquiry(TextInputEditText numberInput) {
        LoadingSheet helper = purchaseHelper;
        // Ignores the tap when there is no helper or when the loading sheet is still added, so at
        // most one inquiry runs per visible loading sheet.
        if (helper == null || helper.isAdded()) {
            return;
        }
        helper.showLoading();
        helper.show(requireActivity().getSupportFragmentManager(), "sheet_loading");
        // Taken from selectedProduct; it is null if no product has been chosen and is passed on
        // unchanged.
        Pascabayar pascabayar = (Pascabayar) getViewModel().selectedProduct.getValue();
        // The authorization is read now, at tap time. The job runs in the fragment's lifecycle
        // scope and is cancelled if the fragment is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PascabayarInquiry(this, getSharedViewModel().authorization(), numberInput, pascabayar, null));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DataBinderMapperImpl mapper = BindingUtil.mapper;
        View view = inflater.inflate(R.layout.fragment_purchase_pascabayar, container, false);
        // The binding is looked up for the already inflated view rather than inflated through the
        // binding class.
        PascabayarFragmentBinding binding = (PascabayarFragmentBinding) mapper.getDataBinder(view, R.layout.fragment_purchase_pascabayar);
        if (binding != null) {
            binding.setViewModel(getViewModel());
        }

        View root = null;
        PascabayarFragmentBinding pascabayarFragmentBinding = binding;
        // Without a binding, null is returned, so the fragment has no view and onViewCreated is
        // not called.
        return pascabayarFragmentBinding != null ? pascabayarFragmentBinding.root : root;
    }

    public static void populateInquiry(PurchasePascabayarFragment fragment, String response) {
        ResponsePascabayarinquiry responsePascabayarinquiry = new JsonMapper().fromJson(ResponsePascabayarinquiry.class, response);
        Pascabayarinquiry pascabayarinquiry = responsePascabayarinquiry.getData();
        // Stored on the view model before any formatting, so it is kept even if a parse below
        // throws.
        fragment.getViewModel().inquiry = pascabayarinquiry;

        // jumlah_tagihan, biaya_admin and total_tagihan are strings that must hold plain integers;
        // anything else throws NumberFormatException out of this method before the sheet opens.
        long longValue = Long.parseLong(pascabayarinquiry.getJumlah_tagihan());
        String transactionAmount = CurrencyFormatter.formatCurrency(longValue, true);
        String adminFee = CurrencyFormatter.formatCurrency(Long.parseLong(pascabayarinquiry.getBiaya_admin()), true);
        String totalBill = CurrencyFormatter.formatCurrency(Long.parseLong(pascabayarinquiry.getTotal_tagihan()), true);
        // fee and cashback are numbers read with longValue, which drops any fraction, e.g. 2500.75
        // becomes 2500.
        String fee = CurrencyFormatter.formatCurrency(pascabayarinquiry.getFee().longValue(), true);
        String cashback = CurrencyFormatter.formatCurrency(pascabayarinquiry.getCashback().longValue(), true);

         Boolean bool = Boolean.TRUE;

         // Fixed rows in display order: customer number, name, period, bill amount, admin fee and
         // total bill.
         ArrayList details = CollectionsKt.arrayListOf(new Detail[]{new Detail("No. Pelanggan", pascabayarinquiry.getNo_pelanggan(), null, bool, 4, null), new Detail("Nama", pascabayarinquiry.getNama_pelanggan(), null, bool, 4, null), new Detail("Periode", pascabayarinquiry.getPeriode(), null, bool, 4, null), new Detail("Jumlah Tagihan", transactionAmount, null, bool, 4, null), new Detail("Biaya Admin", adminFee, null, bool, 4, null), new Detail("Total Tagihan", totalBill, null, bool, 4, null)});
        Collection detailList = pascabayarinquiry.getDetail();
        // Extra Tagihan key/value rows follow the fixed rows; a null or empty list adds none.
        if (detailList != null && !detailList.isEmpty()) {
            for (Tagihan tagihan : pascabayarinquiry.getDetail()) {
                details.add(new Detail(tagihan.getKey(), tagihan.getValue(), null, bool, 4, null));
            }
                     }
// The Fee row always comes after all bill rows.
details.add(new Detail("Fee", fee, null, bool, 4, null));
SharedPreferences prefs = fragment.requireContext().getSharedPreferences("application", Context.MODE_PRIVATE);
String assetsJson = prefs.getString("assets", "");
        // The Cashback (Premium) row is added last, and only when the "assets" JSON stored in the
        // "application" preferences has MIX_ADDON_MEMBER_PREMIUM set.
        if (new JsonMapper().fromJson(Application.class, assetsJson).getDataAddon().getMIX_ADDON_MEMBER_PREMIUM()) {
            details.add(new Detail("Cashback (Premium)", cashback, null, bool, 4, null));
        }
        // The amount to pay comes from total_bayar, not from the Total Tagihan row, and is
        // formatted the same way.
        String total = CurrencyFormatter.formatCurrency(pascabayarinquiry.getTotal_bayar().longValue(), true);
        // postValue delivers asynchronously, while updateItems on the next line updates at once and
        // must run on the main thread.
        fragment.getViewModel().message.postValue(total);
         fragment.getViewModel().operatorItems.updateItems(details);

        PurchaseBottomSheet sheet = fragment.bottomSheet;
        if (sheet != null) {
            Object obj = sheet.content;
             // The cast holds because onCreate stored a PascabayarSheetBinding as the sheet's
             // content.
             PascabayarSheetBinding pascabayarSheetBinding = (PascabayarSheetBinding) obj;
            // This is the same view model that onCreate bound to the sheet.
            PurchaseViewModel purchaseViewModel = pascabayarSheetBinding.viewModel;
            if (purchaseViewModel != null) {
                MutableLiveData totalLiveData = purchaseViewModel.message;
                if (totalLiveData != null) {
                    totalLiveData.postValue(total);
                }
            }
            // The text is also set directly, so the sheet shows the total before the posted value
            // is delivered.
            TextView textView = pascabayarSheetBinding.amountText;
            textView.setText(total);
        }
        DialogFragment sheet_dialog = fragment.bottomSheet;
        if (sheet_dialog != null) {
            // Shown on the activity's fragment manager under the tag "sheet_deposit".
            sheet_dialog.show(fragment.requireActivity().getSupportFragmentManager(), "sheet_deposit");
        }
    }
}
