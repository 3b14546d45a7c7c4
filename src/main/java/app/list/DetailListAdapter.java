package app.list;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Change notices of a list adapter under the names the security-question screen uses: reset()
 * redraws everything, insertRange(start, end, payload) announces rows start..end-1 as inserted.
 */
public final class DetailListAdapter {
    public final RecyclerView.Adapter adapter;

    public DetailListAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    public void reset() {
        this.adapter.notifyDataSetChanged();
    }

    public void insertRange(int start, int end, Object payload) {
        this.adapter.notifyItemRangeInserted(start, end - start);
    }
}
