/*
 * Routes clicks for many unrelated views through one listener class. The constructor stores an
 * action code and a target object, and onClick switches on the code, casts the target to the type
 * that code expects and calls into it. Codes 0 to 27 each expect one target type, and any other
 * code is treated as a print-button click on a PrinterActivity. Action and target must be paired
 * correctly, because a wrong pairing fails with a ClassCastException on the click, not at
 * construction. Most branches dismiss a dialog, go back, load a next page or call a fragment
 * method. Codes 1 and 2 build and show a selector sheet, 15 and 18 launch coroutines, and 22
 * handles the contacts permission.
 */
package app.click;

import app.adapter.SelectableAdapter;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import androidx.core.content.ContextCompat;

import kotlinx.coroutines.BuildersKt;

import deposit.DepositCoroutine;
import deposit.DepositViewModel;

import app.downline.CommissionTabFragment;
import app.downline.WithdrawalTabFragment;
import downline.DownlineViewModel;

import app.ui.HomeViewModel;

import androidx.navigation.fragment.NavHostFragment;

import app.deposit.StateObserver;

import app.purchase.prabayar.PurchaseViewModel;

import androidx.activity.result.ActivityResultLauncher;

import retry.ErrorRetryCoroutine;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

import lambdas.ObserverWrapper;
import lambdas.SharedViewModel;

import textfield.ClearTextEndIconDelegate;
import textfield.PasswordToggleEndIconDelegate;
import textfield.DropdownMenuEndIconDelegate;

import transfer.AppDirections;
import transfer.TransferDirections;

