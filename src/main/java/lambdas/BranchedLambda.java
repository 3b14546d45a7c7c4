/*
 * A Kotlin one-argument function that chooses one of many callback bodies by a branch number fixed
 * at construction. The bodies serve several app screens: onboarding handoff, home product clicks
 * and balance shimmer, navigation-option building and back-stack mapping, account confirmation
 * dialogs, verification-method lists, withdrawal confirmation, deposit history, prepaid operator
 * prefixes and transfer detail display. Branches 0 to 15 each have their own body, and any other
 * value runs the default, which removes a pending handler callback. Each body casts target, extra
 * and the argument to the types it expects, so whoever builds an instance must pair the branch
 * number with matching objects. A mismatch only shows up as a ClassCastException when invoke runs.
 * Nothing is kept between calls except what target and extra refer to.
 */
package lambdas;


import accounttask.DeleteAccountJob;
import accounttask.SendVerificationJob;
import accounttask.UpdateOutletJob;
import accounttask.UpdatePinJob;

import app.adapter.ChoiceAdapter;
import app.adapter.DetailAdapter;
import app.adapter.HomeMultiAdapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import navinternal.NavBackStackEntry;
import navinternal.NavController;
import navinternal.NavDestination;
import navinternal.NavGraph;
import navinternal.NavOptions;
import navinternal.NavOptionsBuilder;
import navinternal.Navigator;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import app.click.StatusDialogFragment;

import androidx.appcompat.app.AlertDialog;

import history.DepositHistoryFragment;
import history.HistoryViewModel;

import id.lanmerio.whitelabel.OnboardActivity;
import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.component.CpInputEditText;
import id.lanmerio.whitelabel.component.CpToolbar;
import id.lanmerio.whitelabel.model.ApplicationClient;
import id.lanmerio.whitelabel.model.Detail;
import id.lanmerio.whitelabel.model.HomeProduct;
import id.lanmerio.whitelabel.model.HomeProductGroup;
import id.lanmerio.whitelabel.model.UserClient;
import id.lanmerio.whitelabel.modelnetwork.Account;
import id.lanmerio.whitelabel.modelnetwork.Application;
import id.lanmerio.whitelabel.modelnetwork.DataHistoryDeposit;
import id.lanmerio.whitelabel.modelnetwork.Operator;
import id.lanmerio.whitelabel.modelnetwork.PrabayarCategory;
import id.lanmerio.whitelabel.modelnetwork.TransferBankDetail;
import id.lanmerio.whitelabel.modelnetwork.VerifyMethod;
import id.lanmerio.whitelabel.view.account.AccountDeleteFragment;
import id.lanmerio.whitelabel.view.account.AccountOutletFragment;
import id.lanmerio.whitelabel.view.account.AccountPinFragment;
import id.lanmerio.whitelabel.view.account.AccountVerifyMethodFragment;
import id.lanmerio.whitelabel.view.deposit.DepositActivity;
import id.lanmerio.whitelabel.view.downline.DownlineWithdrawFragment;
import id.lanmerio.whitelabel.view.mainmenu.AccountFragment;
import id.lanmerio.whitelabel.view.mainmenu.HomeFragment;
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment;
import id.lanmerio.whitelabel.view.sign.SignVerifyMethodFragment;
import id.lanmerio.whitelabel.view.transfer.TransferDetailFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.sequences.SequencesKt;

import kotlinx.coroutines.BuildersKt;

import mainmenu.AccountActionJob;

import org.json.JSONException;
import org.json.JSONObject;

import app.click.SubmitClickListener;
import app.click.PurchaseBottomSheet;
import app.click.DismissOnClickListener;

import kotlin.text.StringsKt;

import transfer.TransferDetailClickListener;

import app.util.CurrencyFormatter;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import json.JsonMapper;
import coroutines.HandlerContext;
import navinternal.AnimBuilder;
import navinternal.DestinationParent;
import navinternal.NavigatorState;

public final class BranchedLambda extends Lambda implements Function1 {
    /**
     * Picks the switch case in invoke; it is final, so one instance always runs the same body.
     */
    public final int branch;
    /**
     * Second captured object, whose type depends on the branch: a Bundle, NavController,
     * NavOptions, String, input field, view or fragment. Branch 0 handles it being null; the other
     * branches dereference it.
     */
    public final Object extra;
    /**
     * Primary captured object that most branches act on, usually the screen or adapter that
     * registered the callback.
     */
    public final Object target;

