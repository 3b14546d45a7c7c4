package app.click;

import android.content.Context;

/**
 * The operator picker sheet of the prepaid screen: an ActionCallback whose search timer is kind 1
 * (filled by bind / onAction).
 */
public final class PrabayarSheet extends ActionCallback {

    public PrabayarSheet(Context context) {
        // Only the context and kind 2 reach ActionCallback; nothing else is set here.
        super(context, 2);
    }
}
