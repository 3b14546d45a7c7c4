// Stand-in for RecyclerView.LayoutManager with its R8-named members, which has no usable public type: only the members ActivityEventCallback calls.
package O0;

import android.view.View;

/** Layout manager: u child at index, o width, D right padding, G left padding. */
public abstract class X_2 {
    public int o;

    public abstract View u(int index);

    public abstract int D();

    public abstract int G();
}
