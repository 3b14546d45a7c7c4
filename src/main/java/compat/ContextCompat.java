package compat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spanned;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.text.HtmlCompat;

import java.util.concurrent.Executor;

import id.lanmerio.whitelabel.R;

/** androidx.core ContextCompat / ResourcesCompat / HtmlCompat calls under the names the decompiled code uses. */
public class ContextCompat {

    public static int getColor(Context context, int colorRes) {
        return androidx.core.content.ContextCompat.getColor(context, colorRes);
    }

    public static ColorStateList d(Context context, int colorRes) {
        return androidx.core.content.ContextCompat.getColorStateList(context, colorRes);
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        return androidx.core.content.ContextCompat.getDrawable(context, drawableRes);
    }

    public static Drawable loadDrawable(Context context, int drawableRes) {
        return getDrawable(context, drawableRes);
    }

    public static int checkSelfPermission(Context context, String permission) {
        return androidx.core.content.ContextCompat.checkSelfPermission(context, permission);
    }

    public static int a(Context context, String permission) {
        return checkSelfPermission(context, permission);
    }

    public static Executor e(Context context) {
        return androidx.core.content.ContextCompat.getMainExecutor(context);
    }

    public static Typeface getFont(Context context, int fontRes) {
        return ResourcesCompat.getFont(context, fontRes);
    }

    public static Typeface b(Context context, int fontRes) {
        return getFont(context, fontRes);
    }

    /** The app's regular font through Resources.getFont (API 26+). */
    public static Typeface getFont(Resources resources) {
        return resources.getFont(R.font.montserrat_regular);
    }

    public static Spanned a(String html, int flags) {
        return HtmlCompat.fromHtml(html, flags);
    }
}
