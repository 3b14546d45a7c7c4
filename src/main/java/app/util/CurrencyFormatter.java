package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.modelnetwork.Account;
import kotlin.jvm.functions.Function1;

/** App utility object: Rupiah formatting, colours, transaction status info, confirm dialogs, loading animation, stored account. */
public class CurrencyFormatter {
    /** Whole Rupiah with "." thousands separators, e.g. "Rp 10.000", or "10.000" without the prefix. */
    public static String formatCurrency(Number amount, boolean withPrefix) {
        // Double and Float round to the nearest whole Rupiah (1499.5 gives 1500). Other Number
        // types truncate through longValue.
        long value = amount instanceof Double || amount instanceof Float ? Math.round(amount.doubleValue()) : amount.longValue();
        // Locale.US fixes the "," grouping whatever the device locale, then "," is swapped for
        // ".": 1234567 becomes "1,234,567", then "1.234.567". -10000 gives "-10.000".
        String digits = String.format(Locale.US, "%,d", value).replace(',', '.');
        return withPrefix ? "Rp " + digits : digits;
    }

    public static String digitsOnly(String text) {
        // Drops every non-digit, including separators, sign and decimals: "Rp 10.000,50" becomes
        // "1000050".
        return text.replaceAll("[^0-9]", "");
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * Status row data for a transaction status: "status" (text), "back" (colour resource) and
     * "icon" (drawable resource). SUCCESS is a success, PENDING/INQUIRY/HOLDON are pending,
     * anything else has failed.
     */
    public static JSONObject statusOf(String status) {
        Map<String, Object> info = new HashMap<>();
        // The constant comes first, so a null status does not throw; it falls through to the
        // failed case.
        if ("SUCCESS".equals(status)) {
            info.put("status", "Berhasil");
            // Stored values are resource ids (ints); readers fetch them with optInt.
            info.put("back", R.color.status_success);
            info.put("icon", R.drawable.ic_status_success);
        } else if ("PENDING".equals(status) || "INQUIRY".equals(status) || "HOLDON".equals(status)) {
            info.put("status", "Pending");
            info.put("back", R.color.status_pending);
            info.put("icon", R.drawable.ic_status_pending);
        } else {
            info.put("status", "Gagal");
            info.put("back", R.color.status_failed);
            info.put("icon", R.drawable.ic_status_failed);
        }
        return new JSONObject(info);
    }

    /** Dialog with title, message and icon; the buttons call onAnswer with true (positive) or false (negative). */
    public static AlertDialog createConfirmDialog(Context context, String title, String message, Drawable icon,
                                                  String positiveText, String negativeText, Function1 onAnswer) {
        // Returned without being shown; the caller must call show(). Dismissing by back press or
        // an outside touch calls no button, so onAnswer is not invoked.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setIcon(icon)
                .setPositiveButton(positiveText, (dialog, which) -> onAnswer.invoke(Boolean.TRUE))
                .setNegativeButton(negativeText, (dialog, which) -> onAnswer.invoke(Boolean.FALSE))
                .create();
    }

    /** Agreement confirm with an HTML message; "Setuju" answers true, "Batal" answers false. */
    public static AlertDialog createHtmlDialog(Context context, String html, Function1 onAnswer) {
        return new AlertDialog.Builder(context)
                .setTitle("Konfirmasi")
                .setMessage(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY))
                .setPositiveButton("Setuju", (dialog, which) -> onAnswer.invoke(Boolean.TRUE))
                .setNegativeButton("Batal", (dialog, which) -> onAnswer.invoke(Boolean.FALSE))
                .create();
    }

    /** Plays the view's Lottie animation in a loop. */
    public static void playAnimation(LottieAnimationView animationView) {
        // Repeats until the animation is stopped or cancelled.
        animationView.setRepeatCount(LottieDrawable.INFINITE);
        animationView.playAnimation();
    }

    /** The signed-in account kept by the session store. */
    public static Account loadAccount() {
        return session.AccountRepository.getAccount();
    }
}
