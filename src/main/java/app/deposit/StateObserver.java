/*
 * Turns LiveData emissions and UI events into view updates for several screens: purchase
 * selectors, list pickers, commission, downline and withdrawal tabs, information, transfer
 * history, PIN entry, home purchases and sign-in verification. One Function1 instance holds three
 * untyped targets and an integer kind, and invoke() casts the targets to whatever the chosen body
 * needs. Most bodies read a loading flag or a list and toggle shimmer, empty-state and content
 * views by reading the matching list back out of the fragment's view model. The PIN bodies keep
 * their flow state in the view model's mode and pin fields, so successive emissions move through
 * first entry, confirmation and submit. Every body returns Unit.INSTANCE or throws.
 */
package app.deposit;

import app.click.StatusDialogFragment;

import app.click.ActionCallback;
import app.click.LoadingSheet;

import app.adapter.SelectableAdapter;

import app.downline.CommissionTabFragment;
import app.downline.WithdrawalTabFragment;
import app.downline.DownlineListFragment;
import downline.DownlineViewModel;


import app.purchase.prabayar.PurchaseViewModel;

import sign.VerifyMethodRepository;
import sign.VerifyMethodSender;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavBackStackEntry;

import kotlin.Unit;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textfield.TextInputLayout;

import id.lanmerio.whitelabel.component.CpPascabayarSelector;
import id.lanmerio.whitelabel.component.CpPrabayarSelector;
import id.lanmerio.whitelabel.model.HomeProduct;
import id.lanmerio.whitelabel.model.HomeProductGroup;
import id.lanmerio.whitelabel.modelnetwork.VerifyMethod;
import id.lanmerio.whitelabel.view.account.AccountPinSetFragment;
import id.lanmerio.whitelabel.view.mainmenu.HomeFragment;
import id.lanmerio.whitelabel.view.mainmenu.InformationFragment;
import id.lanmerio.whitelabel.view.purchase.PurchasePascabayarFragment;
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment;
import id.lanmerio.whitelabel.view.sign.SignPinFragment;
import id.lanmerio.whitelabel.view.sign.SignVerifyMethodFragment;
import id.lanmerio.whitelabel.view.transfer.TransferHistoryFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import navinternal.FragmentNavigator;
import id.lanmerio.whitelabel.R;

/**
 * Lambda is built with arity 1, matching the single argument invoke() takes; all targets are final
 * and fixed at construction, so one instance always updates the same views.
 */
public final class StateObserver extends Lambda implements Function1 {
    // Selects which of the observer bodies in invoke() runs
    public final int kind;
    /**
     * Its role depends on kind: the BooleanRef in kind 0, a search TextInputLayout in 1 and 2, the
     * Fragment in 3, the title TextView in 4 and 12, a ShimmerFrameLayout in 5 to 7 and the
     * default, a CardView in 9, the pascabayar selector in 10, a RelativeLayout in 11, the product
     * group in 8 and the clicked View in 13.
     */
    public final Object firstTarget;
    /**
     * Usually the owner whose state is changed: the prabayar selector in kind 0, an ActionCallback
     * in 1 and 2, the FragmentNavigator in 3, the PIN fragments in 4 and 12, HomeFragment in 8 and
     * the verify fragment in 13; in 5 to 7 and the default it is the empty-state view, in 9 a
     * shimmer and in 10 an empty card.
     */
    public final Object secondTarget;
    /**
     * Usually where fresh data is read: the fragment whose view model list is checked in 5 to 7, 9
     * to 11 and the default, the NavBackStackEntry in 3, the second prompt TextView in 4 and 12, a
     * LottieAnimationView in 1 and 2, the HomeProduct in 8 and a String passed to the sender in
     * 13.
     */
    public final Object thirdTarget;
    /**
     * The first argument is stored in secondTarget and the second in firstTarget, so callers must
     * pass them in that swapped order; a mismatch only shows later as a ClassCastException inside
     * invoke().
     */
    public StateObserver(Object o, Object o1, Object o2, int i) {
        super(1);
        kind = i;
        secondTarget = o;
        firstTarget = o1;
        thirdTarget = o2;
    }

