package dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.app.AlertDialog;

import app.util.CurrencyFormatter;

import kotlin.jvm.functions.Function1;

/** Builds (without showing) a two-button confirm dialog; onAnswer gets true for the positive button, false for the other. */
public class DialogHelper {
    public static AlertDialog showDialog(Context context, String title, String message, Drawable icon,
                                         String positiveText, String negativeText, Function1 onAnswer) {
        return CurrencyFormatter.createConfirmDialog(context, title, message, icon, positiveText, negativeText, onAnswer);
    }
}
