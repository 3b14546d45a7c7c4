package id.lanmerio.whitelabel.component;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Labelled text field of the purchase and transfer forms: a TextInputLayout whose
 * TextInputEditText child is declared in the layout.
 */
public class CpInputEditText extends TextInputLayout {

    public CpInputEditText(Context context) {
        super(context);
    }

    /**
     * Inflation from XML uses this constructor; each constructor only passes its arguments to
     * TextInputLayout.
     */
    public CpInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CpInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
