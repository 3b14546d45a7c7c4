/*
 * Plain RecyclerView view holder that only wraps an item view, with no binding logic of its own.
 */
package app.click;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;

public final class ItemViewHolder extends ViewHolder {
    public ItemViewHolder(View view) {
        super(view);
    }
}