    /**
     * Passing 1 to the Lambda constructor declares an arity of one, matching the single-argument
     * invoke of Function1.
     */
    public BranchedLambda(Object target, int branch, Object extra) {
        super(1);
        this.branch = branch;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Returns Unit.INSTANCE for every branch except 3, which returns a back-stack entry or null.
     */
    @Override
    public final Object invoke(Object obj) {
        // A case that does not return Unit.INSTANCE returns the mapped entry in branch 3; every
        // other case ends in a return, so no case falls through to the next.
        switch (this.branch) {
            case 0:
                // Login outcome, which may arrive as null; a null value skips the whole body, so
                // observers stay attached and no activity starts.
                Boolean bool = (Boolean) obj;
                if (bool != null) {
                    // Only a true outcome saves the token below, but the main activity is launched
                    // for both true and false.
                    boolean login = bool.booleanValue();
                    OnboardActivity onboardActivity = (OnboardActivity) this.target;
                    if (login) {
                        // commit writes synchronously, so the token is stored before startActivity
                        // below hands control to the main screen.
                        SharedPreferences.Editor editor = onboardActivity.getSharedPreferences("account", Context.MODE_PRIVATE).edit();
                        editor.putString("token", onboardActivity.getSharedViewModel().token);
                        editor.commit();
                    }
                    // Detaching the observers first keeps a later loginState change from launching
                    // the main activity a second time.
                    onboardActivity.getSharedViewModel().loginState.removeObservers(onboardActivity);
                    String route = onboardActivity.getSharedViewModel().route;
                    // Deep-link extras are copied only when the shared view model holds no route;
                    // a stored route skips this copy.
                    if (route == null || route.length() == 0) {
                        Bundle bundle = (Bundle) this.extra;
                        // Both lookups default to 0 when the key is absent, so a bundle without
                        // "nav" still yields Integer 0 rather than null.
                        Integer nav = bundle != null ? Integer.valueOf(bundle.getInt("nav", 0)) : null;
                        Integer tab = bundle != null ? Integer.valueOf(bundle.getInt("tab", 0)) : null;
                        int id = bundle != null ? bundle.getInt("id", 0) : 0;
                        // An id of 0 means there is no target item, so nothing is copied. For
                        // example, a bundle with nav 2, tab 1 and id 57 puts all three extras on
                        // the intent, while nav 2 with no id puts none.
                        if (id != 0) {
                            Intent intent = onboardActivity.mainIntent;
                            if (intent == null) {
                                // This Kotlin helper always throws, so the following throw null is
                                // never reached; it only tells the Java compiler that this path
                                // ends.
                                Intrinsics.throwUninitializedPropertyAccessException("mainIntent");
                                throw null;
                            }
                            intent.putExtra("nav", nav);
                            intent.putExtra("tab", tab);
                            intent.putExtra("id", id);
                        }
                    }
                    Intent intent2 = onboardActivity.mainIntent;
                    if (intent2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mainIntent");
                        throw null;
                    }
                    // The user info string and the raw login flag always travel with the intent,
                    // whatever the login outcome.
                    intent2.putExtra("userInfoString", onboardActivity.getSharedViewModel().userInfo);
                    intent2.putExtra("login", bool.booleanValue());
                    // CLEAR_TASK with NEW_TASK makes the main activity the new task root, so back
                    // navigation cannot return to onboarding; NO_ANIMATION suppresses the
                    // transition.
                    intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    Intent intent3 = onboardActivity.mainIntent;
                    if (intent3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mainIntent");
                        throw null;
                    }
                    onboardActivity.startActivity(intent3);
                }
                return Unit.INSTANCE;
            case 1:
                // Item click inside a product group row; the product is checked as non-null before
                // it is forwarded.
                HomeProduct homeProduct = (HomeProduct) obj;
                Intrinsics.checkNotNullParameter(homeProduct, "it");
                // The adapter's extra holds the screen's two-argument click callback. The group
                // was captured when the row was bound, so the callback receives the group and the
                // tapped product together.
                Function2 onProductClick = (Function2) ((HomeMultiAdapter) this.target).extra;
                HomeProductGroup homeProductGroup = (HomeProductGroup) this.extra;
                Intrinsics.checkNotNullExpressionValue(homeProductGroup, "$item");
                onProductClick.invoke(homeProductGroup, homeProduct);
                return Unit.INSTANCE;
            case 2:
                // Receiver of a navOptions builder block, which sets animations and possibly a
                // pop-up target for one navigate call.
                NavOptionsBuilder navOptionsBuilder = (NavOptionsBuilder) obj;
                Intrinsics.checkNotNullParameter(navOptionsBuilder, "$this$navOptions");
                AnimBuilder animationOptions = navOptionsBuilder.anim;
                // Enter and exit are set to 0 while both pop animations are set to -1, so forward
                // and back transitions are configured separately.
                animationOptions.enter = 0;
                animationOptions.exit = 0;
                animationOptions.popEnter = -1;
                animationOptions.popExit = -1;
                NavDestination navDestination = (NavDestination) this.target;
                // Only a graph target can set a pop-up; any other destination leaves popUpToId
                // untouched and only gets the animations above.
                if (navDestination instanceof NavGraph) {
                    Intrinsics.checkNotNullParameter(navDestination, "<this>");
                    // Pops up to the graph's start destination unless the current destination's parent
                    // is already part of the target's hierarchy.
                    Iterator it = SequencesKt.generateSequence(navDestination, DestinationParent.INSTANCE).iterator();
                    NavDestination hierarchyDestination;
                    NavDestination currentDestination;
                    do {
                        boolean hasNext = it.hasNext();
                        // The controller is read on each pass, but only the exhausted-sequence
                        // case uses its graph.
                        NavController navController = (NavController) this.extra;
                        if (!hasNext) {
                            NavGraph activeNavGraph = navController.graph;
                            // With no graph set on the controller there is no start destination to
                            // pop to, so this throws instead of building the options.
                            if (activeNavGraph == null) {
                                throw new IllegalStateException("You must call setGraph() before calling getGraph()".toString());
                            }
                            // Popping inclusively to the start destination removes it as well, so
                            // the new graph replaces the whole existing stack.
                            navOptionsBuilder.popUpToId = activeNavGraph.findStartDestination().id;
                            navOptionsBuilder.inclusive = true;
                            break;
                        }
                        hierarchyDestination = (NavDestination) it.next();
                        // When there is no current destination the comparison is against null;
                        // sequence elements are never null, so this path always ends in the pop-up
                        // branch.
                        currentDestination = navController.getCurrentDestination();
                    } while (!Intrinsics.areEqual(hierarchyDestination, currentDestination != null ? currentDestination.parent : null));
                }
                return Unit.INSTANCE;
            case 3:
                // Maps one back-stack entry through a navigator: it returns the same entry, a
                // rebuilt entry, or null when the navigator yields no destination.
                NavBackStackEntry navBackStackEntry = (NavBackStackEntry) obj;
                Intrinsics.checkNotNullParameter(navBackStackEntry, "backStackEntry");
                NavDestination navDestination2 = navBackStackEntry.destination;
                // Entries whose destination is missing map to null, as do entries the navigator
                // declines by returning null from navigate.
                if (!(navDestination2 instanceof NavDestination)) {
                    navDestination2 = null;
                }
                if (navDestination2 != null) {
                    Bundle arguments = navBackStackEntry.getArguments();
                    NavOptions navOptions = (NavOptions) this.extra;
                    Navigator navigator = (Navigator) this.target;
                    // The navigator may return a destination other than the one requested, for
                    // example a redirect.
                    NavDestination newDestination = navigator.navigate(navDestination2, arguments, navOptions);
                    if (newDestination != null) {
                        // A different destination gets a fresh entry. Its arguments are the old
                        // entry's arguments with the new destination's defaults added, and it uses
                        // the controller's context, host lifecycle state and view model.
                        if (!newDestination.equals(navDestination2)) {
                            NavigatorState navigatorState = navigator.getState();
                            Bundle newArguments = newDestination.addInDefaultArgs(navBackStackEntry.getArguments());
                            NavController navController2 = navigatorState.controller;
                            return NavBackStackEntry.create(navController2.context, newDestination, newArguments, navController2.getHostLifecycleState(), navController2.viewModel);
                        }
                        // An unchanged destination reuses the original entry, which keeps its
                        // identity and saved state.
                        return navBackStackEntry;
                    }
                }
                return null;
            case 4:
                // Unboxing means a null argument throws here, before the confirm dialog is
                // dismissed.
                boolean confirmed = ((Boolean) obj).booleanValue();
                AccountDeleteFragment accountDeleteFragment = (AccountDeleteFragment) this.target;
                // The confirm dialog is closed on both answers; only a positive answer goes on to
                // the status dialog and job.
                AlertDialog confirmDialog = accountDeleteFragment.confirmDialog;
                if (confirmDialog != null) {
                    confirmDialog.dismiss();
                }
                if (confirmed) {
                    Fragment statusFragment = accountDeleteFragment.statusDialog;
                    // The loading dialog and job start only if the status dialog exists and
                    // isAdded() is false; otherwise a confirmed delete does nothing beyond closing
                    // the confirm dialog.
                    if (statusFragment != null && !statusFragment.isAdded()) {
                        StatusDialogFragment statusDialogFragment = accountDeleteFragment.statusDialog;
                        if (statusDialogFragment != null) {
                            // showLoading runs before show, so the sheet appears already in its
                            // loading state under the "sheet_loading" tag.
                            statusDialogFragment.showLoading();
                        }
                        StatusDialogFragment statusDialogFragment2 = accountDeleteFragment.statusDialog;
                        if (statusDialogFragment2 != null) {
                            statusDialogFragment2.show(accountDeleteFragment.requireActivity().getSupportFragmentManager(), "sheet_loading");
                        }
                        // Started in the fragment's lifecycle scope, so the job is cancelled when
                        // that lifecycle is destroyed. The input field captured as extra is passed
                        // in, and the job reads from it rather than from a copied value.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(accountDeleteFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteAccountJob(accountDeleteFragment, (TextInputEditText) this.extra, null));
                    }
                }
                return Unit.INSTANCE;
            case 5:
                // Same flow as branch 4 for the outlet screen; a null argument throws on unboxing
                // here as well.
                boolean confirmed2 = ((Boolean) obj).booleanValue();
                AccountOutletFragment accountOutletFragment = (AccountOutletFragment) this.target;
                AlertDialog confirmDialog2 = accountOutletFragment.confirmDialog;
                if (confirmDialog2 != null) {
                    confirmDialog2.dismiss();
                }
                if (confirmed2) {
                    Fragment statusFragment2 = accountOutletFragment.statusDialog;
                    // Same guard as the delete flow: no status dialog, or isAdded() true, means the
                    // outlet update is skipped silently.
                    if (statusFragment2 != null && !statusFragment2.isAdded()) {
                        StatusDialogFragment statusDialogFragment3 = accountOutletFragment.statusDialog;
                        if (statusDialogFragment3 != null) {
                            statusDialogFragment3.showLoading();
                        }
                        StatusDialogFragment statusDialogFragment4 = accountOutletFragment.statusDialog;
                        if (statusDialogFragment4 != null) {
                            statusDialogFragment4.show(accountOutletFragment.requireActivity().getSupportFragmentManager(), "sheet_loading");
                        }
                        // The captured String extra is passed to the outlet job unchanged; the job
                        // decides how to use it.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(accountOutletFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateOutletJob(accountOutletFragment, (String) this.extra, null));
                    }
                }
                return Unit.INSTANCE;
            case 6:
                // Same confirmation flow for the PIN screen; a false answer only dismisses the
                // confirm dialog.
                boolean confirmed3 = ((Boolean) obj).booleanValue();
                AccountPinFragment accountPinFragment = (AccountPinFragment) this.target;
                AlertDialog confirmDialog3 = accountPinFragment.confirmDialog;
                if (confirmDialog3 != null) {
                    confirmDialog3.dismiss();
                }
                if (confirmed3) {
                    Fragment statusFragment3 = accountPinFragment.statusDialog;
                    // Same guard as the other account flows; the PIN job starts only when the
                    // status dialog is available and isAdded() is false.
                    if (statusFragment3 != null && !statusFragment3.isAdded()) {
                        StatusDialogFragment statusDialogFragment5 = accountPinFragment.statusDialog;
                        if (statusDialogFragment5 != null) {
                            statusDialogFragment5.showLoading();
                        }
                        StatusDialogFragment statusDialogFragment6 = accountPinFragment.statusDialog;
                        if (statusDialogFragment6 != null) {
                            statusDialogFragment6.show(accountPinFragment.requireActivity().getSupportFragmentManager(), "sheet_loading");
                        }
                        // The PIN job receives the captured String extra along with the fragment,
                        // and it runs in that fragment's lifecycle scope.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(accountPinFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdatePinJob(accountPinFragment, (String) this.extra, null));
                    }
                }
                return Unit.INSTANCE;
            case 7:
                // Verification-method list update; a null list throws on the check rather than
                // clearing the adapter.
                ArrayList arrayList = (ArrayList) obj;
                Intrinsics.checkNotNull(arrayList);
                ((ChoiceAdapter) this.target).updateItems(arrayList);
                // The loader is hidden only once at least one method arrives; an empty list leaves
                // the loader as it is.
                if (arrayList.size() > 0) {
                    View view = ((AccountVerifyMethodFragment) this.extra).loader;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("loader");
                        throw null;
                    }
                    view.setVisibility(View.GONE);
                }
                return Unit.INSTANCE;
            case 8:
                // Tapping a verification method switches the screen to its waiting state, then
                // sends through the chosen method.
                VerifyMethod verifyMethod = (VerifyMethod) obj;
                Intrinsics.checkNotNullParameter(verifyMethod, "sender");
                AccountVerifyMethodFragment accountVerifyMethodFragment = (AccountVerifyMethodFragment) this.target;
                TextView textView = accountVerifyMethodFragment.titleTextView;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("titleTextView");
                    throw null;
                }
                // The title and message texts are replaced before the loader appears, so the new
                // state shows as a whole.
                textView.setText(accountVerifyMethodFragment.getString(R.string.message_verify_1));
                TextView textView2 = accountVerifyMethodFragment.messageTextView;
                if (textView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("messageTextView");
                    throw null;
                }
                textView2.setText(accountVerifyMethodFragment.getString(R.string.message_verify_2));
                View view2 = accountVerifyMethodFragment.loader;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loader");
                    throw null;
                }
                view2.setVisibility(View.VISIBLE);
                // The method list is reset to a new empty list before the job starts, so observers
                // of it see no choices while sending.
                accountVerifyMethodFragment.getViewModel().methods.setValue(new ArrayList());
                // The job gets the fragment, the captured view and the chosen method; it runs in
                // the fragment's lifecycle scope.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(accountVerifyMethodFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SendVerificationJob(accountVerifyMethodFragment, (View) this.extra, verifyMethod, null));
                return Unit.INSTANCE;
            case 9:
                // Withdrawal amount entered as a digit string; parseLong throws
                // NumberFormatException on anything else, before any sheet work. For example,
                // "50000" is passed to the formatter as 50000.
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "nominal");
                String formattedNominal = CurrencyFormatter.formatCurrency(Long.parseLong(str), true);
                DownlineWithdrawFragment downlineWithdrawFragment = (DownlineWithdrawFragment) this.target;
                Fragment sheetFragment = downlineWithdrawFragment.confirmationSheet;
                // The sheet is filled and shown only when it exists and isAdded() is false.
                if (sheetFragment != null && !sheetFragment.isAdded()) {
                    Account account = (Account) this.extra;
                    // The three rows show the recipient's phone, the recipient's name and the
                    // formatted amount, in that order.
                    ArrayList arrayList2 = CollectionsKt.arrayListOf(new Detail[]{new Detail("No. Penerima", account.getPhone(), null, null, 12, null), new Detail("Nama Penerima", account.getName(), null, null, 12, null), new Detail("Nominal Penarikan", formattedNominal, null, null, 12, null)});
                    PurchaseBottomSheet purchaseBottomSheet = downlineWithdrawFragment.confirmationSheet;
                    if (purchaseBottomSheet != null) {
                        com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog = purchaseBottomSheet.dialog;
                        // The content view is set on every call, so reopening the sheet rebuilds
                        // its views instead of adding to old ones.
                        bottomSheetDialog.setContentView(R.layout.view_bottom_sheet_transfer_confirmation);
                        RecyclerView recyclerView = (RecyclerView) bottomSheetDialog.findViewById(R.id.rv_details);
                        if (recyclerView != null) {
                            recyclerView.setAdapter(new DetailAdapter(arrayList2));
                        }
                        MaterialButton materialButton = (MaterialButton) bottomSheetDialog.findViewById(R.id.btn_confirmation);
                        MaterialButton materialButton2 = (MaterialButton) bottomSheetDialog.findViewById(R.id.btn_cancel);
                        // The PIN input is hidden by default in this layout and is made visible
                        // only for withdrawal.
                        CpInputEditText cpInputEditText = (CpInputEditText) bottomSheetDialog.findViewById(R.id.ti_pin);
                        if (cpInputEditText != null) {
                            cpInputEditText.setVisibility(View.VISIBLE);
                        }
                        TextView textView3 = (TextView) bottomSheetDialog.findViewById(R.id.tv_title_confirmation);
                        if (textView3 != null) {
                            textView3.setText("Konfirmasi");
                        }
                        TextInputEditText textInputEditText = (TextInputEditText) bottomSheetDialog.findViewById(R.id.et_pin);
                        if (materialButton != null) {
                            materialButton.setText("Tarik Sekarang");
                        }
                        if (materialButton2 != null) {
                            materialButton2.setText("Batal");
                        }
                        if (materialButton != null) {
                            // The submit listener gets the raw nominal string, not the formatted
                            // one, together with the PIN field and the button itself.
                            materialButton.setOnClickListener(new SubmitClickListener(purchaseBottomSheet, str, textInputEditText, materialButton));
                        }
                        if (materialButton2 != null) {
                            // The cancel button gets a dismiss listener and is then hidden, so
                            // this sheet can only be closed by other means.
                            materialButton2.setOnClickListener(new DismissOnClickListener(materialButton2, purchaseBottomSheet, 0));
                        }
                        if (materialButton2 != null) {
                            materialButton2.setVisibility(View.GONE);
                        }
                    }
                    DialogFragment confirmationDialogFragment = downlineWithdrawFragment.confirmationSheet;
                    if (confirmationDialogFragment != null) {
                        // The sheet is shown only after its content is filled, under its own tag
                        // and separate from the loading sheet.
                        confirmationDialogFragment.show(downlineWithdrawFragment.requireActivity().getSupportFragmentManager(), "sheet_transfer_confirmation");
                    }
                }
                return Unit.INSTANCE;
            case 10:
                // Row position in the deposit history list; it must be a valid index into the
                // current history value.
                int position = ((Number) obj).intValue();
                ArrayList arrayList3 = ((HistoryViewModel) this.target).depositHistory.getValue();
                // When the history LiveData has no value yet, null is serialized as the customer
                // payload.
                DataHistoryDeposit dataHistoryDeposit = arrayList3 != null ? (DataHistoryDeposit) arrayList3.get(position) : null;
                DepositHistoryFragment depositHistoryFragment = (DepositHistoryFragment) this.extra;
                Intent intent4 = new Intent(depositHistoryFragment.getContext(), (Class<?>) DepositActivity.class);
                // The page extra names the destination inside DepositActivity, so that activity
                // can open directly on the detail screen.
                intent4.putExtra("page", R.id.deposit_detail_Fragment);
                intent4.putExtra("customer", new JsonMapper().toJson(dataHistoryDeposit));
                // The session token is passed explicitly because the new activity starts from an
                // intent, not from this screen's view model.
                intent4.putExtra("token", depositHistoryFragment.getSharedViewModel().token);
                // The new-task flag lets the activity start from whatever context getContext()
                // returns; a null context means nothing starts.
                intent4.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Context context = depositHistoryFragment.getContext();
                if (context != null) {
                    context.startActivity(intent4);
                }
                return Unit.INSTANCE;
            case 11:
                // Unboxing throws on a null argument before the dialog is touched.
                boolean confirmed4 = ((Boolean) obj).booleanValue();
                // The dialog comes from a mutable holder captured when the callback was built, so
                // it is read at call time, not at construction.
                Object dialogObject = ((Ref.ObjectRef) this.target).element;
                if (dialogObject == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dialog");
                    throw null;
                }
                ((android.app.Dialog) dialogObject).dismiss();
                if (confirmed4) {
                    AccountFragment accountFragment = (AccountFragment) this.extra;
                    Fragment statusFragment4 = accountFragment.statusDialog;
                    // The same status-dialog guard as the other confirmation flows; without it,
                    // the action job does not start.
                    if (statusFragment4 != null && !statusFragment4.isAdded()) {
                        StatusDialogFragment statusDialogFragment8 = accountFragment.statusDialog;
                        if (statusDialogFragment8 != null) {
                            statusDialogFragment8.showLoading();
                        }
                        StatusDialogFragment statusDialogFragment9 = accountFragment.statusDialog;
                        if (statusDialogFragment9 != null) {
                            statusDialogFragment9.show(accountFragment.requireActivity().getSupportFragmentManager(), "sheet_loading");
                        }
                        // This job receives only the fragment; the action needs no captured input.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(accountFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AccountActionJob(accountFragment, null));
                    }
                }
                return Unit.INSTANCE;
            case 12:
                // Loading flag for the home screen; a null value throws on the check.
                Boolean bool2 = (Boolean) obj;
                Intrinsics.checkNotNull(bool2);
                boolean loading = bool2.booleanValue();
                ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) this.target;
                // While loading, only the shimmer is shown; the balance is left as it is until
                // loading ends.
                if (loading) {
                    shimmerFrameLayout.setVisibility(View.VISIBLE);
                } else {
                    shimmerFrameLayout.setVisibility(View.GONE);
                    HomeFragment homeFragment = (HomeFragment) this.extra;
                    ApplicationClient applicationClient = homeFragment.getSharedViewModel().getApplicationClient().getValue();
                    UserClient userInfo;
                    String saldo;
                    long balance;
                    // The balance string is read from the application client's user info; if the
                    // client, the user info or the string is missing, 0 is shown. For example,
                    // "125000" parses to 125000 before formatting, and text that is not a number
                    // throws NumberFormatException.
                    if (applicationClient != null && (userInfo = applicationClient.getUserInfo()) != null
                            && (saldo = userInfo.getSaldo()) != null) {
                        balance = Long.parseLong(saldo);
                    } else {
                        balance = 0L;
                    }
                    String formattedBalance = CurrencyFormatter.formatCurrency(balance, true);
                    TextView balanceTextView = homeFragment.balanceTextView;
                    // The balance text view may be absent, in which case the formatted value is
                    // dropped.
                    if (balanceTextView != null) {
                        balanceTextView.setText(formattedBalance);
                    }
                }
                return Unit.INSTANCE;
            case 13:
                // Operator list for the prepaid purchase screen.
                List list = (List) obj;
                PurchasePrabayarFragment purchasePrabayarFragment = (PurchasePrabayarFragment) this.target;
                // The request flag is cleared before the null check, so it is reset even when a
                // null list then throws.
                purchasePrabayarFragment.isDataRequested = false;
                Intrinsics.checkNotNull(list);
                Iterable iterable = list;
                ArrayList withPrefix = new ArrayList();
                // Only operators with a non-empty prefix are kept, so every entry in serviceList
                // has at least one prefix character.
                for (Object item : iterable) {
                    String prefix = ((Operator) item).getPrefix();
                    if (!(prefix == null || prefix.length() == 0)) {
                        withPrefix.add(item);
                    }
                }
                // serviceList is replaced on every update whether or not the category uses
                // prefixes, so operators without a prefix are dropped either way.
                purchasePrabayarFragment.serviceList = withPrefix;
                // The prefix lengths and map below are computed only for categories whose
                // withPrefix value equals the configured resource string.
                if (Intrinsics.areEqual(((PrabayarCategory) this.extra).getWithPrefix(), purchasePrabayarFragment.getString(R.string.with_prefix_value))) {
                    Iterable operators = purchasePrabayarFragment.serviceList;
                    ArrayList prefixes = new ArrayList(CollectionsKt.collectionSizeOrDefault(operators, 10));
                    Iterator operatorIterator = operators.iterator();
                    while (operatorIterator.hasNext()) {
                        prefixes.add(((Operator) operatorIterator.next()).getPrefix());
                    }
                    // Because every kept operator has a non-empty prefix, prefixes is empty only
                    // when no operator was kept, and then the limits and map stay as they were.
                    if (!prefixes.isEmpty()) {
                        ArrayList prefixLengths = new ArrayList(CollectionsKt.collectionSizeOrDefault(prefixes, 10));
                        Iterator prefixIterator = prefixes.iterator();
                        while (prefixIterator.hasNext()) {
                            // Each prefix is a comma-separated list, and Kotlin's split keeps
                            // empty parts. For example, "0811,0812" gives lengths [4, 4], while
                            // "0811," gives [4, 0].
                            Iterable parts = StringsKt.split((String) prefixIterator.next(), new String[]{","}, false, 0);
                            ArrayList lengths = new ArrayList(CollectionsKt.collectionSizeOrDefault(parts, 10));
                            Iterator partIterator = parts.iterator();
                            while (partIterator.hasNext()) {
                                lengths.add(Integer.valueOf(((String) partIterator.next()).length()));
                            }
                            prefixLengths.add(lengths);
                        }
                        Iterator lengthsIterator = prefixLengths.iterator();
                        // prefixLengths has one list per prefix and prefixes is not empty here, so
                        // this exception cannot occur on this path.
                        if (!lengthsIterator.hasNext()) {
                            throw new NoSuchElementException();
                        }
                        // voucherLimit becomes the shortest part across all operators. For
                        // example, prefixes "0811,0812" and "08123" give lists [4, 4] and [5], and
                        // the minimum is 4.
                        int minLength = ((Number) Collections.min((List) lengthsIterator.next())).intValue();
                        while (lengthsIterator.hasNext()) {
                            int candidate = ((Number) Collections.min((List) lengthsIterator.next())).intValue();
                            if (minLength > candidate) {
                                minLength = candidate;
                            }
                        }
                        purchasePrabayarFragment.voucherLimit = minLength;
                        // Part lengths are computed again to find the longest instead of the
                        // shortest.
                        ArrayList prefixLengths2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(prefixes, 10));
                        Iterator prefixIterator2 = prefixes.iterator();
                        while (prefixIterator2.hasNext()) {
                            Iterable parts2 = StringsKt.split((String) prefixIterator2.next(), new String[]{","}, false, 0);
                            ArrayList lengths2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(parts2, 10));
                            Iterator partIterator2 = parts2.iterator();
                            while (partIterator2.hasNext()) {
                                lengths2.add(Integer.valueOf(((String) partIterator2.next()).length()));
                            }
                            prefixLengths2.add(lengths2);
                        }
                        Iterator lengthsIterator2 = prefixLengths2.iterator();
                        if (!lengthsIterator2.hasNext()) {
                            throw new NoSuchElementException();
                        }
                        // pageIndex becomes the longest part; in the example above, [4, 4] and [5]
                        // give 5.
                        int maxLength = ((Number) Collections.max((List) lengthsIterator2.next())).intValue();
                        while (lengthsIterator2.hasNext()) {
                            int candidate2 = ((Number) Collections.max((List) lengthsIterator2.next())).intValue();
                            if (maxLength < candidate2) {
                                maxLength = candidate2;
                            }
                        }
                        purchasePrabayarFragment.pageIndex = maxLength;
                        // The first prefix seen for a product name wins, and names already in
                        // requestParams keep their earlier prefix.
                        for (Operator operator : (List<Operator>) purchasePrabayarFragment.serviceList) {
                            LinkedHashMap linkedHashMap = purchasePrabayarFragment.requestParams;
                            String product_name = operator.getProduct_name();
                            if (linkedHashMap.get(product_name) == null) {
                                linkedHashMap.put(product_name, operator.getPrefix());
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            case 14:
                // Same list-update rule as branch 7, for the sign-up verification screen: a null
                // list throws on the check.
                ArrayList arrayList10 = (ArrayList) obj;
                Intrinsics.checkNotNull(arrayList10);
                ((ChoiceAdapter) this.target).updateItems(arrayList10);
                // The shimmer is hidden only once at least one method arrives; an empty list
                // leaves it as it is.
                if (arrayList10.size() > 0) {
                    View view3 = ((SignVerifyMethodFragment) this.extra).shimmerLayout;
                    if (view3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("loader");
                        throw null;
                    }
                    view3.setVisibility(View.GONE);
                }
                return Unit.INSTANCE;
            case 15:
                // Transfer detail update; the toolbar refresh icon and hidden receipt button are
                // set up first, even when the detail is null.
                TransferBankDetail transferBankDetail = (TransferBankDetail) obj;
                View view4 = (View) this.target;
                CpToolbar cpToolbar = (CpToolbar) view4.findViewById(R.id.toolbar);
                TransferDetailFragment transferDetailFragment = (TransferDetailFragment) this.extra;
                if (cpToolbar != null) {
                    ImageButton primaryIcon = (ImageButton) cpToolbar.findViewById(R.id.item_icon_primary);
                    if (primaryIcon != null) {
                        primaryIcon.setImageResource(R.drawable.ic_refresh);
                        primaryIcon.setVisibility(View.VISIBLE);
                        // The refresh icon gets a click listener built from the number 24 and this
                        // fragment.
                        primaryIcon.setOnClickListener(new app.click.ActionClickListener(24, transferDetailFragment));
                    }
                }
                ((MaterialButton) view4.findViewById(R.id.btn_print_receipt)).setVisibility(View.GONE);
                // A null detail stops after the toolbar setup, leaving the status, rows and
                // message as they were.
                if (transferBankDetail != null) {
                    // The status string is turned into a JSON object whose "status" key gives the
                    // label shown below; a null status becomes the text "null" here.
                    JSONObject statusInfo = CurrencyFormatter.statusOf(String.valueOf(transferBankDetail.getStatus()));
                    ImageView imageView = (ImageView) view4.findViewById(R.id.iv_status_trx);
                    if (imageView != null) {
                        int statusIcon;
                        // SUCCESS turns the primary icon into share; PENDING, INQUIRY and HOLDON
                        // get the pending icon; any other value, null included, gets the failed
                        // icon and hides the primary icon.
                        if (Intrinsics.areEqual(transferBankDetail.getStatus(), "SUCCESS")) {
                            CpToolbar cpToolbar2 = (CpToolbar) view4.findViewById(R.id.toolbar);
                            if (cpToolbar2 != null) {
                                ImageButton successIcon = (ImageButton) cpToolbar2.findViewById(R.id.item_icon_primary);
                                if (successIcon != null) {
                                    successIcon.setImageResource(R.drawable.ic_share);
                                    successIcon.setOnClickListener(new TransferDetailClickListener(transferBankDetail, transferDetailFragment));
                                }
                            }
                            statusIcon = R.drawable.ic_status_success;
                        } else if (Intrinsics.areEqual(transferBankDetail.getStatus(), "PENDING") || Intrinsics.areEqual(transferBankDetail.getStatus(), "INQUIRY") || Intrinsics.areEqual(transferBankDetail.getStatus(), "HOLDON")) {
                            statusIcon = R.drawable.ic_status_pending;
                        } else {
                            CpToolbar cpToolbar3 = (CpToolbar) view4.findViewById(R.id.toolbar);
                            if (cpToolbar3 != null) {
                                View failedIcon = (ImageButton) cpToolbar3.findViewById(R.id.item_icon_primary);
                                if (failedIcon != null) {
                                    failedIcon.setVisibility(View.GONE);
                                }
                            }
                            statusIcon = R.drawable.ic_status_failed;
                        }
                        imageView.setImageResource(statusIcon);
                    }
                    TextView textView5 = (TextView) view4.findViewById(R.id.tv_status_trx);
                    if (textView5 != null) {
                        try {
                            // The label comes from the JSON status object; a missing key raises
                            // JSONException, which is rethrown unchecked.
                            textView5.setText(statusInfo.getString("status"));
                        } catch (JSONException e) {
                            // invoke cannot declare JSONException, so sneakyThrow passes it on
                            // without wrapping; the throw keyword marks this path as ending for
                            // the compiler.
                            throw sneakyThrow(e);
                        }
                    }
                    Boolean bool3 = Boolean.TRUE;
                    Detail detail = new Detail("ID Transaksi", "#" + transferBankDetail.getId(), null, bool3, 4, null);
                    Detail detail2 = new Detail("Waktu", transferBankDetail.getCreated_at(), null, bool3, 4, null);
                    Detail detail3 = new Detail("Metode", "Transfer Bank * " + transferBankDetail.getProduct_name(), null, bool3, 4, null);
                    Detail detail4 = new Detail("No. Rekening", transferBankDetail.getNo_rekening().toString(), null, bool3, 4, null);
                    Detail detail5 = new Detail("Nama", String.valueOf(transferBankDetail.getNama_rekening()), null, bool3, 4, null);
                    String nominal = transferBankDetail.getNominal();
                    // A missing nominal, fee or total is shown as 0; a value that is present but
                    // not a number throws NumberFormatException.
                    Detail detail6 = new Detail("Nominal Transfer", CurrencyFormatter.formatCurrency(Long.valueOf(nominal != null ? Long.parseLong(nominal) : 0L), true), null, bool3, 4, null);
                    String feeAdmin = transferBankDetail.getFee_admin();
                    Detail detail7 = new Detail("Biaya Admin", CurrencyFormatter.formatCurrency(Long.valueOf(feeAdmin != null ? Long.parseLong(feeAdmin) : 0L), true), null, bool3, 4, null);
                    String total = transferBankDetail.getTotal();
                    // Eight rows in a fixed order: id, time, method, account number, name,
                    // nominal, admin fee and total. Only the total row uses the four-argument
                    // constructor.
                    ArrayList arrayList11 = CollectionsKt.arrayListOf(new Detail[]{detail, detail2, detail3, detail4, detail5, detail6, detail7, new Detail("Total Bayar", CurrencyFormatter.formatCurrency(Long.valueOf(total != null ? Long.parseLong(total) : 0L), true), bool3, bool3)});
                    DetailAdapter detailAdapter = new DetailAdapter(arrayList11);
                    RecyclerView recyclerView3 = (RecyclerView) view4.findViewById(R.id.rv_details);
                    if (recyclerView3 != null) {
                        recyclerView3.setAdapter(detailAdapter);
                    }
                    TextView textView6 = (TextView) view4.findViewById(R.id.tv_label_message);
                    if (textView6 != null) {
                        textView6.setText("Pesan");
                    }
                    TextView textView7 = (TextView) view4.findViewById(R.id.tv_message);
                    if (textView7 != null) {
                        textView7.setText(transferBankDetail.getMessage());
                    }
                    // The receipt button, hidden above, is shown again only for a successful
                    // transfer when the print add-on flag is on.
                    if (Intrinsics.areEqual(transferBankDetail.getStatus(), "SUCCESS")) {
                        Application application = transferDetailFragment.application;
                        if (application == null) {
                            // The application info must be set on the fragment before a successful
                            // detail arrives, or this throws.
                            Intrinsics.throwUninitializedPropertyAccessException("appInfo");
                            throw null;
                        }
                        if (application.getDataAddon().getMIX_ADDON_PRINT()) {
                            ((MaterialButton) view4.findViewById(R.id.btn_print_receipt)).setVisibility(View.VISIBLE);
                            ((MaterialButton) view4.findViewById(R.id.btn_print_receipt)).setOnClickListener(new TransferDetailClickListener(transferDetailFragment, transferBankDetail));
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                // Any branch value outside 0 to 15 ends here. The argument is read but not used;
                // the body only removes the captured runnable from the handler, cancelling it if
                // it has not run yet.
                Throwable throwable = (Throwable) obj;
                ((HandlerContext) this.target).handler.removeCallbacks((Runnable) this.extra);
                return Unit.INSTANCE;
        }
    }

    /** Rethrows a checked exception unchanged, since invoke declares none. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, and the cast is erased at runtime,
        // so the original checked exception propagates unchanged. The return type lets callers
        // write throw before the call.
        throw (T) thrown;
    }
}
