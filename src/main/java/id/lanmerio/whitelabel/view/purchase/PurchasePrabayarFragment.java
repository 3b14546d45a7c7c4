/*
 * Runs a purchase screen that shows an operator list for a typed destination number and, when the
 * view model's serialNumber is non-blank, switches to a voucher layout that takes one code or a
 * first and last code. onCreate prepares the account, the sheets and the adapter, onCreateView
 * inflates the layout and attaches that adapter, and onViewCreated binds the views, observes the
 * view model's LiveData, sets listeners and input rules, and requests the operators through
 * fetchCategoryData. generateVoucherRange turns the two typed codes into at most ten Voucher
 * entries in vouchers and totalVoucher, and showVouchers renders such a list into the field, the
 * button and an "n/10" counter. onClick sends the scan icons, the voucher button and the toolbar
 * button to other navigation destinations, and results come back through the fragment result
 * listeners set in onViewCreated. The view fields are bound only in onViewCreated, so every method
 * that reads them needs the view to have been created first.
 */
package id.lanmerio.whitelabel.view.purchase;

import kotlin.Lazy;

import app.click.BaseFragment;
import app.click.DispatchingClickListener;
import app.click.MultiCaseCallback;

import app.click.LoadingSheet;
import app.click.PurchaseBottomSheet;

import app.adapter.HomeMultiAdapter;
import app.adapter.InputWatcher;

import app.purchase.prabayar.FeatureFlagAction;
import app.purchase.prabayar.FetchOperatorsCoroutine;
import app.purchase.prabayar.PrabayarInquiryAction;
import app.purchase.prabayar.PrabayarEnabledCheck;
import prabayar.PrabayarItemClickListener;
import app.purchase.prabayar.PrabayarResultListener;
import app.purchase.prabayar.PrabayarClickListener;
import app.purchase.prabayar.PurchaseViewModel;
import app.purchase.prabayar.RegexInputFilter;
import app.purchase.prabayar.VoucherNumberWatcher;

import app.deposit.KeyboardVisibilityListener;
import app.deposit.PrabayarSelectorBinder;
import app.deposit.StateObserver;

import app.ui.ViewModelStoreLookup;

import lambdas.BranchedLambda;
import lambdas.ObserverWrapper;
import lambdas.SharedViewModel;

import storage.KeyValueStore;

import androidx.navigation.NavController;
import navigation.ShimmerObserver;

import androidx.navigation.fragment.NavHostFragment;

import session.AccountRepository;
import session.FeatureFlagClient;
import session.SessionPreferences;

import androidx.fragment.app.FragmentViewModelLazyKt;

import androidx.core.os.BundleKt;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;

import androidx.core.content.ContextCompat;

import app.network.ActivityEventCallback;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Ref;

import json.JsonMapper;
import com.google.gson.JsonObject;

import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;

import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import id.lanmerio.whitelabel.component.CpInputEditText;
import id.lanmerio.whitelabel.component.CpPrabayarSelector;
import id.lanmerio.whitelabel.component.CpToolbar;
import id.lanmerio.whitelabel.model.Voucher;
import id.lanmerio.whitelabel.modelnetwork.Account;
import id.lanmerio.whitelabel.modelnetwork.PrabayarCategory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import kotlin.Unit;

import retrofit2.Response;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;
import id.lanmerio.whitelabel.R;
import android.text.InputType;

