// Stand-in for RecyclerView.LayoutManager with the package-private width the decompiled ViewBoundsCheck callback reads: only the members ActivityEventCallback calls.
package recyclerview;

import android.view.View;

/** Layout manager: child at an index, width and paddings. */
public abstract class LayoutManager {
    public int mWidth;

    public abstract View getChildAt(int index);

    public abstract int getPaddingRight();

    public abstract int getPaddingLeft();
}
