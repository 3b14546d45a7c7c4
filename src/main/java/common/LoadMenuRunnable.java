package common;

import android.view.View;

import id.lanmerio.whitelabel.view.mainmenu.AccountFragment;

/** Runs after the account menu is published (kind 19): shows the logout button unless the app runs signed out (shared.result true). */
public final class LoadMenuRunnable implements Runnable {
    public final int kind;
    public final Object owner;

    public LoadMenuRunnable(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        AccountFragment fragment = (AccountFragment) this.owner;
        // The post may run after the fragment is detached or before the button is bound; nothing
        // is done then.
        if (fragment.logoutButton == null || !fragment.isAdded()) {
            return;
        }
        // A null result counts as signed in, so the button is shown.
        boolean signedOut = Boolean.TRUE.equals(fragment.getSharedViewModel().result.getValue());
        fragment.logoutButton.setVisibility(signedOut ? View.GONE : View.VISIBLE);
    }
}
