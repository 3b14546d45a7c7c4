package app.util;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import app.color.ColorResolver;
import id.lanmerio.whitelabel.R;

/** App-wide settings object: its instance under the field names used, the app typeface, base URL and app code. */
public class AppConfig {
    public static final ColorResolver INSTANCE = new ColorResolver();
    public static final ColorResolver instance = INSTANCE;
    public static final ColorResolver colorResolver = INSTANCE;
    public static final ColorResolver resolver = INSTANCE;

    public static Typeface getTypeface(Context context) {
        return ResourcesCompat.getFont(context, R.font.montserrat_regular);
    }

    /** Server base URL (string resource base_url, ends with "/"). */
    public static String getBaseUrl(Context context) {
        return context.getString(R.string.base_url);
    }

    public static String baseUrl(Context context) {
        return getBaseUrl(context);
    }

    public static String getAppCode(Context context) {
        return context.getString(R.string.app_code);
    }
}
