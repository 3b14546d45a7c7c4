package id.lanmerio.whitelabel.component;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import app.deposit.ToolbarClickListener;

/**
 * Screen toolbar (layout component_cp_toolbar): back button, title and the action buttons
 * item_icon_primary, imageButton and toolbar_more. Without setActivity/setOnBackClick the back
 * button navigates up in the enclosing navigation graph.
 */
public class CpToolbar extends FrameLayout {
    /** The default toolbar type; read (and ignored) by ToolbarClickListener. */
    public static final int DEFAULT_TYPE = 0;
    /** Toolbar type; 0 lets the contact action open the contact page. */
    public int type;
    /** When set, the back button is hidden before navigating up. */
    public boolean hideBackOnNavigate;
    private View.OnClickListener onBackClick;

    public CpToolbar(Context context) {
        this(context, null);
    }

    public CpToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CpToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(id.lanmerio.whitelabel.R.layout.component_cp_toolbar, this, true);
        // Default back handling; setActivity or setOnBackClick replaces it.
        setOnBackClick(new ToolbarClickListener(this, 1));
    }

    public void setTitle(CharSequence title) {
        ((TextView) findViewById(id.lanmerio.whitelabel.R.id.cp_toolbar_title)).setText(title);
    }

    /** The back button acts as the activity's system back (or finishes a plain activity). */
    public void setActivity(Activity activity) {
        setOnBackClick(view -> {
            // The dispatcher runs registered back callbacks, such as fragments or navigation,
            // before the activity itself handles back; a plain Activity has none, so it is
            // finished.
            if (activity instanceof ComponentActivity) {
                ((ComponentActivity) activity).getOnBackPressedDispatcher().onBackPressed();
            } else {
                activity.finish();
            }
        });
    }

    public void setOnBackClick(View.OnClickListener listener) {
        // Stored as well, so getOnBackClick returns exactly what the button runs.
        this.onBackClick = listener;
        findViewById(id.lanmerio.whitelabel.R.id.cp_toolbar_imgbtn_back).setOnClickListener(listener);
    }

    public View.OnClickListener getOnBackClick() {
        return this.onBackClick;
    }
}
