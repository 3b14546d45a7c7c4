package id.lanmerio.whitelabel.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.modelnetwork.Bank;

/**
 * The deposit-method field of the deposit form (component_cp_deposit_selector): the chosen method,
 * and under it the hint txvError that the submit click turns red while no method is chosen.
 */
public final class CpDepositSelector extends LinearLayout {

    public CpDepositSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.component_cp_deposit_selector, this);
        // Taps on the value reach this view's own click listener (the method sheet).
        View value = findViewById(R.id.tv_deposit_selector_value);
        value.setClickable(false);
        value.setFocusable(false);
        TextView error = findViewById(R.id.txvError);
        // The hint shows from the start in the secondary colour and stays until setMethod hides
        // it.
        error.setText("Pilih metode pembayaran terlebih dahulu");
        error.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
        error.setVisibility(View.VISIBLE);
    }

    /** Shows the chosen method and hides the hint. */
    public final void setMethod(Bank bank) {
        ((TextView) findViewById(R.id.tv_deposit_selector_value)).setText(bank.getPayment_name());
        // Once a method is set the hint stays hidden; nothing here shows it again.
        findViewById(R.id.txvError).setVisibility(View.GONE);
    }
}
