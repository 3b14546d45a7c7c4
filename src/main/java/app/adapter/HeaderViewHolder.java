/*
 * Holds a header row. It looks up its txt_header_nama text view once, at construction, and keeps a
 * reference to a HomeMultiAdapter.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import id.lanmerio.whitelabel.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class HeaderViewHolder extends ViewHolder {
    public final HomeMultiAdapter owner;
    public final TextView label;

    public HeaderViewHolder(HomeMultiAdapter homeMultiAdapter, View view) {
        super(view);
        this.owner = homeMultiAdapter;
        View viewFindViewById = view.findViewById(R.id.txt_header_nama);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
        // Construction throws if the given view lacks that id.
        this.label = (TextView) viewFindViewById;
    }
}