public final class PurchasePrabayarFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Created on the first getValue() and then cached by the Lazy, so getViewModel() returns one
     * instance for the fragment; the three ViewModelStoreLookup objects are the store,
     * creation-extras and factory producers that createViewModelLazy takes.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PurchaseViewModel.class), new ViewModelStoreLookup(24, this), new ViewModelStoreLookup(25, this), new ViewModelStoreLookup(26, this));
    /**
     * Assigned in onViewCreated on API 26 and above; below that, onViewCreated launches
     * PrabayarEnabledCheck instead and leaves this field unset.
     */
    public FeatureFlagClient flagClient;
    /**
     * Built in onCreate, where its eventCallback and itemListener are set to the same
     * ActivityEventCallback.
     */
    public PurchaseBottomSheet contactPicker;
    /**
     * Voucher entries for the voucher modes, filled by generateVoucherRange and rendered by
     * showVouchers. As a field it outlives view recreation, so onViewCreated can show a non-empty
     * list again in single-code mode; in every other case onViewCreated replaces it with a new
     * empty list.
     */
    public ArrayList vouchers;
    /**
     * Created in onCreate, before any view exists, and set on each newly inflated RecyclerView in
     * onCreateView, so a recreated view reuses this one instance.
     */
    public HomeMultiAdapter adapter;
    /**
     * Starts as FALSE; onViewCreated observes the view model's loadingState, not this one.
     */
    public final MutableLiveData loadingState = new MutableLiveData(Boolean.FALSE);
    /**
     * Handed unchanged to updateOperators when the voucher state is reset; starts as an empty
     * list.
     */
    public List serviceList = CollectionsKt.emptyList();
    public boolean isInitialized;
    /**
     * Passed as the last argument of updateOperators on reset.
     */
    public int pageIndex;
    /**
     * Emptied on each reset of the voucher state.
     */
    public final ArrayList pendingVouchers = new ArrayList();
    public final LinkedHashMap requestParams = new LinkedHashMap();
    public List categoryList = new ArrayList();
    /**
     * Set to true before the fetch coroutine is launched, so fetchCategoryData starts at most one
     * request while it stays true; no method here sets it back to false.
     */
    public boolean isDataRequested;
    public int voucherLimit;
    public LoadingSheet loadingSheet;
    /**
     * Number of entries in vouchers after the last generateVoucherRange call, or 0 when vouchers
     * is null.
     */
    public long totalVoucher;
    /**
     * This and the view fields below are bound in onViewCreated; until then every read goes
     * through a check that throws UninitializedPropertyAccessException.
     */
    public CpInputEditText targetNumberInput;
    public CpInputEditText targetNumberSecondInput;
    public TextInputEditText destinationNumber;
    public TextInputEditText destinationNumberSecond;
    public ImageView imageviewScanBarcode;
    public ImageView imageviewScanBarcodeSecond;
    public MaterialButton buttonDetailVoucher;
    public TextView textviewTotalVoucher;
    public TextView textviewTotalVoucherValue;
    public CardView selectorPhoneNumber;
    public CardView selectorContact;
    /**
     * Assigned in onCreate, from the shared view model's JSON when present and from
     * AccountRepository otherwise; onViewCreated reads it for the phone selector.
     */
    public Account userAccount;
    public ImageButton toolbarMoreButton;

    /** Rebuilds vouchers from the first and last voucher codes (see access$generateVoucherRange). */
    public static void generateVoucherRange(PurchasePrabayarFragment fragment, TextInputEditText first, TextInputEditText last) {
        access$generateVoucherRange(fragment, first, last);
    }

    /** Clears the operator match and loads the operators again (see access$resetVoucherState). */
    public static void resetInput(PurchasePrabayarFragment fragment) {
        access$resetVoucherState(fragment);
    }

    /** PLN customer inquiry for the typed number (blocking; call off the main thread). */
    @SuppressWarnings("unchecked")
    public final Response<JsonObject> loadPascabayarDetail(String authorization) {
        // Calls invokeSuspend on the action directly instead of launching a coroutine, so the
        // request runs on the calling thread and its return value is cast to the response type.
        return (Response<JsonObject>) new PrabayarInquiryAction(this, authorization, null).invokeSuspend(Unit.INSTANCE);
    }

    /** FF_OMNI flag over HTTP (blocking; call off the main thread). */
    @SuppressWarnings("unchecked")
    public final Response<JsonObject> loadEnabledCheck() {
        // Uses the same direct invokeSuspend call as loadPascabayarDetail; the action gets the
        // fragment and null.
        return (Response<JsonObject>) new FeatureFlagAction(this, null).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * Reads the first and last voucher codes, derives a numeric range between them and, when it
     * spans fewer than ten steps, refills vouchers with one Voucher per number, ids counting up
     * from 0; totalVoucher then holds the count. Leading zeros, and a part after '.' in the first
     * code, are carried into each generated code.
     */
    public static final void access$generateVoucherRange(PurchasePrabayarFragment fragmentPurchasePrabayarBinding, TextInputEditText textInputEditText, TextInputEditText textInputEditText2) {
        fragmentPurchasePrabayarBinding.getClass();
        String string = String.valueOf(textInputEditText.getText());
        String string2 = String.valueOf(textInputEditText2.getText());
        // One non-digit character anywhere selects the '.'-splitting branch below; an empty text
        // contains no non-digit and takes the all-digit branch.
        Pattern pattern = Pattern.compile("\\D");
        Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
        boolean firstHasNonDigit = pattern.matcher(string).find();
        long startNumber;
        long endNumber;
        String zeroPrefix;
        String decimalPart;
        // Both codes are digits only: they are parsed whole, or, with a leading zero on either,
        // split into a zero prefix and a number.
        if (!firstHasNonDigit && !pattern.matcher(string2).find()) {
            // A leading zero on either code selects the zero-stripping path, yet only the first
            // code's zeros form the prefix. Example: '007' and '009' give prefix '00', start 7 and
            // end 9.
            if (string.startsWith("0") || string2.startsWith("0")) {
                // The leading zeros of the first code become the prefix of every generated code
                int length = string.length();
                int position = 0;
                // A first code made only of zeros becomes the prefix in full; for example '000'
                // gives prefix '000' and start 0.
                while (true) {
                    if (position >= length) {
                        zeroPrefix = string;
                        break;
                    }
                    if (string.charAt(position) != '0') {
                        zeroPrefix = string.substring(0, position);
                        Intrinsics.checkNotNullExpressionValue(zeroPrefix, "substring(...)");
                        break;
                    }
                    position++;
                }
                // Same scan again, this time keeping the text after the zeros; an empty result
                // means the code held zeros only.
                int length1 = string.length();
                int position1 = 0;
                String firstDigits;
                while (true) {
                    if (position1 >= length1) {
                        firstDigits = "";
                        break;
                    }
                    if (string.charAt(position1) != '0') {
                        firstDigits = string.substring(position1);
                        Intrinsics.checkNotNullExpressionValue(firstDigits, "substring(...)");
                        break;
                    }
                    position1++;
                }
                // When nothing is left after the zeros the start is 0, so Long.parseLong is never
                // called on an empty string, which would throw NumberFormatException.
                if (firstDigits.length() > 0) {
                    int length2 = string.length();
                    int position2 = 0;
                    while (true) {
                        String trimmed;
                        if (position2 < length2) {
                            if (string.charAt(position2) == '0') {
                                position2++;
                                continue;
                            }
                            trimmed = string.substring(position2);
                            Intrinsics.checkNotNullExpressionValue(trimmed, "substring(...)");
                        } else {
                            trimmed = "";
                        }
                        // Digit strings beyond the long range make Long.parseLong throw
                        // NumberFormatException, and nothing in this method catches it.
                        startNumber = Long.parseLong(trimmed);
                        break;
                    }
                } else {
                    startNumber = 0L;
                }
                // The last code gets the same zero stripping, but its own leading zeros are
                // dropped rather than kept.
                int length3 = string2.length();
                int position3 = 0;
                String secondDigits;
                while (true) {
                    if (position3 >= length3) {
                        secondDigits = "";
                        break;
                    }
                    if (string2.charAt(position3) != '0') {
                        secondDigits = string2.substring(position3);
                        Intrinsics.checkNotNullExpressionValue(secondDigits, "substring(...)");
                        break;
                    }
                    position3++;
                }
                if (secondDigits.length() > 0) {
                    int length4 = string2.length();
                    int position4 = 0;
                    while (true) {
                        String trimmed;
                        if (position4 < length4) {
                            if (string2.charAt(position4) == '0') {
                                position4++;
                                continue;
                            }
                            trimmed = string2.substring(position4);
                            Intrinsics.checkNotNullExpressionValue(trimmed, "substring(...)");
                        } else {
                            trimmed = "";
                        }
                        endNumber = Long.parseLong(trimmed);
                        break;
                    }
                } else {
                    endNumber = 0L;
                }
                // No decimal part when both codes are digits only.
                decimalPart = "";
            } else {
                // Neither code starts with '0' here, so plain parsing gives the numbers directly;
                // an empty code also reaches this line and makes Long.parseLong throw
                // NumberFormatException.
                startNumber = Long.parseLong(string);
                endNumber = Long.parseLong(string2);
                zeroPrefix = "";
                decimalPart = "";
            }
        } else {
            // At least one code has a non-digit: each code is cut at '.', and only the text before
            // the first '.' becomes its number. Example: '12.5' gives the whole part '12'.
            String firstWhole = CollectionsKt.getOrNull(StringsKt.split(string, new String[]{"."}, false, 0), 0);
            if (firstWhole == null) {
                firstWhole = "";
            }
            String secondWhole = CollectionsKt.getOrNull(StringsKt.split(string2, new String[]{"."}, false, 0), 0);
            if (secondWhole == null) {
                secondWhole = "";
            }
            // The decimal part is taken from the first code only, as the piece between its first
            // and second '.', and is empty when the first code has no '.'. Example: first '12.5'
            // and last '15.7' give decimal part '5'.
            decimalPart = CollectionsKt.getOrNull(StringsKt.split(string, new String[]{"."}, false, 0), 1);
            if (decimalPart == null) {
                decimalPart = "";
            }
            // This branch tests the first code's whole part but the last code's full text for a
            // leading zero.
            if (firstWhole.startsWith("0") || string2.startsWith("0")) {
                int length = firstWhole.length();
                int position = 0;
                while (true) {
                    if (position >= length) {
                        zeroPrefix = firstWhole;
                        break;
                    }
                    if (firstWhole.charAt(position) != '0') {
                        zeroPrefix = firstWhole.substring(0, position);
                        Intrinsics.checkNotNullExpressionValue(zeroPrefix, "substring(...)");
                        break;
                    }
                    position++;
                }
                int length1 = firstWhole.length();
                int position1 = 0;
                String firstDigits;
                while (true) {
                    if (position1 >= length1) {
                        firstDigits = "";
                        break;
                    }
                    if (firstWhole.charAt(position1) != '0') {
                        firstDigits = firstWhole.substring(position1);
                        Intrinsics.checkNotNullExpressionValue(firstDigits, "substring(...)");
                        break;
                    }
                    position1++;
                }
                if (firstDigits.length() > 0) {
                    int length2 = firstWhole.length();
                    int position2 = 0;
                    while (true) {
                        String trimmed;
                        if (position2 < length2) {
                            if (firstWhole.charAt(position2) == '0') {
                                position2++;
                                continue;
                            }
                            trimmed = firstWhole.substring(position2);
                            Intrinsics.checkNotNullExpressionValue(trimmed, "substring(...)");
                        } else {
                            trimmed = "";
                        }
                        startNumber = Long.parseLong(trimmed);
                        break;
                    }
                } else {
                    startNumber = 0L;
                }
                // The last code's whole part loses its leading zeros the same way; they are not
                // kept.
                int length3 = secondWhole.length();
                int position3 = 0;
                String secondDigits;
                while (true) {
                    if (position3 >= length3) {
                        secondDigits = "";
                        break;
                    }
                    if (secondWhole.charAt(position3) != '0') {
                        secondDigits = secondWhole.substring(position3);
                        Intrinsics.checkNotNullExpressionValue(secondDigits, "substring(...)");
                        break;
                    }
                    position3++;
                }
                if (secondDigits.length() > 0) {
                    int length4 = secondWhole.length();
                    int position4 = 0;
                    while (true) {
                        String trimmed;
                        if (position4 < length4) {
                            if (secondWhole.charAt(position4) == '0') {
                                position4++;
                                continue;
                            }
                            trimmed = secondWhole.substring(position4);
                            Intrinsics.checkNotNullExpressionValue(trimmed, "substring(...)");
                        } else {
                            trimmed = "";
                        }
                        endNumber = Long.parseLong(trimmed);
                        break;
                    }
                } else {
                    endNumber = 0L;
                }
            } else {
                // Whole parts that are empty or hold characters other than digits make
                // Long.parseLong throw NumberFormatException, and the stripped parses above throw
                // the same way for letters.
                startNumber = Long.parseLong(firstWhole);
                endNumber = Long.parseLong(secondWhole);
                zeroPrefix = "";
            }
        }
        // The order of the two codes does not matter: start is the smaller number and range the
        // distance. Example: first '15' and last '12' give start 12 and range 3.
        long start = Math.min(startNumber, endNumber);
        long range = Math.max(startNumber, endNumber) - start;
        // Cleared before the size check, so a range of ten or more leaves vouchers empty and
        // totalVoucher at 0.
        ArrayList resource2 = fragmentPurchasePrabayarBinding.vouchers;
        if (resource2 != null) {
            resource2.clear();
        }
        long offset = 0L;
        // At most ten vouchers are generated for one range
        if (0L <= range && range < 10L && 0L <= range) {
            while (true) {
                // The form is picked on each pass from the raw texts: a plain number when the
                // first code has no non-digit and the last code is not exactly one non-digit
                // character (matches() tests the whole text), otherwise the '.' form with the
                // first code's decimal part.
                if (!pattern.matcher(string).find() && !pattern.matcher(string2).matches()) {
                    // zeroPrefix is put in front only when either raw code starts with '0'.
                    // Example: prefix '00', start 7 and offset 2 give '009'.
                    if (!string.startsWith("0") && !string2.startsWith("0")) {
                        ArrayList titleText = fragmentPurchasePrabayarBinding.vouchers;
                        if (titleText != null) {
                            titleText.add(new Voucher(Integer.valueOf((int) offset), String.valueOf(start + offset), ""));
                        }
                    } else {
                        ArrayList cancelLabel = fragmentPurchasePrabayarBinding.vouchers;
                        if (cancelLabel != null) {
                            cancelLabel.add(new Voucher(Integer.valueOf((int) offset), zeroPrefix + (start + offset), ""));
                        }
                    }
                } else if (!string.startsWith("0") && !string2.startsWith("0")) {
                    ArrayList actionLabel = fragmentPurchasePrabayarBinding.vouchers;
                    if (actionLabel != null) {
                        // Example: first '12.5' and last '14.5' give '12.5', '13.5' and '14.5'.
                        actionLabel.add(new Voucher(Integer.valueOf((int) offset), (start + offset) + "." + decimalPart, ""));
                    }
                } else {
                    ArrayList bodyText = fragmentPurchasePrabayarBinding.vouchers;
                    if (bodyText != null) {
                        // Example: first '007.5' and last '009.5' give prefix '00', decimal part
                        // '5' and the codes '007.5', '008.5' and '009.5'.
                        bodyText.add(new Voucher(Integer.valueOf((int) offset), zeroPrefix + (start + offset) + "." + decimalPart, ""));
                    }
                }
                // The exit test comes after the add, so the entry for offset == range is still
                // added; range 0 gives exactly one voucher.
                if (offset == range) {
                    break;
                }
                offset += 1L;
            }
        }
        ArrayList showCancel = fragmentPurchasePrabayarBinding.vouchers;
        // Set on every call, including when no entry was generated.
        fragmentPurchasePrabayarBinding.totalVoucher = showCancel != null ? showCancel.size() : 0L;
    }

    /**
     * Resets the operator state: updateOperators gets null and 0 together with serviceList, the
     * shared view model and pageIndex, the pending vouchers are dropped, and the search prefix is
     * cleared before the operator fetch is requested again.
     */
    public static final void access$resetVoucherState(PurchasePrabayarFragment fragmentPurchasePrabayarBinding) {
        fragmentPurchasePrabayarBinding.getViewModel().updateOperators(null, fragmentPurchasePrabayarBinding.serviceList, fragmentPurchasePrabayarBinding.getSharedViewModel(), 0, fragmentPurchasePrabayarBinding.pageIndex);
        fragmentPurchasePrabayarBinding.pendingVouchers.clear();
        // Cleared before fetchCategoryData, so the next request body sends prefix as JSON null,
        // since Gson's addProperty stores a null String as JsonNull.
        fragmentPurchasePrabayarBinding.getViewModel().searchQuery = null;
        // Does nothing while isDataRequested is true, and this method does not change that flag.
        fragmentPurchasePrabayarBinding.fetchCategoryData();
    }

    /**
     * Binds the views, hooks the selector and the loading indicators to the view model's LiveData,
     * sets up the phone or customer-number card, the voucher layout when serialNumber is set, and
     * the input type and filter of the destination field. Needs userAccount from onCreate and the
     * view model's destinationNumber to hold category JSON; a null category ends in
     * NullPointerException from checkNotNull.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Parsed once here and used by the phone branch and by the input rules at the end.
        PrabayarCategory category = new JsonMapper().fromJson(PrabayarCategory.class, getViewModel().destinationNumber);
        // From API 26 the flag client is created directly; older devices run an asynchronous
        // enabled check instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            flagClient = new FeatureFlagClient(requireContext());
        } else {
            // Launched in the fragment's lifecycleScope, so it is cancelled when the fragment's
            // lifecycle is destroyed.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PrabayarEnabledCheck(this, null));
        }
        CpToolbar toolbar = (CpToolbar) view.findViewById(R.id.toolbar);
        toolbar.setActivity(requireActivity());
        toolbar.setTitle(getViewModel().operatorName);
        View findViewById = view.findViewById(R.id.toolbar_more);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        toolbarMoreButton = (ImageButton) findViewById;
        View findViewById2 = view.findViewById(R.id.target_number);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        targetNumberInput = (CpInputEditText) findViewById2;
        View findViewById3 = view.findViewById(R.id.target_number_second);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        targetNumberSecondInput = (CpInputEditText) findViewById3;
        View findViewById4 = view.findViewById(R.id.destination_number);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        destinationNumber = (TextInputEditText) findViewById4;
        View findViewById5 = view.findViewById(R.id.destination_number_second);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.destinationNumberSecond = (TextInputEditText) findViewById5;
        View findViewById6 = view.findViewById(R.id.imageview_scan_barcode);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
        this.imageviewScanBarcode = (ImageView) findViewById6;
        View findViewById7 = view.findViewById(R.id.imageview_scan_barcode_second);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(...)");
        this.imageviewScanBarcodeSecond = (ImageView) findViewById7;
        View findViewById8 = view.findViewById(R.id.button_detail_voucher);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "findViewById(...)");
        this.buttonDetailVoucher = (MaterialButton) findViewById8;
        View findViewById9 = view.findViewById(R.id.textview_total_voucher);
        Intrinsics.checkNotNullExpressionValue(findViewById9, "findViewById(...)");
        this.textviewTotalVoucher = (TextView) findViewById9;
        View findViewById10 = view.findViewById(R.id.textview_total_voucher_value);
        Intrinsics.checkNotNullExpressionValue(findViewById10, "findViewById(...)");
        this.textviewTotalVoucherValue = (TextView) findViewById10;
        View findViewById11 = view.findViewById(R.id.selector_phone_number);
        Intrinsics.checkNotNullExpressionValue(findViewById11, "findViewById(...)");
        this.selectorPhoneNumber = (CardView) findViewById11;
        View findViewById12 = view.findViewById(R.id.selector_contact);
        Intrinsics.checkNotNullExpressionValue(findViewById12, "findViewById(...)");
        (this.selectorContact = (CardView) findViewById12).setOnClickListener(new PrabayarClickListener(this, 0));
        CpPrabayarSelector selector = (CpPrabayarSelector) view.findViewById(R.id.prabayar_selector);
        // The selector is optional in the layout; without it, or without an activity and its
        // fragment manager, none of the selector's observers or listeners are registered.
        if (selector != null) {
            // Hidden here; nothing else in this method makes it visible.
            selector.setVisibility(View.GONE);
            selector.setPurchaseViewModel(getViewModel());
            FragmentActivity activity = getActivity();
            if (activity != null) {
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                if (supportFragmentManager != null) {
                    selector.fragmentManager = supportFragmentManager;
                    // One flag object is shared by the keyboard layout listener and the
                    // operatorList observer, so each sees the value the other sets.
                    Ref.BooleanRef listenerFlag = new Ref.BooleanRef();
                    ViewTreeObserver viewTreeObserver = selector.getViewTreeObserver();
                    if (viewTreeObserver != null) {
                        viewTreeObserver.addOnGlobalLayoutListener(new KeyboardVisibilityListener(selector, listenerFlag));
                    }
                    // Each observer reads the view model back from the selector instead of calling
                    // getViewModel().
                    PurchaseViewModel selectorViewModel = selector.purchaseViewModel;
                    if (selectorViewModel != null) {
                        LiveData isLoading = selectorViewModel.isLoading;
                        if (isLoading != null) {
                            PrabayarSelectorBinder binder = new PrabayarSelectorBinder(selector, 0);
                            // Tied to the view's lifecycle, so this observer goes with the view.
                            isLoading.observe(getViewLifecycleOwner(), new ObserverWrapper(binder, 5));
                        }
                    }
                    PurchaseViewModel selectorViewModel1 = selector.purchaseViewModel;
                    if (selectorViewModel1 != null) {
                        LiveData operatorList = selectorViewModel1.operatorList;
                        if (operatorList != null) {
                            StateObserver stateObserver = new StateObserver(selector, listenerFlag, this, 0);
                            // The owner here is the fragment, not its view, so this observer
                            // outlives the view until it is removed.
                            operatorList.observe(this, new ObserverWrapper(stateObserver, 5));
                        }
                    }
                    PurchaseViewModel selectorViewModel2 = selector.purchaseViewModel;
                    if (selectorViewModel2 != null) {
                        LiveData selectedOperators = selectorViewModel2.selectedOperators;
                        if (selectedOperators != null) {
                            PrabayarSelectorBinder binder = new PrabayarSelectorBinder(selector, 1);
                            selectedOperators.observe(getViewLifecycleOwner(), new ObserverWrapper(binder, 5));
                        }
                    }
                    // The adapter gets a separate PrabayarItemClickListener in onCreate.
                    selector.setOnItemClickListener(new PrabayarItemClickListener(this));
                }
            }
        }
        RelativeLayout linearLayout = (RelativeLayout) view.findViewById(R.id.layout_empty);
        // The shimmer loader and the empty layout both start GONE before the observer on
        // loadingState is registered.
        RelativeLayout shimmerContainer = (RelativeLayout) view.findViewById(R.id.container_shimmer);
        if (shimmerContainer != null) {
            ShimmerFrameLayout shimmer = (ShimmerFrameLayout) shimmerContainer.findViewById(R.id.loader);
            if (shimmer != null) {
                shimmer.setVisibility(View.GONE);
            }
            if (linearLayout != null) {
                linearLayout.setVisibility(View.GONE);
            }
            LiveData loading = getViewModel().loadingState;
            ShimmerObserver shimmerObserver = new ShimmerObserver(shimmerContainer, shimmer, linearLayout, this, 3);
            loading.observe(getViewLifecycleOwner(), new ObserverWrapper(shimmerObserver, 29));
        }
        // Registered whether or not the empty layout and the selector exist; the observer is
        // handed both, either of which may be null.
        LiveData isLoading = getViewModel().isLoading;
        StateObserver stateObserver = new StateObserver(linearLayout, selector, this);
        isLoading.observe(getViewLifecycleOwner(), new ObserverWrapper(stateObserver, 29));
        LiveData searchText = getViewModel().searchText;
        MultiCaseCallback callback = new MultiCaseCallback(22, this);
        searchText.observe(getViewLifecycleOwner(), new ObserverWrapper(callback, 29));
        String operatorName = getViewModel().operatorName;
        String lowerOperatorName = null;
        if (operatorName != null) {
            // Locale.ROOT keeps the lowercase result independent of the device language before the
            // 'listrik' test.
            lowerOperatorName = operatorName.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerOperatorName, "toLowerCase(...)");
        }
        // A name containing 'listrik' in any letter case switches the card to the customer-id
        // label, its own icon and click listener; any other name shows the account phone.
        if (lowerOperatorName != null && lowerOperatorName.contains("listrik")) {
            TextView textView = (TextView) view.findViewById(R.id.textview_phone_number);
            textView.setText(textView.getContext().getString(R.string.label_customer_id));
            ((CardView) view.findViewById(R.id.selector_phone_number)).setOnClickListener(new PrabayarClickListener(this, 1));
            ((ImageView) view.findViewById(R.id.icon_phone_number)).setImageResource(R.drawable.ic_pln);
        } else {
            TextView phoneText = (TextView) view.findViewById(R.id.textview_phone_number);
            // The check throws if userAccount was never assigned in onCreate.
            Account account = userAccount;
            if (account == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userInfo");
                throw null;
            }
            phoneText.setText(account.getPhone());
            Account phoneNumber = userAccount;
            if (phoneNumber == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userInfo");
                throw null;
            }
            Intrinsics.checkNotNull(category);
            CardView cardViewPhoneNumber = selectorPhoneNumber;
            if (cardViewPhoneNumber == null) {
                Intrinsics.throwUninitializedPropertyAccessException("selectorPhoneNumber");
                throw null;
            }
            // The listener keeps the Account object it was built with, so a later reassignment of
            // userAccount is not seen by it.
            cardViewPhoneNumber.setOnClickListener(new DispatchingClickListener(this, 16, phoneNumber));
            // The prefix watcher is added only when the category's withPrefix equals the
            // with_prefix_value string.
            if (Intrinsics.areEqual(category.getWithPrefix(), getString(R.string.with_prefix_value))) {
                TextInputEditText textInputEditText = destinationNumber;
                if (textInputEditText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("destinationNumber");
                    throw null;
                }
                textInputEditText.addTextChangedListener(new VoucherNumberWatcher(this, 0));
            }
            LiveData listPrabayar1 = getViewModel().operatorList;
            LifecycleOwner fragmentVoucherStatusBinding1 = getViewLifecycleOwner();
            BranchedLambda fragmentVoucherStatusBinding2 = new BranchedLambda(this, 13, category);
            // Observed with the view's lifecycle and given the parsed category.
            listPrabayar1.observe(fragmentVoucherStatusBinding1, new ObserverWrapper(fragmentVoucherStatusBinding2, 29));
        }
        // Runs in every mode, before the voucher layout is set up.
        fetchCategoryData();
        String mode = getViewModel().serialNumber;
        // Voucher injection screens: a single code or a range of codes
        if (mode != null && !StringsKt.isBlank(mode)) {
            String currentMode = getViewModel().serialNumber;
            if (currentMode == null) {
                currentMode = "";
            }
            // Only this exact text selects the single-code layout; any other non-blank
            // serialNumber gets the range layout with a first and a last code field and two scan
            // icons.
            if (currentMode.equals("Inject Voucher Satuan")) {
                CpInputEditText deductionText1 = targetNumberInput;
                if (deductionText1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("targetNumber");
                    throw null;
                }
                deductionText1.setHint("Masukkan Kode Voucher");
                CpInputEditText criteriaText1 = targetNumberSecondInput;
                if (criteriaText1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("targetNumberSecond");
                    throw null;
                }
                // Single-code mode has no second field and no second scan icon, but shows the
                // voucher button.
                criteriaText1.setVisibility(View.GONE);
                MaterialButton soValueText = buttonDetailVoucher;
                if (soValueText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("buttonDetailVoucher");
                    throw null;
                }
                soValueText.setVisibility(View.VISIBLE);
                ImageView scanBarcode = imageviewScanBarcode;
                if (scanBarcode == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imageviewScanBarcode");
                    throw null;
                }
                scanBarcode.setVisibility(View.VISIBLE);
                ImageView view1 = imageviewScanBarcodeSecond;
                if (view1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imageviewScanBarcodeSecond");
                    throw null;
                }
                view1.setVisibility(View.GONE);
            } else {
                CpInputEditText deductionText2 = targetNumberInput;
                if (deductionText2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("targetNumber");
                    throw null;
                }
                // Range mode shows both fields and both scan icons and hides the voucher button.
                deductionText2.setHint("Masukkan Kode Voucher Awal");
                CpInputEditText value = targetNumberSecondInput;
                if (value == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("targetNumberSecond");
                    throw null;
                }
                value.setHint("Masukkan Kode Voucher Akhir");
                CpInputEditText view3 = targetNumberSecondInput;
                if (view3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("targetNumberSecond");
                    throw null;
                }
                view3.setVisibility(View.VISIBLE);
                MaterialButton detailButton = buttonDetailVoucher;
                if (detailButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("buttonDetailVoucher");
                    throw null;
                }
                detailButton.setVisibility(View.GONE);
                ImageView scanBarcode = imageviewScanBarcode;
                if (scanBarcode == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imageviewScanBarcode");
                    throw null;
                }
                scanBarcode.setVisibility(View.VISIBLE);
                ImageView view4 = imageviewScanBarcodeSecond;
                if (view4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imageviewScanBarcodeSecond");
                    throw null;
                }
                view4.setVisibility(View.VISIBLE);
            }
            // Both modes then show the counter, hide the phone and contact cards, and route the
            // scan icons, the voucher button and the toolbar button to onClick.
            TextView totalVoucherLabel = textviewTotalVoucher;
            if (totalVoucherLabel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("textviewTotalVoucher");
                throw null;
            }
            totalVoucherLabel.setVisibility(View.VISIBLE);
            TextView totalVoucherValue = textviewTotalVoucherValue;
            if (totalVoucherValue == null) {
                Intrinsics.throwUninitializedPropertyAccessException("textviewTotalVoucherValue");
                throw null;
            }
            totalVoucherValue.setVisibility(View.VISIBLE);
            CardView transactionStatusIcon = selectorPhoneNumber;
            if (transactionStatusIcon == null) {
                Intrinsics.throwUninitializedPropertyAccessException("selectorPhoneNumber");
                throw null;
            }
            transactionStatusIcon.setVisibility(View.GONE);
            CardView tvSerialNumber = selectorContact;
            if (tvSerialNumber == null) {
                Intrinsics.throwUninitializedPropertyAccessException("selectorContact");
                throw null;
            }
            tvSerialNumber.setVisibility(View.GONE);
            ImageView ivSerialNumber = imageviewScanBarcode;
            if (ivSerialNumber == null) {
                Intrinsics.throwUninitializedPropertyAccessException("imageviewScanBarcode");
                throw null;
            }
            ivSerialNumber.setOnClickListener(this);
            ImageView ivTokenNumber = imageviewScanBarcodeSecond;
            if (ivTokenNumber == null) {
                Intrinsics.throwUninitializedPropertyAccessException("imageviewScanBarcodeSecond");
                throw null;
            }
            ivTokenNumber.setOnClickListener(this);
            MaterialButton tvTokenNumber = buttonDetailVoucher;
            if (tvTokenNumber == null) {
                Intrinsics.throwUninitializedPropertyAccessException("buttonDetailVoucher");
                throw null;
            }
            tvTokenNumber.setOnClickListener(this);
            ImageButton tvStatusTransaction = toolbarMoreButton;
            if (tvStatusTransaction == null) {
                Intrinsics.throwUninitializedPropertyAccessException("toolbarMore");
                throw null;
            }
            tvStatusTransaction.setOnClickListener(this);
            ImageButton destinationNum = toolbarMoreButton;
            if (destinationNum == null) {
                Intrinsics.throwUninitializedPropertyAccessException("toolbarMore");
                throw null;
            }
            destinationNum.setVisibility(View.VISIBLE);
            ImageButton pulsaAmountTv = toolbarMoreButton;
            if (pulsaAmountTv == null) {
                Intrinsics.throwUninitializedPropertyAccessException("toolbarMore");
                throw null;
            }
            // The toolbar button is shown with the help icon in these modes; onClick sends it to
            // panduanFragment.
            pulsaAmountTv.setImageResource(R.drawable.ic_help);
            TextInputEditText dateTv = destinationNumber;
            if (dateTv == null) {
                Intrinsics.throwUninitializedPropertyAccessException("destinationNumber");
                throw null;
            }
            // The first field's watcher receives the mode text; the second field gets
            // VoucherNumberWatcher.
            dateTv.addTextChangedListener(new InputWatcher(currentMode, 3, this));
            TextInputEditText countdownTimer = destinationNumberSecond;
            if (countdownTimer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("destinationNumberSecond");
                throw null;
            }
            countdownTimer.addTextChangedListener(new VoucherNumberWatcher(this, 1));
            // Both result listeners are tied to the view's lifecycle, so they are dropped when
            // that view is destroyed and registered again for each new view.
            getParentFragmentManager().setFragmentResultListener("voucher", getViewLifecycleOwner(), new PrabayarResultListener(this, 0));
            getParentFragmentManager().setFragmentResultListener("barcode", getViewLifecycleOwner(), new PrabayarResultListener(this, 1));
            // Because vouchers survives view recreation, a non-empty list is shown again in
            // single-code mode after coming back from another screen; in range mode, or when it is
            // null or empty, it starts over as a new list.
            Collection collection = vouchers;
            if (collection != null && !collection.isEmpty() && "Inject Voucher Satuan".equals(currentMode)) {
                showVouchers(vouchers);
            } else {
                vouchers = new ArrayList();
            }
        }
        Intrinsics.checkNotNull(category);
        // A non-empty regex sets both the input type and a RegexInputFilter; with no regex the
        // field only gets a numeric decimal input type and no filter is set here.
        String regex = category.getRegex();
        // Default kept when regex_type is empty.
        int inputType = 8194;
        if (regex != null && regex.length() != 0) {
            String discountText = category.getRegex_type();
            TextInputEditText subTotal1;
            if (discountText != null && discountText.length() != 0) {
                subTotal1 = destinationNumber;
                if (subTotal1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("destinationNumber");
                    throw null;
                }
                // regex_type must be an integer string, otherwise Integer.parseInt throws
                // NumberFormatException; 0x2000 is OR-ed onto the parsed value.
                inputType = Integer.parseInt(category.getRegex_type()) | 0x2000;
            } else {
                subTotal1 = destinationNumber;
                if (subTotal1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("destinationNumber");
                    throw null;
                }
            }
            subTotal1.setInputType(inputType);
            String fees = category.getRegex();
            TextInputEditText filteredInput = destinationNumber;
            if (filteredInput == null) {
                Intrinsics.throwUninitializedPropertyAccessException("destinationNumber");
                throw null;
            }
            // setFilters replaces any filters the field had with this single one.
            filteredInput.setFilters(new InputFilter[]{new RegexInputFilter(fees)});
        } else {
            TextInputEditText textView = destinationNumber;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("destinationNumber");
                throw null;
            }
            textView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
    }

    /**
     * Requests the operator list once: builds a JSON body with prefix from searchQuery and
     * category_id from productName and launches FetchOperatorsCoroutine in the view model's scope,
     * so the request is not tied to the fragment's view and is cancelled only when the view model
     * is cleared.
     */
    public final void fetchCategoryData() {
        if (!isDataRequested) {
            isDataRequested = true;
            JsonObject params = new JsonObject();
            params.addProperty("prefix", getViewModel().searchQuery);
            params.addProperty("category_id", getViewModel().productName);
            PurchaseViewModel viewModel = getViewModel();
            SharedViewModel vm = getSharedViewModel();
            viewModel.getClass();
            // Throws before the launch if the shared view model is null, and isDataRequested is
            // already true by then.
            Intrinsics.checkNotNullParameter(vm, "sharedViewModel");
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FetchOperatorsCoroutine(viewModel, vm, params, null));
        }
    }

    public final PurchaseViewModel getViewModel() {
        // The first call creates the view model through the Lazy; later calls return the cached
        // instance.
        return (PurchaseViewModel) viewModel.getValue();
    }

    /**
     * Renders a voucher list into the destination field, the scan icon, the voucher button and the
     * counter. More than one entry shows the first code followed by ',+lainnya...' and locks the
     * field and the scan icon under the edit icon; zero entries, one entry or null show that code
     * or an empty field, with both unlocked under the add icon. Example: three vouchers whose
     * first code is '007' give '007,+lainnya...' and '3/10'.
     */
    public final void showVouchers(ArrayList list) {
        try {
            if ((list != null ? list.size() : 0) > 1) {
                TextInputEditText editText = destinationNumber;
                if (editText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("destinationNumber");
                    throw null;
                }
                Voucher voucher;
                String serial_number;
                if (list != null && (voucher = (Voucher) CollectionsKt.firstOrNull(list)) != null) {
                    serial_number = voucher.getSerial_number();
                } else {
                    serial_number = null;
                }
                // A first voucher with a null serial number prints as 'null' here through string
                // concatenation.
                editText.setText(serial_number + ",+lainnya...");
                TextInputEditText editText36 = destinationNumber;
                if (editText36 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("destinationNumber");
                    throw null;
                }
                // The field and the scan icon stay disabled while more than one voucher is held;
                // the other branch enables them again.
                editText36.setEnabled(false);
                TextInputEditText editText45 = destinationNumber;
                if (editText45 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("destinationNumber");
                    throw null;
                }
                editText45.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_disabled));
                ImageView scanBarcode = imageviewScanBarcode;
                if (scanBarcode == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imageviewScanBarcode");
                    throw null;
                }
                scanBarcode.setEnabled(false);
                MaterialButton detailButton = buttonDetailVoucher;
                if (detailButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("buttonDetailVoucher");
                    throw null;
                }
                detailButton.setText(getString(R.string.btn_edit_voucher));
                setButtonIcon(R.drawable.ic_edit_voucher);
            } else {
                TextInputEditText editText = destinationNumber;
                if (editText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("destinationNumber");
                    throw null;
                }
                Voucher voucher;
                String serial_number;
                if (list != null && (voucher = (Voucher) CollectionsKt.firstOrNull(list)) != null) {
                    serial_number = voucher.getSerial_number();
                } else {
                    serial_number = null;
                }
                // With no first voucher this passes null, which TextView shows as empty text.
                editText.setText(serial_number);
                TextInputEditText editText36 = destinationNumber;
                if (editText36 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("destinationNumber");
                    throw null;
                }
                editText36.setEnabled(true);
                TextInputEditText editText45 = destinationNumber;
                if (editText45 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("destinationNumber");
                    throw null;
                }
                editText45.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_default));
                ImageView scanBarcode = imageviewScanBarcode;
                if (scanBarcode == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imageviewScanBarcode");
                    throw null;
                }
                scanBarcode.setEnabled(true);
                MaterialButton detailButton = buttonDetailVoucher;
                if (detailButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("buttonDetailVoucher");
                    throw null;
                }
                detailButton.setText(getString(R.string.btn_add_voucher));
                setButtonIcon(R.drawable.ic_add_voucher);
            }
        } catch (Exception e) {
            TextInputEditText view2 = destinationNumber;
            if (view2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("destinationNumber");
                throw null;
            }
            view2.setEnabled(true);
            TextInputEditText view3 = destinationNumber;
            if (view3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("destinationNumber");
                throw null;
            }
            view3.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_default));
            ImageView scanBarcode = imageviewScanBarcode;
            if (scanBarcode == null) {
                Intrinsics.throwUninitializedPropertyAccessException("imageviewScanBarcode");
                throw null;
            }
            scanBarcode.setEnabled(true);
            MaterialButton detailButton = buttonDetailVoucher;
            if (detailButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("buttonDetailVoucher");
                throw null;
            }
            detailButton.setText(getString(R.string.btn_add_voucher));
            setButtonIcon(R.drawable.ic_add_voucher);
        }
        TextView totalValue = textviewTotalVoucherValue;
        if (totalValue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textviewTotalVoucherValue");
            throw null;
        }
        // The counter is set on every path, including after the catch; null counts as 0 and gives
        // '0/10'. The 10 matches the most entries generateVoucherRange builds.
        totalValue.setText((list != null ? list.size() : 0) + "/10");
    }

    /**
     * Applies the drawable, gravity 2 and a padding from icon_padding_voucher to the voucher
     * button; needs the view bound and the fragment attached, since requireContext() throws
     * IllegalStateException otherwise.
     */
    public final void setButtonIcon(int iconRes) {
        MaterialButton button = buttonDetailVoucher;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("buttonDetailVoucher");
            throw null;
        }
        button.setIcon(ContextCompat.getDrawable(requireContext(), iconRes));
        MaterialButton button1 = buttonDetailVoucher;
        if (button1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("buttonDetailVoucher");
            throw null;
        }
        button1.setIconGravity(2);
        MaterialButton exception = buttonDetailVoucher;
        if (exception == null) {
            Intrinsics.throwUninitializedPropertyAccessException("buttonDetailVoucher");
            throw null;
        }
        exception.setIconPadding(getResources().getDimensionPixelSize(R.dimen.icon_padding_voucher));
    }

    /**
     * Routes clicks by comparing v with the bound views in order: first scan icon, second scan
     * icon, voucher button, toolbar button. Each comparison first checks that its field is bound,
     * so an unbound field throws before later ones are tried; a view that matches none returns
     * without action.
     */
    @Override
    public final void onClick(View v) {
        ImageView operatorBinding = imageviewScanBarcode;
        if (operatorBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageviewScanBarcode");
            throw null;
        }
        NavController navigator;
        Bundle path;
        if (Intrinsics.areEqual(v, operatorBinding)) {
            navigator = NavHostFragment.findNavController(this);
            // Both scan icons open the same scan destination; the value 'nilai_awal' or
            // 'nilai_akhir' in the bundle tells that screen which icon was pressed.
            path = BundleKt.bundleOf(new Pair("value", "nilai_awal"));
        } else {
            ImageView path4 = imageviewScanBarcodeSecond;
            if (path4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("imageviewScanBarcodeSecond");
                throw null;
            }
            if (!Intrinsics.areEqual(v, path4)) {
                MaterialButton detailButton = buttonDetailVoucher;
                if (detailButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("buttonDetailVoucher");
                    throw null;
                }
                if (Intrinsics.areEqual(v, detailButton)) {
                    NavController path2 = NavHostFragment.findNavController(this);
                    TextInputEditText destination = destinationNumber;
                    if (destination == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("destinationNumber");
                        throw null;
                    }
                    String controlsContainer = String.valueOf(destination.getText());
                    Pair serialItem = new Pair("serial_number", controlsContainer);
                    ArrayList data = vouchers;
                    Pair voucherItem = new Pair("data_voucher", data);
                    String str = getViewModel().serialNumber;
                    // Sends the field text, the current vouchers list and the mode under 'from' to
                    // the voucher management destination.
                    path2.navigate(R.id.action_purchasePrabayarFragment_to_manageVoucherFragment, BundleKt.bundleOf(serialItem, voucherItem, new Pair("from", str)));
                    // After navigating, a null or empty vouchers is replaced by a new list; the
                    // bundle already built keeps the earlier reference, which may be null.
                    Collection collection = vouchers;
                    if (collection != null && !collection.isEmpty()) {
                        return;
                    }
                    vouchers = new ArrayList();
                    return;
                }
                ImageButton button = toolbarMoreButton;
                if (button == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("toolbarMore");
                    throw null;
                }
                if (Intrinsics.areEqual(v, button)) {
                    NavController path3 = NavHostFragment.findNavController(this);
                    String from = getViewModel().serialNumber;
                    // Passes the mode under 'from', the same key the voucher button uses.
                    path3.navigate(R.id.panduanFragment, BundleKt.bundleOf(new Pair("from", from)));
                }
                return;
            }
            navigator = NavHostFragment.findNavController(this);
            path = BundleKt.bundleOf(new Pair("value", "nilai_akhir"));
        }
        // Reached only from the two scan icon cases, with the bundle chosen above.
        navigator.navigate(R.id.scanBarcodeFragment, path);
    }

    /**
     * Prepares state that outlives the view: the account, the loading sheet, the contact sheet and
     * the adapter. Runs before onCreateView and onViewCreated, so the adapter exists when it is
     * attached and userAccount is set when the phone card reads it.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("param1");
            arguments.getString("param2");
        }
        Account account;
        // An account JSON held by the shared view model takes priority; otherwise the account is
        // read from AccountRepository.
        if (getSharedViewModel().destinationNumber != null) {
            Object inject = new JsonMapper().fromJson(Account.class, getSharedViewModel().destinationNumber);
            // A JSON that parses to null fails this check and throws.
            Intrinsics.checkNotNullExpressionValue(inject, "fromJson(...)");
            account = (Account) inject;
        } else {
            KeyValueStore store = SessionPreferences.store;
            account = AccountRepository.getAccount();
        }
        userAccount = account;
        loadingSheet = new LoadingSheet(requireContext());
        contactPicker = new PurchaseBottomSheet(requireContext());
        (adapter = new HomeMultiAdapter(getViewModel())).extra = new PrabayarItemClickListener(this);
        PurchaseBottomSheet bottomSheet = contactPicker;
        if (bottomSheet != null) {
            // The callback is given the fragment.
            bottomSheet.eventCallback = new ActivityEventCallback(this);
            // The buy button reports to the same callback.
            bottomSheet.itemListener = bottomSheet.eventCallback;
        }
    }

    /**
     * Inflates without attaching to the container, as a fragment's view must be, and sets the
     * adapter from onCreate on the RecyclerView, so each new view reuses the same adapter
     * instance.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_purchase_prabayar, container, false);
        ((RecyclerView) view.findViewById(R.id.rv_items)).setAdapter(adapter);
        return view;
    }

    /**
     * Removes observers registered with this fragment as owner. The view's own observers go with
     * the view.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // removeObservers(this) only drops observers whose owner is the fragment itself; observers
        // registered with getViewLifecycleOwner() are not matched by it.
        getViewModel().operatorList.removeObservers(this);
        getViewModel().operatorSelection.removeObservers(this);
        getViewModel().isLoading.removeObservers(this);
        getViewModel().loadingState.removeObservers(this);
    }
}
