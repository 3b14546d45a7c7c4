/*
 * Creates a bottom sheet that enters the inherited loading state as soon as it is constructed.
 */
package app.click;

import android.content.Context;

import app.click.StatusDialogFragment;
import kotlin.jvm.internal.Intrinsics;

public final class LoadingSheet extends StatusDialogFragment {
    public LoadingSheet(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        showLoading();
    }
}
