/*
 * An input filter that accepts an edit only if every inserted character on its own fully matches
 * the regex. Otherwise it rejects the whole insertion. For example, with "[0-9]", typing "12a" is
 * rejected as a whole because "a" fails, so none of the three characters is inserted.
 */
package app.purchase.prabayar;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;
import kotlin.jvm.internal.Intrinsics;

public final class RegexInputFilter implements InputFilter {
    public final String regex;

    public RegexInputFilter(String regex2) {
        this.regex = regex2;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String str = this.regex;
        Intrinsics.checkNotNullParameter(str, "$regex");
        // The pattern is compiled again on every call to filter.
        Pattern compile = Pattern.compile(str);
        Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
        // Deletions have start equal to end, so the loop does not run and the edit is accepted.
        while (start < end) {
            String valueOf = String.valueOf(source.charAt(start));
            Intrinsics.checkNotNullParameter(valueOf, "input");
            if (!compile.matcher(valueOf).matches()) {
                // Returning an empty string discards the whole inserted range, not just the
                // failing character.
                return "";
            }
            start++;
        }
        // Returning null keeps the source text unchanged.
        return null;
    }
}
