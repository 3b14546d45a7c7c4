package text;

import androidx.core.text.HtmlCompat;

import java.util.List;

import kotlin.text.StringsKt;

/** Kotlin string helpers (replace, isBlank, startsWith, split, contains) and outlined concatenations under the names the decompiled code calls. */
public class StringUtils {

    public static String replace(String text, String oldValue, String newValue) {
        return text.replace(oldValue, newValue);
    }

    public static String E(String text, String oldValue, String newValue) {
        return replace(text, oldValue, newValue);
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static boolean C(CharSequence text) {
        return isBlank(text);
    }

    public static boolean startsWith(String text, String prefix) {
        return text.startsWith(prefix);
    }

    public static List<String> split(CharSequence text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    public static List<String> V(CharSequence text, String[] delimiters) {
        return split(text, delimiters);
    }

    public static boolean contains(CharSequence text, CharSequence other) {
        return StringsKt.contains(text, other, false);
    }

    public static boolean I(CharSequence text, CharSequence other) {
        return contains(text, other);
    }

    public static boolean check(CharSequence text, CharSequence other) {
        return contains(text, other);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String d(String first, String second) {
        return first + second;
    }

    /** Renders an HTML message; the first argument is the unused utility-object receiver. */
    public static CharSequence resolve(Object receiver, String html) {
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }
}
