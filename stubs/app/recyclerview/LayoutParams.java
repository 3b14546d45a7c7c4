// Stand-in for RecyclerView.LayoutParams with its package-private decor insets: only the members ActivityEventCallback reads.
package recyclerview;

import android.graphics.Rect;
import android.view.ViewGroup;

/** Layout params; mDecorInsets holds the item decoration insets. */
public class LayoutParams extends ViewGroup.MarginLayoutParams {
    public final Rect mDecorInsets = new Rect();

    public LayoutParams(int width, int height) {
        super(width, height);
    }
}
