package status;

import android.view.View;

/** app.view.ViewUpdater under the name the transfer detail screen uses. */
public final class ViewUpdater extends app.view.ViewUpdater {

    public ViewUpdater(View view, int kind) {
        super(view, kind);
    }
}
