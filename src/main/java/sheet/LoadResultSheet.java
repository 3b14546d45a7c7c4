package sheet;

import android.content.Context;

import app.click.StatusDialogFragment;

/** The loading / load-failure sheet of PrinterActivity (a status bottom sheet). */
public final class LoadResultSheet extends StatusDialogFragment {
    public LoadResultSheet(Context context) {
        super(context);
    }
}
