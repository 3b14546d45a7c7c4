/*
 * Hides the information sheet's card when Glide cannot load its banner image, and leaves
 * successful loads to Glide's own handling. The sheet's cardViewInfo is read only when a failure
 * arrives, so the card may be set after this listener is built.
 */
package app.click;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Load listener of the banner image of the information sheet: a banner that cannot be loaded hides
 * its card.
 */
public final class BannerLoadListener implements RequestListener<Drawable> {
    public final ActionCallback sheet;

    public BannerLoadListener(ActionCallback sheet) {
        this.sheet = sheet;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // instanceof also filters out a null card, so a failure that arrives before the card
        // exists does nothing.
        if (sheet.cardViewInfo instanceof View) {
            ((View) sheet.cardViewInfo).setVisibility(View.GONE);
        }
        // Returning false lets Glide still pass the failure on to the target, for example to show
        // an error drawable.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
