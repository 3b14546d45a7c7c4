/*
 * Handles two kinds of button click on the prepaid purchase screen, chosen by the mode given at
 * construction. Mode 0 opens the phone contact picker if READ_CONTACTS is granted and otherwise
 * asks for that permission. Both use launchers held by the fragment's view model. Any other mode
 * shows the fragment's loading sheet and launches PascabayarDetailLoader with the current
 * authorization in the fragment's lifecycle scope.
 */
package app.purchase.prabayar;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;

import app.click.StatusDialogFragment;
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class PrabayarClickListener implements View.OnClickListener {
    /**
     * 0 means contact picking; any other value means loading the postpaid details.
     */
    public final int mode;
    public final PurchasePrabayarFragment fragment;

    public PrabayarClickListener(PurchasePrabayarFragment fragment, int n) {
        this.mode = n;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                PurchasePrabayarFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // 0 is the platform's PERMISSION_GRANTED value.
                if (ContextCompat.checkSelfPermission(fragment.requireContext(), "android.permission.READ_CONTACTS") == 0) {
                    Intent intent = new Intent("android.intent.action.PICK", ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                    ActivityResultLauncher pickContactEvent = fragment.getViewModel().nextAction;
                    // If the view model has no launcher registered, the click does nothing, with
                    // no fallback.
                    if (pickContactEvent != null) {
                        pickContactEvent.launch(intent);
                    }
                } else {
                    // The permission request goes through a separate launcher, so after it is
                    // granted the user has to click again to open the picker.
                    ActivityResultLauncher requestPermissionEvent = fragment.getViewModel().pendingAction;
                    if (requestPermissionEvent != null) {
                        requestPermissionEvent.launch("android.permission.READ_CONTACTS");
                    }
                }
                return;
            }
            default: {
                PurchasePrabayarFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Fragment dialog = fragment.loadingSheet;
                // Only show the loading sheet when it is not already attached
                if (dialog != null && !dialog.isAdded()) {
                    StatusDialogFragment statusDialogFragment = fragment.loadingSheet;
                    if (statusDialogFragment != null) {
                        statusDialogFragment.showLoading();
                    }
                    DialogFragment dialogFragment = fragment.loadingSheet;
                    if (dialogFragment != null) {
                        // The tag "sheet_loading" names the sheet in the activity's fragment
                        // manager.
                        dialogFragment.show(fragment.requireActivity().getSupportFragmentManager(), "sheet_loading");
                    }
                    // The sheet is shown before the loader starts, and the authorization is read
                    // at click time.
                    String authorization = fragment.getSharedViewModel().authorization();
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PascabayarDetailLoader(fragment, authorization, null));
                }
                return;
            }
        }
    }
}
