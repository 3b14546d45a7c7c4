package app.color;

import android.content.Context;
import android.text.Spanned;

import androidx.core.text.HtmlCompat;

/** Type of the app utility object instance (AppConfig.INSTANCE / CurrencyFormatter.resolver); renders HTML texts. */
public class ColorResolver {

    /** HTML text (e.g. a terms template with links) as a styled text. */
    public Spanned resolve(Context context, String html) {
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }
}
