package pager;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/** Banner carousel look: the centred page at full height, its neighbours (peeking at the edges) slightly smaller. */
public final class OffsetPageTransformer implements ViewPager2.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        // Clamped at 1: position 0.5 gives scale 0.925, and position 1 or farther gives 0.85.
        float distance = Math.min(1f, Math.abs(position));
        page.setScaleY(1f - 0.15f * distance);
    }
}
