// Stand-in for RecyclerView's ViewBoundsCheck.Callback, which has no usable public type: only the members ActivityEventCallback calls.
package O0;

import android.view.View;

/** Child and parent bounds: A child at, C parent end, D parent start, L child end, W child start. */
public interface w0_2 {
    View A(int index);

    int C();

    int D();

    int L(View view);

    int W(View view);
}
