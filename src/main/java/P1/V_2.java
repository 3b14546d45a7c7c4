package P1;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/** Alias of bundles.BundleFactory under the name P1.V_2, merged with AppCompatResources.getDrawable and Throwable.addSuppressed. */
public class V_2 extends bundles.BundleFactory {

    public static Drawable n(Context context, int drawableRes) {
        return AppCompatResources.getDrawable(context, drawableRes);
    }

    public static void a(Throwable target, Throwable suppressed) {
        if (target != suppressed) {
            target.addSuppressed(suppressed);
        }
    }
}