    /**
     * Builds the kind 11 observer; here the arguments map straight onto first, second and third
     * target, unlike the general constructor.
     */
    public StateObserver(RelativeLayout layout, CpPrabayarSelector selector, PurchasePrabayarFragment fragment) {
        super(1);
        kind = 11;
        firstTarget = layout;
        secondTarget = selector;
        thirdTarget = fragment;
    }
/**
 * The body is picked by kind; any kind other than 0 to 13 runs the default transfer history body.
 * The emitted value is cast first, so a value of the wrong type throws ClassCastException before
 * any view changes.
 */
@Override public final Object invoke(Object o) {
        switch (kind) {
        case 0: {
            // An empty list hides the selector only when the view model exists and its isLoading
            // value is exactly false; with a null view model, a null LiveData, or loading true or
            // unset, an empty list changes nothing.
            List list = (List) o;
                    if (list.isEmpty()) {
                        PurchaseViewModel viewModel = ((CpPrabayarSelector) secondTarget).getPurchaseViewModel();
                        LiveData loading;
                        boolean isIdle = false;
                        // loading is assigned inside the condition, so getValue() is called only
                        // after both null checks pass.
                        if (viewModel != null && (loading = viewModel.isLoading) != null) {
                            isIdle = Intrinsics.areEqual(loading.getValue(), Boolean.FALSE);
                        }
                        // The click listener is cleared before hiding, so the hidden selector
                        // keeps no handler from an earlier list.
                        if (isIdle) {
                            ((CpPrabayarSelector) secondTarget).setOnClickListener(null);
                            ((CpPrabayarSelector) secondTarget).setVisibility(View.GONE);
                            return Unit.INSTANCE;
                        }
                    }
                    // A non-empty list swaps the shimmer for the content and operator icon, then
                    // installs a fresh ActionClickListener with the shared BooleanRef and the
                    // fragment; each non-empty emission replaces the previous listener.
                    if (!list.isEmpty()) {
                        // findViewById returns null when the id is missing from the selector's
                        // layout, so each view is changed only if found.
                        ConstraintLayout constraintLayout = (ConstraintLayout) ((CpPrabayarSelector) secondTarget).findViewById(R.id.contentContainer);
                        if (constraintLayout != null) {
                            constraintLayout.setVisibility(View.VISIBLE);
                        }
                        ImageView imageView = (ImageView) ((CpPrabayarSelector) secondTarget).findViewById(R.id.ivOperator);
                        if (imageView != null) {
                            imageView.setVisibility(View.VISIBLE);
                        }
                        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) ((CpPrabayarSelector) secondTarget).findViewById(R.id.shimmerView);
                        if (shimmerFrameLayout != null) {
                            shimmerFrameLayout.setVisibility(View.GONE);
                        }
                        ((CpPrabayarSelector) secondTarget).setOnClickListener(new ActionClickListener((CpPrabayarSelector) secondTarget, (kotlin.jvm.internal.Ref.BooleanRef) firstTarget, (PurchasePrabayarFragment) thirdTarget, 0));
                    }
                    return Unit.INSTANCE;
        }
        case 1: {
            List list2 = (List) o;
            // items is filled only while it is still empty, so later emissions do not append
            // duplicates; an empty first list leaves it empty until a list with entries arrives.
            // The adapter below still gets every new list.
            if (((ActionCallback) secondTarget).items.isEmpty()) {
                ((ActionCallback) secondTarget).items.addAll(list2);
            }
            // The search field starts hidden on each emission and is shown again only for more
            // than 20 entries: 21 entries show it, 20 keep it hidden.
            TextInputLayout textInputLayout = (TextInputLayout) firstTarget;
            if (textInputLayout != null) {
                textInputLayout.setVisibility(View.GONE);
            }
            // From here list2 must be non-null; a null emission throws before the Lottie view or
            // adapter is touched.
            Intrinsics.checkNotNull(list2);
            if (!list2.isEmpty()) {
                // The animation is hidden once data exists; for an empty list it keeps whatever
                // visibility it had.
                LottieAnimationView lottieAnimationView = (LottieAnimationView) thirdTarget;
                if (lottieAnimationView != null) {
                    lottieAnimationView.setVisibility(View.GONE);
                }
                if (list2.size() > 20 && textInputLayout != null) {
                    textInputLayout.setVisibility(View.VISIBLE);
                }
            }

            // The adapter may not be set yet; then only items holds the data.
            SelectableAdapter es2 = (SelectableAdapter) ((ActionCallback) secondTarget).adapter;
            if (es2 != null) {
                es2.updateItems(list2);
            }
            return Unit.INSTANCE;
        }
        case 2: {
            List list6 = (List) o;
            // Same flow as kind 1, but a null list passes the visibility step and throws only at
            // the first-fill addAll or at the adapter update.
            if (((ActionCallback) secondTarget).items.isEmpty()) {
                ArrayList arrayList8 = ((ActionCallback) secondTarget).items;
                Intrinsics.checkNotNull(list6);
                arrayList8.addAll(list6);
            }
            TextInputLayout textInputLayout3 = (TextInputLayout) firstTarget;
            if (textInputLayout3 != null) {
                textInputLayout3.setVisibility(View.GONE);
            }
            // The null check here lets a null list skip the Lottie and search field changes
            // instead of throwing.
            if (list6 != null && !list6.isEmpty()) {
                LottieAnimationView lottieAnimationView3 = (LottieAnimationView) thirdTarget;
                if (lottieAnimationView3 != null) {
                    lottieAnimationView3.setVisibility(View.GONE);
                }
                if (list6.size() > 20 && textInputLayout3 != null) {
                    textInputLayout3.setVisibility(View.VISIBLE);
                }
            }
            SelectableAdapter es4 = (SelectableAdapter) ((ActionCallback) secondTarget).adapter;
            if (es4 != null) {
                Intrinsics.checkNotNull(list6);
                es4.updateItems(list6);
            }
            return Unit.INSTANCE;
        }
        case 3: {
            // Attaches the navigator's view observer to the fragment's view lifecycle, unless a
            // pending operation for this fragment's tag is still queued.
            LifecycleOwner owner = (LifecycleOwner) o;
                    ArrayList arrayList = ((FragmentNavigator) secondTarget).pendingOps;
                    boolean z = false;
                    // Scans pendingOps, whose entries are Pairs; z becomes true when a pair's
                    // first element equals the fragment's tag, and the loop stops at the first
                    // match.
                    if (!(arrayList instanceof Collection) || !arrayList.isEmpty()) {
                        Iterator it = arrayList.iterator();
                        while (it.hasNext()) {
                            if (Intrinsics.areEqual(((kotlin.Pair) it.next()).getFirst(), ((Fragment) firstTarget).getTag())) {
                                z = true;
                                break;
                            }
                        }
                    }
                    // A null owner or a queued operation for this tag means no observer is
                    // attached.
                    if (owner != null && !z) {
                        LifecycleOwner viewOwner = ((Fragment) firstTarget).getViewLifecycleOwner();
                        viewOwner.getLifecycle();
                        Lifecycle lifecycle = viewOwner.getLifecycle();
                        // State order is DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED, so
                        // CREATED or later passes and DESTROYED or INITIALIZED do not.
                        if (lifecycle.getCurrentState().compareTo(Lifecycle.State.CREATED) >= 0) {
                            // fragmentViewObserver is a function that builds the LifecycleObserver
                            // for the given back stack entry.
                            lifecycle.addObserver((LifecycleObserver) ((FragmentNavigator) secondTarget).fragmentViewObserver.invoke((NavBackStackEntry) thirdTarget));
                        }
                    }
                    return Unit.INSTANCE;
        }
        case 4: {
            ((Boolean) o).getClass();
                    // Joins the six digit fields in order 1 to 6, so digits 1, 2, 3, 4, 5, 6 give
                    // "123456". A field not yet set throws UninitializedPropertyAccessException
                    // before the mode is checked.
                    StringBuilder sb = new StringBuilder();
                    EditText editText = ((AccountPinSetFragment) secondTarget).editTextNumber1;
                    if (editText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editTextNumber1");
                        throw null;
                    }
                    sb.append(editText.getText());
                    EditText editText2 = ((AccountPinSetFragment) secondTarget).editTextNumber2;
                    if (editText2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editTextNumber2");
                        throw null;
                    }
                    sb.append(editText2.getText());
                    EditText editText3 = ((AccountPinSetFragment) secondTarget).editTextNumber3;
                    if (editText3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editTextNumber3");
                        throw null;
                    }
                    sb.append(editText3.getText());
                    EditText editText4 = ((AccountPinSetFragment) secondTarget).editTextNumber4;
                    if (editText4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editTextNumber4");
                        throw null;
                    }
                    sb.append(editText4.getText());
                    EditText editText5 = ((AccountPinSetFragment) secondTarget).editTextNumber5;
                    if (editText5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editTextNumber5");
                        throw null;
                    }
                    sb.append(editText5.getText());
                    EditText editText6 = ((AccountPinSetFragment) secondTarget).editTextNumber6;
                    if (editText6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editTextNumber6");
                        throw null;
                    }
                    sb.append(editText6.getText());
                    String sb2 = sb.toString();
                    // In reset-confirm the entry is stored as the first PIN, both prompts switch
                    // to the confirmation text, mode moves to reset and the fields are cleared, so
                    // the next emission is compared with the stored PIN.
                    if (Intrinsics.areEqual(((AccountPinSetFragment) secondTarget).getViewModel().mode, "reset-confirm")) {
                        ((AccountPinSetFragment) secondTarget).getViewModel().pin = sb2;
                        TextView textView = (TextView) firstTarget;
                        AccountPinSetFragment accountPinSetFragment = (AccountPinSetFragment) secondTarget;
                        textView.setText(accountPinSetFragment.getString(R.string.message_confirm_pin_1));
                        TextView textView2 = (TextView) thirdTarget;
                        AccountPinSetFragment accountPinSetFragment2 = (AccountPinSetFragment) secondTarget;
                        textView2.setText(accountPinSetFragment2.getString(R.string.message_confirm_pin_2));
                        // This repeats the outer test and still holds, since mode has not changed
                        // since that check.
                        if (Intrinsics.areEqual(((AccountPinSetFragment) secondTarget).getViewModel().mode, "reset-confirm")) {
                            ((AccountPinSetFragment) secondTarget).getViewModel().mode = "reset";
                            TextView appCompatEditText = ((AccountPinSetFragment) secondTarget).editTextNumber1;
                            if (appCompatEditText != null) {
                                appCompatEditText.setText("");
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("editTextNumber1");
                                throw null;
                            }
                            TextView appCompatEditText2 = ((AccountPinSetFragment) secondTarget).editTextNumber2;
                            if (appCompatEditText2 != null) {
                                appCompatEditText2.setText("");
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("editTextNumber2");
                                throw null;
                            }
                            TextView appCompatEditText3 = ((AccountPinSetFragment) secondTarget).editTextNumber3;
                            if (appCompatEditText3 != null) {
                                appCompatEditText3.setText("");
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("editTextNumber3");
                                throw null;
                            }
                            TextView appCompatEditText4 = ((AccountPinSetFragment) secondTarget).editTextNumber4;
                            if (appCompatEditText4 != null) {
                                appCompatEditText4.setText("");
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("editTextNumber4");
                                throw null;
                            }
                            TextView appCompatEditText5 = ((AccountPinSetFragment) secondTarget).editTextNumber5;
                            if (appCompatEditText5 != null) {
                                appCompatEditText5.setText("");
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("editTextNumber5");
                                throw null;
                            }
                            TextView appCompatEditText6 = ((AccountPinSetFragment) secondTarget).editTextNumber6;
                            if (appCompatEditText6 != null) {
                                appCompatEditText6.setText("");
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("editTextNumber6");
                                throw null;
                            }
                            // Focus goes back to the first digit so entry restarts at the left.
                            View appCompatEditText7 = ((AccountPinSetFragment) secondTarget).editTextNumber1;
                            if (appCompatEditText7 != null) {
                                appCompatEditText7.requestFocus();
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("editTextNumber1");
                                throw null;
                            }
                        }
                    } else if (!Intrinsics.areEqual(((AccountPinSetFragment) secondTarget).getViewModel().mode, "reset") || Intrinsics.areEqual(((AccountPinSetFragment) secondTarget).getViewModel().pin, sb2)) {
                        AccountPinSetFragment.submitPin((AccountPinSetFragment) secondTarget, sb2);
                    } else {
                        Fragment sheetFragment = ((AccountPinSetFragment) secondTarget).loadingSheet;
                        // The status sheet is shown only when it exists and isAdded() is false, so
                        // an already shown sheet is not shown again.
                        if (sheetFragment != null && !sheetFragment.isAdded()) {
                            // showStatus fills the sheet with a failure title, the mismatch
                            // message and the error type; show() then attaches it under the
                            // sheet_loading tag.
                            LoadingSheet loadingSheet = ((AccountPinSetFragment) secondTarget).loadingSheet;
                            if (loadingSheet != null) {
                                StatusDialogFragment.showStatus(loadingSheet, "Gagal", "Konfirmasi Pin tidak cocok dengan Pin sebelumnya!", "error");
                            }
                            DialogFragment sheetDialog = ((AccountPinSetFragment) secondTarget).loadingSheet;
                            if (sheetDialog != null) {
                                sheetDialog.show(((AccountPinSetFragment) secondTarget).requireActivity().getSupportFragmentManager(), "sheet_loading");
                            }
                        }
                    }
                    return Unit.INSTANCE;
        }
        case 5: {
            // Commission tab loading flag: true hides the empty view and shows the shimmer; false
            // hides the shimmer and shows the empty view only if downlineItems is null or empty. A
            // null flag throws at the check.
            Boolean bool = (Boolean) o;
            Boolean bool2 = bool;
                    Intrinsics.checkNotNull(bool2);
                    boolean booleanValue = bool2.booleanValue();
                    ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) firstTarget;
                    View view = (View) secondTarget;
                    if (booleanValue) {
                        view.setVisibility(View.GONE);
                        shimmerFrameLayout.setVisibility(View.VISIBLE);
                    } else {
                        shimmerFrameLayout.setVisibility(View.GONE);
                        ArrayList arrayList = ((CommissionTabFragment) thirdTarget).getViewModel().downlineItems.getValue();
                        // A null list counts as size 0, so the empty view is shown.
                        if ((arrayList != null ? arrayList.size() : 0) > 0) {
                            view.setVisibility(View.GONE);
                        } else {
                            view.setVisibility(View.VISIBLE);
                        }
                    }
                    return Unit.INSTANCE;
        }
        case 6: {
            // Same rule as kind 5, with the empty view driven by the downlines list from the
            // lazily created DownlineViewModel.
            Boolean bool3 = (Boolean) o;
            Boolean bool4 = bool3;
                    Intrinsics.checkNotNull(bool4);
                    boolean booleanValue2 = bool4.booleanValue();
                    ShimmerFrameLayout shimmerFrameLayout2 = (ShimmerFrameLayout) firstTarget;
                    View view2 = (View) secondTarget;
                    if (booleanValue2) {
                        view2.setVisibility(View.GONE);
                        shimmerFrameLayout2.setVisibility(View.VISIBLE);
                    } else {
                        shimmerFrameLayout2.setVisibility(View.GONE);
                        ArrayList arrayList2 = ((DownlineViewModel) ((DownlineListFragment) thirdTarget).viewModelLazy.getValue()).downlines.getValue();
                        if ((arrayList2 != null ? arrayList2.size() : 0) > 0) {
                            view2.setVisibility(View.GONE);
                        } else {
                            view2.setVisibility(View.VISIBLE);
                        }
                    }
                    return Unit.INSTANCE;
        }
        case 7: {
            // Same rule as kind 5, with the empty view driven by downlineHistory from the lazily
            // created DownlineViewModel.
            Boolean bool5 = (Boolean) o;
            Boolean bool6 = bool5;
                    Intrinsics.checkNotNull(bool6);
                    boolean booleanValue3 = bool6.booleanValue();
                    ShimmerFrameLayout shimmerFrameLayout3 = (ShimmerFrameLayout) firstTarget;
                    View view3 = (View) secondTarget;
                    if (booleanValue3) {
                        view3.setVisibility(View.GONE);
                        shimmerFrameLayout3.setVisibility(View.VISIBLE);
                    } else {
                        shimmerFrameLayout3.setVisibility(View.GONE);
                        ArrayList arrayList3 = ((DownlineViewModel) ((WithdrawalTabFragment) thirdTarget).viewModelLazy.getValue()).downlineHistory.getValue();
                        if ((arrayList3 != null ? arrayList3.size() : 0) > 0) {
                            view3.setVisibility(View.GONE);
                        } else {
                            view3.setVisibility(View.VISIBLE);
                        }
                    }
                    return Unit.INSTANCE;
        }
        case 8: {
            // The chosen type picks the purchase variant: only the exact text Inject Voucher
            // Satuan opens that variant, and any other value opens the Inject Voucher Berurutan
            // one. A null type throws before anything opens.
            String type = (String) o;
                    Intrinsics.checkNotNullParameter(type, "type");
                    if (type.equals("Inject Voucher Satuan")) {
                        ((HomeFragment) secondTarget).openPurchase((HomeProductGroup) firstTarget, (HomeProduct) thirdTarget, "Inject Voucher Satuan");
                        // The transfer sheet is dismissed after openPurchase returns; a null sheet
                        // is skipped.
                        DialogFragment transferSheet = ((HomeFragment) secondTarget).transferSheet;
                        if (transferSheet != null) {
                            transferSheet.dismiss();
                        }
                    } else {
                        ((HomeFragment) secondTarget).openPurchase((HomeProductGroup) firstTarget, (HomeProduct) thirdTarget, "Inject Voucher Berurutan");
                        DialogFragment openTransferSheet = ((HomeFragment) secondTarget).transferSheet;
                        if (openTransferSheet != null) {
                            openTransferSheet.dismiss();
                        }
                    }
                    return Unit.INSTANCE;
        }
        case 9: {
            Boolean bool7 = (Boolean) o;
            // The shimmer is hidden first and shown again only while loading is true, so a false
            // flag always leaves it hidden.
            ShimmerFrameLayout shimmerFrameLayout4 = (ShimmerFrameLayout) secondTarget;
                    shimmerFrameLayout4.setVisibility(View.GONE);
                    Boolean bool8 = bool7;
                    Intrinsics.checkNotNull(bool8);
                    boolean booleanValue4 = bool8.booleanValue();
                    CardView cardView = (CardView) firstTarget;
                    if (booleanValue4) {
                        cardView.setVisibility(View.GONE);
                        shimmerFrameLayout4.setVisibility(View.VISIBLE);
                    } else {
                        // When loading has ended, the card shows only if informations is null or
                        // empty; a list with entries hides it.
                        ArrayList arrayList4 = ((InformationFragment) thirdTarget).getViewModel().informations.getValue();
                        if ((arrayList4 != null ? arrayList4.size() : 0) > 0) {
                            cardView.setVisibility(View.GONE);
                        } else {
                            cardView.setVisibility(View.VISIBLE);
                        }
                    }
                    return Unit.INSTANCE;
        }
        case 10: {
            Boolean bool9 = (Boolean) o;
            // The empty card starts hidden on each emission and shows again only after loading
            // when pascabayarProducts is null or empty.
            CardView cardView2 = (CardView) secondTarget;
                    cardView2.setVisibility(View.GONE);
                    Boolean bool10 = bool9;
                    Intrinsics.checkNotNull(bool10);
                    boolean booleanValue5 = bool10.booleanValue();
                    CpPascabayarSelector cpPascabayarSelector = (CpPascabayarSelector) firstTarget;
                    // While loading the selector is made visible; it may be null, so each change
                    // is guarded.
                    if (booleanValue5) {
                        if (cpPascabayarSelector != null) {
                            cpPascabayarSelector.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Collection collection = (Collection) ((PurchasePascabayarFragment) thirdTarget).getViewModel().pascabayarProducts.getValue();
                        // With products present, nothing more changes, so the selector keeps
                        // whatever visibility loading gave it.
                        if (collection == null || collection.isEmpty()) {
                            cardView2.setVisibility(View.VISIBLE);
                            if (cpPascabayarSelector != null) {
                                cpPascabayarSelector.setVisibility(View.GONE);
                            }
                        }
                    }
                    return Unit.INSTANCE;
        }
        case 11: {
            Boolean bool11 = (Boolean) o;
            // Same rule as kind 10 for prabayar: the RelativeLayout is the empty view and
            // operatorList decides it.
            RelativeLayout relativeLayout = (RelativeLayout) firstTarget;
                    if (relativeLayout != null) {
                        relativeLayout.setVisibility(View.GONE);
                    }
                    Intrinsics.checkNotNull(bool11);
                    boolean booleanValue6 = bool11.booleanValue();
                    CpPrabayarSelector cpPrabayarSelector = (CpPrabayarSelector) secondTarget;
                    if (booleanValue6) {
                        if (cpPrabayarSelector != null) {
                            cpPrabayarSelector.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Collection collection2 = (Collection) ((PurchasePrabayarFragment) thirdTarget).getViewModel().operatorList.getValue();
                        if (collection2 == null || collection2.isEmpty()) {
                            if (relativeLayout != null) {
                                relativeLayout.setVisibility(View.VISIBLE);
                            }
                            if (cpPrabayarSelector != null) {
                                cpPrabayarSelector.setVisibility(View.GONE);
                            }
                        }
                    }
                    return Unit.INSTANCE;
        }
        case 12: {
            ((Boolean) o).getClass();
                    StringBuilder sb = new StringBuilder();
                    EditText editText = ((SignPinFragment) secondTarget).editTextNumber1;
                    if (editText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editTextNumber1");
                        throw null;
                    }
                    sb.append(editText.getText());
                    EditText editText2 = ((SignPinFragment) secondTarget).editTextNumber2;
                    if (editText2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editTextNumber2");
                        throw null;
                    }
                    sb.append(editText2.getText());
                    EditText editText3 = ((SignPinFragment) secondTarget).editTextNumber3;
                    if (editText3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editTextNumber3");
                        throw null;
                    }
                    sb.append(editText3.getText());
                    EditText editText4 = ((SignPinFragment) secondTarget).editTextNumber4;
                    if (editText4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editTextNumber4");
                        throw null;
                    }
                    sb.append(editText4.getText());
                    EditText editText5 = ((SignPinFragment) secondTarget).editTextNumber5;
                    if (editText5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editTextNumber5");
                        throw null;
                    }
                    sb.append(editText5.getText());
                    EditText editText6 = ((SignPinFragment) secondTarget).editTextNumber6;
                    if (editText6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editTextNumber6");
                        throw null;
                    }
                    sb.append(editText6.getText());
                    String sb3 = sb.toString();
                    // && binds tighter than ||, so this reads (pin null and mode confirm) or mode
                    // reset-confirm. In both cases the entry becomes the first PIN and the prompts
                    // ask for confirmation; reset-confirm then moves to reset.
                    if (((SignPinFragment) secondTarget).getViewModel().pin == null && Intrinsics.areEqual(((SignPinFragment) secondTarget).getViewModel().mode, "confirm") || Intrinsics.areEqual(((SignPinFragment) secondTarget).getViewModel().mode, "reset-confirm")) {
                        ((SignPinFragment) secondTarget).getViewModel().pin = sb3;
                        TextView textView3 = (TextView) firstTarget;
                        SignPinFragment tes = (SignPinFragment) secondTarget;
                        textView3.setText(tes.getString(R.string.message_confirm_pin_1));

                        TextView textView4 = (TextView) thirdTarget;
                        SignPinFragment tes2 = (SignPinFragment) secondTarget;
                        textView4.setText(tes2.getString(R.string.message_confirm_pin_2));
                        if (Intrinsics.areEqual(((SignPinFragment) secondTarget).getViewModel().mode, "reset-confirm")) {
                            ((SignPinFragment) secondTarget).getViewModel().mode = "reset";
                        }
                    } else if (!Intrinsics.areEqual(((SignPinFragment) secondTarget).getViewModel().pin, sb3)) {
                        DialogFragment sheetFragment = ((SignPinFragment) secondTarget).loadingSheet;
                        if (sheetFragment != null && !sheetFragment.isAdded() && (Intrinsics.areEqual(((SignPinFragment) secondTarget).getViewModel().mode, "confirm") || Intrinsics.areEqual(((SignPinFragment) secondTarget).getViewModel().mode, "reset"))) {
                            LoadingSheet loadingSheet = ((SignPinFragment) secondTarget).loadingSheet;
                            if (loadingSheet != null) {
                                StatusDialogFragment.showStatus(loadingSheet, "Gagal", "Konfirmasi Pin tidak cocok dengan Pin sebelumnya!", "error");
                            }
                            DialogFragment shownSheet = ((SignPinFragment) secondTarget).loadingSheet;
                            if (shownSheet != null) {
                                shownSheet.show(((SignPinFragment) secondTarget).requireActivity().getSupportFragmentManager(), "sheet_loading");
                            }
                        } else if (Intrinsics.areEqual(((SignPinFragment) secondTarget).getViewModel().mode, "sign")) {
                            SignPinFragment.submitPin((SignPinFragment) secondTarget, sb3);
                        }
                    } else {
                        // The entry equals the stored pin, so it is submitted.
                        SignPinFragment.submitPin((SignPinFragment) secondTarget, sb3);
                    }
                    // The fields are cleared and focus reset after every branch, unlike kind 4,
                    // which clears only after the first entry.
                    TextView appCompatEditText8 = ((SignPinFragment) secondTarget).editTextNumber1;
                    if (appCompatEditText8 != null) {
                        appCompatEditText8.setText("");
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("editTextNumber1");
                        throw null;
                    }
                    TextView appCompatEditText9 = ((SignPinFragment) secondTarget).editTextNumber2;
                    if (appCompatEditText9 != null) {
                        appCompatEditText9.setText("");
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("editTextNumber2");
                        throw null;
                    }
                    TextView appCompatEditText10 = ((SignPinFragment) secondTarget).editTextNumber3;
                    if (appCompatEditText10 != null) {
                        appCompatEditText10.setText("");
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("editTextNumber3");
                        throw null;
                    }
                    TextView appCompatEditText11 = ((SignPinFragment) secondTarget).editTextNumber4;
                    if (appCompatEditText11 != null) {
                        appCompatEditText11.setText("");
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("editTextNumber4");
                        throw null;
                    }
                    TextView appCompatEditText12 = ((SignPinFragment) secondTarget).editTextNumber5;
                    if (appCompatEditText12 != null) {
                        appCompatEditText12.setText("");
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("editTextNumber5");
                        throw null;
                    }
                    TextView appCompatEditText13 = ((SignPinFragment) secondTarget).editTextNumber6;
                    if (appCompatEditText13 != null) {
                        appCompatEditText13.setText("");
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("editTextNumber6");
                        throw null;
                    }
                    View editText7 = ((SignPinFragment) secondTarget).editTextNumber1;
                    if (editText7 != null) {
                        editText7.requestFocus();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("editTextNumber1");
                        throw null;
                    }
                    return Unit.INSTANCE;
        }
        case 13: {
            // A chosen verification method sets both prompts, shows the loader, clears
            // verifyMethods and then starts the send; a null method throws before anything
            // changes.
            VerifyMethod verifyMethod = (VerifyMethod) o;
            Intrinsics.checkNotNullParameter(verifyMethod, "sender");
                    SignVerifyMethodFragment fragment = (SignVerifyMethodFragment) secondTarget;
                    TextView textView5 = fragment.messageText;
                    if (textView5 != null) {
                        textView5.setText(fragment.getString(R.string.message_verify_1));
                        // messageText, actionText and shimmerLayout are late-initialised; a missing
                        // one throws before anything is sent.
                        TextView editText8 = fragment.actionText;
                        if (editText8 != null) {
                            editText8.setText(fragment.getString(R.string.message_verify_2));
                            View view4 = fragment.shimmerLayout;
                            if (view4 != null) {
                                view4.setVisibility(View.VISIBLE);
                                VerifyMethodRepository viewModel = fragment.getViewModel();
                                ArrayList list = new ArrayList<>();
                                // The list is swapped for an empty one before the coroutine
                                // starts, so the old methods are gone by the time the send runs.
                                viewModel.verifyMethods.setValue(list);
                                LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(fragment);
                                // The sender runs in the fragment's lifecycle scope and is
                                // cancelled when that lifecycle is destroyed; DEFAULT start
                                // schedules it right away.
                                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VerifyMethodSender((SignVerifyMethodFragment) secondTarget, (View) firstTarget, (String) thirdTarget, verifyMethod, null));
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("loader");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("message");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("title");
                        throw null;
                    }
                    return Unit.INSTANCE;
        }
        default: {
            // Transfer history loading flag, with the same shimmer and empty-view rule as kinds 5
            // to 7.
            Boolean bool12 = (Boolean) o;
            Boolean bool13 = bool12;
                    Intrinsics.checkNotNull(bool13);
                    boolean booleanValue7 = bool13.booleanValue();
                    ShimmerFrameLayout shimmerFrameLayout5 = (ShimmerFrameLayout) firstTarget;
                    View view5 = (View) secondTarget;
                    if (booleanValue7) {
                        view5.setVisibility(View.GONE);
                        shimmerFrameLayout5.setVisibility(View.VISIBLE);
                    } else {
                        shimmerFrameLayout5.setVisibility(View.GONE);
                        int size = 0;
                        // The history list counted depends on transferType: app uses appHistory,
                        // any other value uses sendMoneyHistory.
                        if (Intrinsics.areEqual(((TransferHistoryFragment) thirdTarget).transferType, "app")) {
                            ArrayList arrayList7 = (ArrayList) ((TransferHistoryFragment) thirdTarget).getViewModel().appHistory.getValue();
                            if (arrayList7 != null) {
                                size = arrayList7.size();
                            }
                        } else {
                            ArrayList arrayList8 = (ArrayList) ((TransferHistoryFragment) thirdTarget).getViewModel().sendMoneyHistory.getValue();
                            if (arrayList8 != null) {
                                size = arrayList8.size();
                            }
                        }
                        // For transferType app with 3 history entries the empty view hides; a null
                        // list counts as 0 and shows it.
                        if (size > 0) {
                            view5.setVisibility(View.GONE);
                        } else {
                            view5.setVisibility(View.VISIBLE);
                        }
                    }
                    return Unit.INSTANCE;
        }
        }
    }
}
