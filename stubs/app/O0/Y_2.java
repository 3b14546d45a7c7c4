// Stand-in for RecyclerView.LayoutParams with its R8-named decor insets, which has no usable public type: only the members ActivityEventCallback calls.
package O0;

import android.graphics.Rect;
import android.view.ViewGroup;

/** Layout params; b holds the item decoration insets. */
public class Y_2 extends ViewGroup.MarginLayoutParams {
    public final Rect b = new Rect();

    public Y_2(int width, int height) {
        super(width, height);
    }
}
