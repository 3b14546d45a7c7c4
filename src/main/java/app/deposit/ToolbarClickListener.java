/*
 * Handles clicks on the two CpToolbar buttons: kind 0 opens the contact page in LinksActivity, and
 * any other kind navigates back through the NavController found from the toolbar view.
 */
package app.deposit;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

import id.lanmerio.whitelabel.LinksActivity;
import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.component.CpToolbar;

import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.Navigation;

public final class ToolbarClickListener implements View.OnClickListener {
    public final CpToolbar toolbar;
    public final int kind;
    public ToolbarClickListener(CpToolbar toolbar, int kind) {
        super();
        this.kind = kind;
        this.toolbar = toolbar;
    }

    @Override
    public final void onClick(View it) {
        int clickKind = this.kind;
        CpToolbar target = this.toolbar;
        int i = CpToolbar.DEFAULT_TYPE;
        // Any non-zero kind is treated as the back button.
        if (clickKind != 0) {
            Intrinsics.checkNotNullParameter(target, "this$0");
            // With hideBackOnNavigate set the back button is hidden before navigating up.
            if (target.hideBackOnNavigate) {
                ((ImageButton) target.findViewById(R.id.cp_toolbar_imgbtn_back)).setVisibility(View.GONE);
            }
            // findNavController throws IllegalStateException if the toolbar has no NavController
            // above it; the popBackStack result is ignored.
            Navigation.findNavController(target).popBackStack();
        } else {
            Intrinsics.checkNotNullParameter(target, "this$0");
            // The contact page opens only while type is 0; other values make the click do nothing.
            if (target.type == 0) {
                Intent intent = new Intent(target.getContext(), LinksActivity.class);
                // The contact route goes in the page extra, and the activity starts from the
                // toolbar's own context.
                intent.putExtra("page", "app://contact");
                target.getContext().startActivity(intent);
            }
        }
    }
}
