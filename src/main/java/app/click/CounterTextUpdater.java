/*
 * Writes a progress text into a TextView: invoke formats the info_status string with the received
 * Integer and the fixed total, e.g. value 2 with total 5 passes 2 and 5, and returns Unit; a null
 * view makes it a no-op.
 */
package app.click;

import kotlin.jvm.functions.Function1;
import id.lanmerio.whitelabel.R;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import android.widget.TextView;

public final class CounterTextUpdater extends Lambda implements Function1 {
    public final TextView view;
    public final int total;
    public final StatusDialogFragment owner;

    public CounterTextUpdater(TextView view, StatusDialogFragment owner, int total) {
        super(1);
        this.view = view;
        this.owner = owner;
        this.total = total;
    }

    @Override // functions.Function1
    public final Object invoke(Object param) {
        Integer value = (Integer) param;
        TextView textView = view;
        if (textView != null) {
            // The context comes from the owner's dialog, which exists from the owner's
            // construction, so this works even before the fragment is attached.
            String msg = this.owner.dialog.getContext().getString(R.string.info_status, value, Integer.valueOf(this.total));
            textView.setText(msg);
        }
        return Unit.INSTANCE;
    }
}