import app.util.AppConfig;
import app.util.CurrencyFormatter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import datepicker.PickerFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import id.lanmerio.whitelabel.LinksActivity;
import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.component.CpPascabayarSelector;
import id.lanmerio.whitelabel.component.CpPrabayarSelector;
import id.lanmerio.whitelabel.component.CpToolbarBranding;
import id.lanmerio.whitelabel.view.account.AccountOutletFragment;
import id.lanmerio.whitelabel.view.account.AccountUpgradeFragment;
import id.lanmerio.whitelabel.view.account.AccountVerifyMethodFragment;
import id.lanmerio.whitelabel.view.deposit.DepositDetailFragment;
import id.lanmerio.whitelabel.view.deposit.DepositFeatureFragment;
import id.lanmerio.whitelabel.view.helper.PageErrorFragment;
import id.lanmerio.whitelabel.view.mainmenu.InformationFragment;
import id.lanmerio.whitelabel.view.print.PrinterActivity;
import id.lanmerio.whitelabel.view.purchase.DetailPurchaseFragment;
import id.lanmerio.whitelabel.view.purchase.PurchasePascabayarFragment;
import id.lanmerio.whitelabel.view.transfer.TransferBankFragment;
import id.lanmerio.whitelabel.view.transfer.TransferDetailFragment;
import id.lanmerio.whitelabel.view.transfer.TransferSesamaFragment;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick; it is fixed at construction and never changes.
     */
    public final int action;
    /**
     * Receiver of the chosen branch; its run-time type must match the cast in the case for the
     * action code.
     */
    public final Object target;

    public ActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Read once here; each case casts it to its own type, so a null target only fails where a
        // case checks or dereferences it.
        Object obj = this.target;
        switch (this.action) {
            case 0:
                ((StatusDialogFragment) obj).dialog.dismiss();
                break;
            case 1:
                CpPascabayarSelector pascabayarSelector = (CpPascabayarSelector) obj;
                // A Java cast lets null through, so this check is what turns a null target into an
                // early NullPointerException; the same pattern guards most cases below.
                Intrinsics.checkNotNullParameter(pascabayarSelector, "this$0");
                FragmentManager fm = pascabayarSelector.fragmentManager;
                // Nothing happens without a fragment manager, with no sheet, or when the sheet is
                // already added; the isAdded test keeps a quick second tap from showing the same
                // sheet twice.
                if (fm != null) {
                    Fragment currentSheet = pascabayarSelector.selectorSheet;
                    if (currentSheet != null && !currentSheet.isAdded()) {
                        final ActionCallback optionSheet = pascabayarSelector.selectorSheet;
                        if (optionSheet != null) {
                            Context ctx = pascabayarSelector.getContext();
                            Intrinsics.checkNotNullExpressionValue(ctx, "getContext(...)");
                            PurchaseViewModel pvm = pascabayarSelector.getPurchaseViewModel();
                            // The sheet's dialog is filled in here, before show, with the selector
                            // layout; each findViewById may return null, so every view below is
                            // used only behind a null check.
                            BottomSheetDialog bottomSheetDialogImpl = optionSheet.dialog;
                            bottomSheetDialogImpl.setContentView(R.layout.sheet_selector);
                            TextView textView = (TextView) bottomSheetDialogImpl.findViewById(R.id.dsTitle);
                            TextInputLayout layout = (TextInputLayout) bottomSheetDialogImpl.findViewById(R.id.dsLayout);
                            TextView textView2 = (TextInputEditText) bottomSheetDialogImpl.findViewById(R.id.dsInput);
                            if (textView != null) {
                                textView.setText("Pilih Operator");
                            }
                            if (textView2 != null) {
                                textView2.setTypeface(AppConfig.getTypeface(ctx));
                            }
                            if (layout != null) {
                                // The search field is hidden for the operator list.
                                layout.setVisibility(View.GONE);
                            }
                            if (textView2 != null) {
                                // Text changes in the input go to a PinTextWatcher of kind 0 bound
                                // to the sheet.
                                textView2.addTextChangedListener(new PinTextWatcher(0, optionSheet));
                            }
                            LottieAnimationView lottieAnimationView = (LottieAnimationView) bottomSheetDialogImpl.findViewById(R.id.sheetLoading);
                            // Taps on list items go to a MultiCaseCallback of kind 7 bound to the
                            // sheet; the new adapter replaces any adapter stored on the sheet
                            // earlier.
                            MultiCaseCallback onPicked = new MultiCaseCallback(7, optionSheet);
                            optionSheet.adapter = new SelectableAdapter(onPicked, 0);
                            RecyclerView rvData = (RecyclerView) bottomSheetDialogImpl.findViewById(R.id.dsRv);
                            if (rvData != null) {
                                // Attached only when the list view exists in the layout; otherwise
                                // the adapter is kept on the sheet but shows nothing.
                                rvData.setAdapter((SelectableAdapter) optionSheet.adapter);
                            }
                            // Without a purchase view model or product LiveData the sheet still
                            // opens, but no observer fills it.
                            if (pvm != null) {
                                MutableLiveData pascabayarProducts = pvm.pascabayarProducts;
                                if (pascabayarProducts != null) {
                                    StateObserver cb = new StateObserver(optionSheet, layout, lottieAnimationView, 1);
                                    // Registered each time the sheet is built and tied to the
                                    // sheet's lifecycle, so it goes when the sheet closes.
                                    pascabayarProducts.observe(optionSheet, new ObserverWrapper(cb, 13));
                                }
                            }
                        }
                        DialogFragment sheetFragment = pascabayarSelector.selectorSheet;
                        if (sheetFragment != null) {
                            // The tag names this sheet in the fragment manager so it can be found
                            // there later.
                            sheetFragment.show(fm, "sheet_pascabayar");
                        }
                    }
                }
                break;
            case 2:
                CpPrabayarSelector prabayarSelector = (CpPrabayarSelector) obj;
                Intrinsics.checkNotNullParameter(prabayarSelector, "this$0");
                FragmentManager fm_2 = prabayarSelector.fragmentManager;
                if (fm_2 != null) {
                    Fragment currentSheet_2 = prabayarSelector.sheet;
                    // Same guards as case 1, but here the sheet fills itself through
                    // showOperatorPicker with the context and purchase view model.
                    if (currentSheet_2 != null && !currentSheet_2.isAdded()) {
                        ActionCallback onSelected = prabayarSelector.sheet;
                        if (onSelected != null) {
                            Context context = prabayarSelector.getContext();
                            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                            PurchaseViewModel pvm_2 = prabayarSelector.getPurchaseViewModel();
                            onSelected.showOperatorPicker(context, pvm_2);
                        }
                        DialogFragment sheetFragment_2 = prabayarSelector.sheet;
                        if (sheetFragment_2 != null) {
                            sheetFragment_2.show(fm_2, "sheet_deposit");
                        }
                    }
                }
                break;
            case 3:
                Activity activity = (Activity) obj;
                Intrinsics.checkNotNullParameter(activity, "$acitivity");
                // Ends the activity at once; case 4 goes through the back dispatcher instead, so
                // registered back callbacks get to handle the press first.
                activity.finish();
                break;
            case 4:
                FragmentActivity fragmentActivity = (FragmentActivity) obj;
                Intrinsics.checkNotNullParameter(fragmentActivity, "$acitivity");
                fragmentActivity.getOnBackPressedDispatcher().onBackPressed();
                break;
            case 5:
                CpToolbarBranding toolbarBranding = (CpToolbarBranding) obj;
                Intrinsics.checkNotNullParameter(toolbarBranding, "this$0");
                // Only toolbar type 0 reacts: it opens LinksActivity with a "page" extra set to
                // the contact page; every other type ignores the click.
                if (toolbarBranding.type == 0) {
                    Context context_2 = toolbarBranding.getContext();
                    Intent intent = new Intent(context_2, LinksActivity.class);
                    intent.putExtra("page", "app://contact");
                    toolbarBranding.getContext().startActivity(intent);
                    break;
                }
                break;
            case 6:
                ActionCallback callbackSheet = (ActionCallback) obj;
                Intrinsics.checkNotNullParameter(callbackSheet, "this$0");
                // Dismisses the sheet's own dialog; case 7 instead calls the bottom sheet
                // fragment's dismiss.
                callbackSheet.dialog.dismiss();
                break;
            case 7:
                PurchaseBottomSheet purchaseSheet = (PurchaseBottomSheet) obj;
                Intrinsics.checkNotNullParameter(purchaseSheet, "this$0");
                purchaseSheet.dismiss();
                break;
            case 8:
                ClearTextEndIconDelegate clearTextDelegate = (ClearTextEndIconDelegate) obj;
                // A delegate with no edit text ignores the click; otherwise the text is cleared in
                // place and refreshState runs after the change.
                EditText editText = clearTextDelegate.editText;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }

                    clearTextDelegate.refreshState();
                }
                break;
            case 9:
                ((DropdownMenuEndIconDelegate) obj).handleIconClick();
                break;
            case 10:
                PasswordToggleEndIconDelegate pwField = (PasswordToggleEndIconDelegate) obj;
                TextView inputText = pwField.editText;
                if (inputText != null) {
                    // The cursor position is saved first because changing the transformation
                    // method can move it; getSelectionEnd gives -1 with no selection, so a
                    // negative value is not restored.
                    int selection = inputText.getSelectionEnd();
                    TextView currentText = pwField.editText;
                    // Toggles the display: a field showing masked text becomes plain, and any
                    // other state, including no method, becomes masked.
                    if (currentText != null && currentText.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        pwField.editText.setTransformationMethod(null);
                    } else {
                        pwField.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selection >= 0) {
                        pwField.editText.setSelection(selection);
                    }

                    pwField.refreshState();
                }
                break;
            case 11:
                Fragment outletFragment = (AccountOutletFragment) obj;
                Intrinsics.checkNotNullParameter(outletFragment, "this$0");
                // requireActivity throws IllegalStateException when the fragment is not attached.
                FragmentActivity hostActivity = outletFragment.requireActivity();
                hostActivity.getOnBackPressedDispatcher().onBackPressed();
                break;
            case 12:
                AccountUpgradeFragment account = (AccountUpgradeFragment) obj;
                // Builds a dialog from the HTML text with a MultiCaseCallback of kind 16 as its
                // action and keeps it on the fragment; being non-cancelable, back and outside taps
                // do not close it.
                Dialog progress = CurrencyFormatter.createHtmlDialog(account.requireContext(), "<span>Dengan melakukan upgrade akun maka anda menyetujui</span>", new MultiCaseCallback(16, account));
                account.progressDialog = progress;
                progress.setCancelable(false);
                Dialog dialog2 = account.progressDialog;
                if (dialog2 != null) {
                    dialog2.show();
                }
                break;
            case 13:
                AccountVerifyMethodFragment verifyFragment = (AccountVerifyMethodFragment) obj;
                Intrinsics.checkNotNullParameter(verifyFragment, "this$0");
                View view2 = verifyFragment.loader;
                if (view2 == null) {
                    // A view that was never assigned throws UninitializedPropertyAccessException
                    // naming the property; the throw after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("loader");
                    throw null;
                }
                // The loader is shown and the confirm group hidden before verify starts.
                view2.setVisibility(View.VISIBLE);
                Group group = verifyFragment.signConfirm;
                if (group == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("signConfirm");
                    throw null;
                }
                group.setVisibility(View.GONE);
                // Verification gets the activity-wide shared view model, so its results land in
                // the state shared across fragments.
                verifyFragment.getViewModel().verify(verifyFragment.getSharedViewModel());
                break;
            case 14:
                DepositDetailFragment depositDetail = (DepositDetailFragment) obj;
                Intrinsics.checkNotNullParameter(depositDetail, "this$0");
                depositDetail.submitDeposit();
                break;
            case 15:
                DepositFeatureFragment depositFeature = (DepositFeatureFragment) obj;
                Intrinsics.checkNotNullParameter(depositFeature, "this$0");
                // getValue creates the deposit view model on first use.
                DepositViewModel dvm = depositFeature.viewModel.getValue();
                SharedViewModel sharedViewModel = depositFeature.getSharedViewModel();
                dvm.getClass();
                Intrinsics.checkNotNullParameter(sharedViewModel, "sharedViewModel");
                // The coroutine runs in the view model's scope on its main dispatcher, so it
                // outlives this fragment's view and is only cancelled when the view model is
                // cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(dvm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DepositCoroutine(sharedViewModel, dvm, null));
                Fragment methodFragment = depositFeature.methodSheet;
                // The method sheet opens right away without waiting for the coroutine, and only if
                // it is not already added.
                if (methodFragment != null && !methodFragment.isAdded()) {
                    DialogFragment dialogFragment = depositFeature.methodSheet;
                    if (dialogFragment != null) {
                        dialogFragment.show(depositFeature.getChildFragmentManager(), "sheet_deposit");
                    }
                }
                break;
            case 16:
                CommissionTabFragment downlineFragment = (CommissionTabFragment) obj;
                Intrinsics.checkNotNullParameter(downlineFragment, "this$0");
                DownlineViewModel vm = downlineFragment.getViewModel();
                // A null page means no load; otherwise the next page is requested, e.g. page 2
                // loads page 3. Cases 17 and 20 follow the same rule.
                Number number = vm.page;
                if (number != null) {
                    int curPage = number.intValue();
                    vm.load(downlineFragment.getSharedViewModel(), curPage + 1);
                }
                break;
            case 17:
                WithdrawalTabFragment withdrawalTabFragment = (WithdrawalTabFragment) obj;
                Intrinsics.checkNotNullParameter(withdrawalTabFragment, "this$0");
                DownlineViewModel vm_2 = (DownlineViewModel) withdrawalTabFragment.viewModelLazy.getValue();
                Number number_2 = vm_2.page;
                if (number_2 != null) {
                    int curPage_2 = number_2.intValue();
                    vm_2.load(withdrawalTabFragment.getSharedViewModel(), curPage_2 + 1);
                }
                break;
            case 18:
                PageErrorFragment pageError = (PageErrorFragment) obj;
                Intrinsics.checkNotNullParameter(pageError, "this$0");
                Context ctx_2 = pageError.requireContext();
                // Launched in the fragment's lifecycle scope, so the retry is cancelled when the
                // fragment is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(pageError), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ErrorRetryCoroutine(pageError, ctx_2, null));
                break;
            case 19:
                // The target is a Kotlin ObjectRef whose dialog is assigned after this listener is
                // created; a still-empty ref throws on click.
                Ref.ObjectRef dialog = (Ref.ObjectRef) obj;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Object heldDialog = dialog.element;
                if (heldDialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dialog");
                    throw null;
                }
                ((Dialog) heldDialog).show();
                break;
            case 20:
                InformationFragment infoFragment = (InformationFragment) obj;
                Intrinsics.checkNotNullParameter(infoFragment, "this$0");
                HomeViewModel vm_3 = infoFragment.getViewModel();
                Number number_3 = vm_3.page;
                if (number_3 != null) {
                    int curPage_3 = number_3.intValue();
                    vm_3.load(infoFragment.getSharedViewModel(), curPage_3 + 1);
                }
                break;
            case 21:
                DetailPurchaseFragment detailPurchase = (DetailPurchaseFragment) obj;
                Intrinsics.checkNotNullParameter(detailPurchase, "this$0");
                detailPurchase.requestPurchase();
                break;
            case 22:
                PurchasePascabayarFragment fragment = (PurchasePascabayarFragment) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // 0 is PackageManager.PERMISSION_GRANTED. With the permission, a phone-contact
                // pick intent goes to the nextAction launcher; without it, the pendingAction
                // launcher asks for READ_CONTACTS. A null launcher makes the click do nothing.
                int contactPermission = ContextCompat.checkSelfPermission(fragment.requireContext(), "android.permission.READ_CONTACTS");
                if (contactPermission == 0) {
                    Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
                    Intent pickContact = new Intent("android.intent.action.PICK", uri);
                    ActivityResultLauncher contactLauncher = fragment.getViewModel().nextAction;
                    if (contactLauncher != null) {
                        contactLauncher.launch(pickContact);
                    }
                } else {
                    ActivityResultLauncher permissionLauncher = fragment.getViewModel().pendingAction;
                    if (permissionLauncher != null) {
                        permissionLauncher.launch("android.permission.READ_CONTACTS");
                    }
                }
                break;
            case 23:
                TransferBankFragment transferBank = (TransferBankFragment) obj;
                Intrinsics.checkNotNullParameter(transferBank, "this$0");
                TransferDirections route = new TransferDirections("sendmoney");
                // findNavController throws IllegalStateException if the fragment is not inside a
                // navigation host; case 25 has the same requirement.
                NavHostFragment.findNavController(transferBank).navigate(route);
                break;
            case 24:
                TransferDetailFragment transferDetail = (TransferDetailFragment) obj;
                Intrinsics.checkNotNullParameter(transferDetail, "this$0");
                transferDetail.loadTransferDetail();
                break;
            case 25:
                TransferSesamaFragment transferSesama = (TransferSesamaFragment) obj;
                Intrinsics.checkNotNullParameter(transferSesama, "this$0");
                AppDirections route_2 = new AppDirections("app");
                NavHostFragment.findNavController(transferSesama).navigate(route_2);
                break;
            case 26:
                ((PickerFragment) obj).handleClick();
                throw null;
            case 27:
                // Passes the switch itself and the clicked view to a static handler; the default
                // branch below catches every code outside 0 to 27.
                PrinterActivity.onSwitchRowClicked((SwitchCompat) obj, view);
                break;
            default:
                PrinterActivity.onPrintButtonClicked((PrinterActivity) obj, view);
                break;
        }
    }
}
