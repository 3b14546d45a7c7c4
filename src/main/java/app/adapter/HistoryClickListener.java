/*
 * Passes its captured row position, boxed as an Integer, to the DownlineHistoryAdapter's listener.
 * Both kinds behave the same; the adapter uses kind 0 on the history card and kind 1 on the row
 * root.
 */
package app.adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryClickListener implements View.OnClickListener {

    public final DownlineHistoryAdapter owner;
    /**
     * Set when the listener is built during bind. It holds the row index at that moment and is not
     * read again from the holder.
     */
    public final int position;
    public final int kind;

    public HistoryClickListener(DownlineHistoryAdapter adapter, int position_, int kind_) {
        this.kind = kind_;
        this.owner = adapter;
        this.position = position_;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                DownlineHistoryAdapter downlineHistoryAdapter = this.owner;
                Intrinsics.checkNotNullParameter(downlineHistoryAdapter, "this$0");
                downlineHistoryAdapter.listener.invoke(Integer.valueOf(this.position));
                return;
            default:
                DownlineHistoryAdapter downlineHistoryAdapter2 = this.owner;
                Intrinsics.checkNotNullParameter(downlineHistoryAdapter2, "this$0");
                downlineHistoryAdapter2.listener.invoke(Integer.valueOf(this.position));
                return;
        }
    }
}
