/*
 * Inflates the branded toolbar layout into itself and wires its contact button to an
 * ActionClickListener that is given code 5 and this view; setTitle writes the branding title text.
 */
package id.lanmerio.whitelabel.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.click.ActionClickListener;

import id.lanmerio.whitelabel.R;

/** Branded toolbar (layout component_cp_toolbar_branding): app name and, for type 0, a contact button opening the contact page. */
public class CpToolbarBranding extends FrameLayout {
    /**
     * Defaults to 0; nothing in this class assigns it.
     */
    public int type;

    public CpToolbarBranding(Context context) {
        this(context, null);
    }

    public CpToolbarBranding(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.component_cp_toolbar_branding, this, true);
        // The listener gets this view, not the button.
        findViewById(R.id.branding_contact).setOnClickListener(new ActionClickListener(5, this));
    }

    public void setTitle(CharSequence title) {
        ((android.widget.TextView) findViewById(R.id.branding_title)).setText(title);
    }
}
