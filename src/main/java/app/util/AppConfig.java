package app.util;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import id.lanmerio.whitelabel.R;

/** App-wide settings: the app typeface, the server base URL and the app code. */
public class AppConfig {
    public static Typeface getTypeface(Context context) {
        // Reads the font resource on every call; nothing is cached here.
        return ResourcesCompat.getFont(context, R.font.montserrat_regular);
    }

    /** Server base URL (string resource base_url, ends with "/"). */
    public static String getBaseUrl(Context context) {
        return context.getString(R.string.base_url);
    }

    /**
     * Read from the string resource app_code on every call.
     */
    public static String getAppCode(Context context) {
        return context.getString(R.string.app_code);
    }
}
