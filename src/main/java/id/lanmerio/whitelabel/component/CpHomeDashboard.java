/*
 * Inflates a shortcut layout into a horizontally centred, clickable and focusable LinearLayout,
 * then fills its icon and label from the standard android:src and android:text attributes on the
 * XML tag.
 */
package id.lanmerio.whitelabel.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import id.lanmerio.whitelabel.R;

/** Home shortcut button (layout component_cp_home_dashboard): icon from android:src over the label android:text. */
public class CpHomeDashboard extends LinearLayout {
    /**
     * The order here fixes the indexes read below: 0 is src and 1 is text, so reordering this
     * array means changing getDrawable(0) and getText(1) too.
     */
    private static final int[] ATTRS = {android.R.attr.src, android.R.attr.text};

    public CpHomeDashboard(Context context) {
        this(context, null);
    }

    public CpHomeDashboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(android.view.Gravity.CENTER_HORIZONTAL);
        setClickable(true);
        setFocusable(true);
        LayoutInflater.from(context).inflate(R.layout.component_cp_home_dashboard, this, true);
        TypedArray values = context.obtainStyledAttributes(attrs, ATTRS);
        Drawable icon = values.getDrawable(0);
        // A missing src or text leaves the icon or label that the inflated layout already shows.
        if (icon != null) {
            ((ImageView) findViewById(R.id.dashboard_icon)).setImageDrawable(icon);
        }
        CharSequence label = values.getText(1);
        if (label != null) {
            ((TextView) findViewById(R.id.dashboard_label)).setText(label);
        }
        // Recycled only after both reads, so values must not be touched afterwards.
        values.recycle();
    }
}
