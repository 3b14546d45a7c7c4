package app.purchase.prabayar;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

import androidx.lifecycle.P_2;

import app.click.StatusDialogFragment;
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment;

/**
 * One listener class serves two clicks: mode 0 picks a phone contact, and any other mode opens the
 * loading sheet and starts PascabayarDetailLoader.
 */
public final class PrabayarClickListener implements View.OnClickListener {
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
                p5.g.f("this$0", fragment);
                // The contact picker opens only once READ_CONTACTS is granted. Otherwise this
                // click only requests the permission.
                if (f0.f_2.a(fragment.K(), "android.permission.READ_CONTACTS") == 0) {
                    Intent intent = new Intent("android.intent.action.PICK", ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                    c.c_2 pickContactEvent = fragment.getViewModel().pickContactEvent;
                    // Both launchers are nullable view-model fields; while one is unset the click
                    // does nothing.
                    if (pickContactEvent != null) {
                        pickContactEvent.a(intent);
                    }
                } else {
                    c.c_2 requestPermissionEvent = fragment.getViewModel().requestPermissionEvent;
                    if (requestPermissionEvent != null) {
                        requestPermissionEvent.a("android.permission.READ_CONTACTS");
                    }
                }
                return;
            }
            default: {
                PurchasePrabayarFragment fragment = this.fragment;
                p5.g.f("this$0", fragment);
                androidx.fragment.app.y_2 dialog = fragment.prefixProvider;
                // Only show the loading sheet when it is not already attached
                if (dialog != null && !dialog.n()) {
                    StatusDialogFragment statusDialogFragment = fragment.prefixProvider;
                    if (statusDialogFragment != null) {
                        statusDialogFragment.showLoading();
                    }
                    androidx.fragment.app.p_2 dialogFragment = fragment.prefixProvider;
                    if (dialogFragment != null) {
                        // The sheet is shown under the tag "sheet_loading" before the load starts,
                        // so it is up while the request runs.
                        dialogFragment.U(fragment.J().getSupportFragmentManager(), "sheet_loading");
                    }
                    String authorization = fragment.getSession().authorization();
                    // The load uses the session authorization read at click time.
                    y5.w_2.h(P_2.g(fragment), null, new PascabayarDetailLoader(fragment, authorization, null), 3);
                }
                return;
            }
        }
    }
}
