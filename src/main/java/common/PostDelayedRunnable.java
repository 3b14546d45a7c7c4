/*
 * Attaches a tab's list adapter once the posted runnable runs. Kind 22 looks up the Account menu
 * list, and every other kind looks up the Information list, taking the adapter from the owner
 * fragment.
 */
package common;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.view.mainmenu.AccountFragment;
import id.lanmerio.whitelabel.view.mainmenu.InformationFragment;

/** Runs shortly after a tab's view is created: attaches the list adapter (22 Account menu, 23 Information list). */
public final class PostDelayedRunnable implements Runnable {
    public final View view;
    public final int kind;
    public final Object owner;

    public PostDelayedRunnable(View view, int kind, Object owner) {
        this.view = view;
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 22: {
                RecyclerView list = (RecyclerView) this.view.findViewById(R.id.rv_account_menu);
                // If the view has no such list, the adapter is simply left unset.
                if (list != null) {
                    list.setAdapter(((AccountFragment) this.owner).menuAdapter);
                }
                return;
            }
            default: {
                RecyclerView list = (RecyclerView) this.view.findViewById(R.id.rv_information);
                if (list != null) {
                    list.setAdapter(((InformationFragment) this.owner).listAdapter);
                }
            }
        }
    }
}
