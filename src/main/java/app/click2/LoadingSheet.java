package app.click2;

import android.content.Context;

import app.click.StatusDialogFragment;

/**
 * Shows the loading state as soon as it is constructed.
 */
public final class LoadingSheet extends StatusDialogFragment {
    public LoadingSheet(Context context) {
        super(context);
        p5.g.f("context", context);
        showLoading();
    }
}
