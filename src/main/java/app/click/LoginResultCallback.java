package app.click;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Observer of the session's loading flag on a screen activity: while the flag is true (the session
 * is being reloaded) a loading sheet covers the screen when showLoading is set; false closes it.
 */
public final class LoginResultCallback extends Lambda<Object> implements Function1<Object, Object> {
    public final boolean showLoading;
    public final FragmentActivity activity;
    /**
     * Created on the first true and reused afterwards, so repeated true values never stack sheets.
     */
    private LoadingSheet sheet;

    public LoginResultCallback(boolean showLoading, FragmentActivity activity) {
        super(1);
        this.showLoading = showLoading;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object value) {
        // Without showLoading every value is ignored, and a finishing activity gets neither show
        // nor dismiss.
        if (!showLoading || activity.isFinishing()) {
            return Unit.INSTANCE;
        }
        // Null counts as false and closes an open sheet.
        if (Boolean.TRUE.equals(value)) {
            if (sheet == null) {
                sheet = new LoadingSheet(activity);
            }
            if (!sheet.isAdded()) {
                sheet.show(activity.getSupportFragmentManager(), "sheet_loading");
            }
        } else if (sheet != null && sheet.isAdded()) {
            sheet.dismiss();
        }
        return Unit.INSTANCE;
    }
}
