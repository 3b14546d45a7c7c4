// Stand-in for RecyclerView's package-private ViewBoundsCheck.Callback: only the members ActivityEventCallback implements.
package recyclerview;

import android.view.View;

/** Child and parent bounds. */
public interface ViewBoundsCheckCallback {
    View getChildAt(int index);

    int getParentEnd();

    int getParentStart();

    int getChildEnd(View view);

    int getChildStart(View view);
}
