/*
 * Handles the yes/no answer of a confirmation dialog for two screens, told apart by kind. Kind 2
 * always closes the downline sheet and, on yes, asks DownlineNewFragment to register with the view
 * and both fields. Any other kind treats owner as AccountPasswordFragment: it closes the confirm
 * dialog and, on yes with a loading sheet that isn't showing, launches ChangePasswordJob in the
 * fragment's lifecycle scope and shows the sheet.
 */
package app.callback;

import android.app.Dialog;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

import accounttask.ChangePasswordJob;
import app.click.StatusDialogFragment;
import kotlinx.coroutines.BuildersKt;
import id.lanmerio.whitelabel.view.account.AccountPasswordFragment;
import id.lanmerio.whitelabel.view.downline.DownlineNewFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.LifecycleOwnerKt;

/**
 * Answer of a confirm dialog (called with true/false). Kind 1: password change of
 * AccountPasswordFragment (first, second, third = old, new, confirmation texts); kind 2: new
 * downline of DownlineNewFragment (first = view, second and third = the two input fields).
 */
public final class ConfirmListener extends Lambda implements Function1 {
    public final Object owner;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public ConfirmListener(Object owner, Object first, Object second, Object third, int kind) {
        super(1);
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object answer) {
        // Only a Boolean true counts as yes; null or any other value is a no.
        boolean confirmed = Boolean.TRUE.equals(answer);
        if (this.kind == 2) {
            DownlineNewFragment fragment = (DownlineNewFragment) this.owner;
            Dialog sheet = fragment.sheet;
            if (sheet != null) {
                sheet.dismiss();
            }
            if (confirmed) {
                fragment.register((View) this.first, (TextInputEditText) this.second, (TextInputEditText) this.third);
            }
            return Unit.INSTANCE;
        }
        AccountPasswordFragment fragment = (AccountPasswordFragment) this.owner;
        if (fragment.confirmDialog != null) {
            fragment.confirmDialog.dismiss();
        }
        StatusDialogFragment sheet = fragment.loadingSheet;
        // A sheet that is already added is showing, so a repeated confirm doesn't start a second
        // job.
        if (!confirmed || sheet == null || sheet.isAdded()) {
            return Unit.INSTANCE;
        }
        String oldPassword = (String) this.first;
        String newPassword = (String) this.second;
        String confirmation = (String) this.third;
        // The server checks the old password, the length and the confirmation.
        sheet.showLoading();
        // The job runs in the fragment's lifecycle scope, so it is cancelled when the fragment is
        // destroyed; the sheet is put in its loading state first and shown right after the launch.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new ChangePasswordJob(fragment, oldPassword, newPassword, confirmation, null));
        sheet.show(fragment.requireActivity().getSupportFragmentManager(), "sheet_loading");
        return Unit.INSTANCE;
    }
}
