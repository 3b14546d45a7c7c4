/*
 * Handles clicks on PurchaseBottomSheet buttons, with kind choosing the action. Kind 0 dismisses
 * the sheet. Any other value reads the memo from the postpaid sheet's binding and starts a fetch
 * in the PurchasePascabayarFragment reached through the sheet's positiveClickListener, after
 * showing that fragment's loading sheet.
 */
package app.click;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.textfield.TextInputEditText;

import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.view.purchase.PurchasePascabayarFragment;

import app.click.StatusDialogFragment;
import kotlinx.coroutines.BuildersKt;
import app.databinding.PascabayarSheetBinding;
import app.network.ActivityEventCallback;
import app.purchase.prabayar.PascabayarFetchJob;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class SheetButtonListener implements View.OnClickListener {
    /**
     * 0 dismisses; every other value runs the fetch branch.
     */
    public final int kind;
    public final PurchaseBottomSheet sheet;

    public SheetButtonListener(PurchaseBottomSheet sheet, int i) {
        this.kind = i;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                DialogFragment this$0 = this.sheet;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.dismiss();
                return;
            default:
                PurchaseBottomSheet this$02 = this.sheet;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                TextInputEditText textInputEditText = (TextInputEditText) ((PascabayarSheetBinding) this$02.binding).root.findViewById(R.id.accountMemo);
                // A missing memo field or a null text yields the string "null", not an empty
                // string.
                String valueOf = String.valueOf(textInputEditText != null ? textInputEditText.getText() : null);
                ActivityEventCallback callback = (ActivityEventCallback) this$02.positiveClickListener;
                // A null listener is reported as an uninitialized onPositifClickListener property.
                if (callback == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("onPositifClickListener");
                    throw null;
                }
                PurchasePascabayarFragment purchasePascabayarFragment = (PurchasePascabayarFragment) callback.target;
                Fragment helper = purchasePascabayarFragment.purchaseHelper;
                // Does nothing when purchaseHelper is null or isAdded() returns true. Otherwise it
                // shows the loading sheet under tag "sheet_loading" before starting the fetch job.
                if (helper != null && !helper.isAdded()) {
                    StatusDialogFragment loadingHelper = purchasePascabayarFragment.purchaseHelper;
                    if (loadingHelper != null) {
                        loadingHelper.showLoading();
                    }
                    DialogFragment dialogHelper = purchasePascabayarFragment.purchaseHelper;
                    if (dialogHelper != null) {
                        dialogHelper.show(purchasePascabayarFragment.requireActivity().getSupportFragmentManager(), "sheet_loading");
                    }
                    // The job runs in the fragment's lifecycle scope, so it is cancelled with that
                    // lifecycle. It receives the memo text and starts only after the loading sheet
                    // has been shown.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(purchasePascabayarFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PascabayarFetchJob(purchasePascabayarFragment, valueOf, null));
                    return;
                }
                return;
        }
    }
}
