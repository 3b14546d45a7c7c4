package app.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.json.JSONObject;

import app.util.CurrencyFormatter;
import id.lanmerio.whitelabel.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Observer that writes a LiveData value into a screen: kind 1 puts a picked contact number
 * (searchText) into the postpaid number field (phoneNumberInput); kind 2 shows a transaction status
 * string (SUCCESS / PENDING / ...) in the status icon and text (iv_status_trx, tv_status_trx).
 */
public class ViewUpdater extends Lambda<Object> implements Function1<Object, Object> {
    public final View view;
    public final int kind;

    public ViewUpdater(View view, int kind) {
        super(1);
        this.view = view;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        // Kind 1: a null or empty number leaves the field as it is.
        if (kind == 1) {
            String number = (String) value;
            TextView input = view.findViewById(R.id.phoneNumberInput);
            if (number != null && !number.isEmpty() && input != null) {
                input.setText(number);
            }
            return Unit.INSTANCE;
        }
        // Every kind other than 1 takes this status path. Non-String values, including null,
        // change nothing.
        if (value instanceof String) {
            JSONObject info = CurrencyFormatter.statusOf((String) value);
            ImageView icon = view.findViewById(R.id.iv_status_trx);
            if (icon != null) {
                // statusOf always sets all three keys, so optInt returns a real resource id here.
                icon.setImageResource(info.optInt("icon"));
            }
            TextView text = view.findViewById(R.id.tv_status_trx);
            if (text != null) {
                text.setText(info.optString("status"));
                // "back" is a colour resource id. It is resolved to a colour value first because
                // setTextColor takes a colour, not an id.
                text.setTextColor(ContextCompat.getColor(view.getContext(), info.optInt("back")));
            }
        }
        return Unit.INSTANCE;
    }
}
