/*
 * Binds a list of Detail key/value pairs into item_detail rows. Each row gets key and value text,
 * a font for each text chosen by its bold flag, a dash for a missing value, and a separator on
 * every row except the last. The list is held by reference. updateItems refills it in place: it
 * clears the list, announces the removal, copies the new rows in and announces them as inserted.
 */
package app.adapter;

import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.click.ItemViewHolder;

import com.facebook.shimmer.ShimmerFrameLayout;

import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.model.Detail;

import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import androidx.core.content.res.ResourcesCompat;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;
import android.view.LayoutInflater;

/**
 * Key/value rows; items may be null, in which case the list shows nothing and updates are ignored.
 */
public final class DetailAdapter extends RecyclerView.Adapter<ViewHolder> {
    /**
     * The constructor keeps the caller's list object itself. updateItems therefore also changes
     * the caller's list, and the caller's own edits show up on the next bind.
     */
    public final ArrayList<Detail> items;

    public DetailAdapter(ArrayList<Detail> arrayList) {
        this.items = arrayList;
    }

    @Override
    public final int getItemCount() {
        ArrayList<Detail> arrayList = this.items;
        return arrayList != null ? arrayList.size() : 0;
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Views are looked up on every bind rather than cached in the holder. Each check throws if
        // the layout lacks that id.
        View view = ((ItemViewHolder) viewHolder).itemView;
        View viewFindViewById = view.findViewById(R.id.txt_item_key);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
        TextView textView = (TextView) viewFindViewById;
        View viewFindViewById2 = view.findViewById(R.id.txt_item_value);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "findViewById(...)");
        TextView textView2 = (TextView) viewFindViewById2;
        View viewFindViewById3 = view.findViewById(R.id.shimer_layout);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "findViewById(...)");
        ((ShimmerFrameLayout) viewFindViewById3).setVisibility(View.GONE);
        ArrayList<Detail> arrayList = this.items;
        if (arrayList != null) {
            textView.setText(arrayList.get(position).getKey());
            textView2.setText(arrayList.get(position).getValue());
            // Only an explicit TRUE counts as bold. A null flag gets the default typeface, the
            // same as false.
            boolean keyBold = Intrinsics.areEqual(arrayList.get(position).getKey_bold(), Boolean.TRUE);
            if (keyBold) {
                int sdkInt = Build.VERSION.SDK_INT;
                // API 26 and above load the font from the resources; older versions use
                // ResourcesCompat.
                textView.setTypeface(sdkInt >= 26 ? view.getResources().getFont(R.font.montserrat_regular) : ResourcesCompat.getFont(view.getContext().getApplicationContext(), R.font.montserrat_regular));
            } else {
                // Setting the default explicitly resets a recycled view that a bold row left with
                // the montserrat font.
                textView.setTypeface(Typeface.DEFAULT);
            }
            if (Intrinsics.areEqual(arrayList.get(position).getValue_bold(), Boolean.TRUE)) {
                int sdkInt = Build.VERSION.SDK_INT;
                textView2.setTypeface(sdkInt >= 26 ? view.getResources().getFont(R.font.montserrat_regular) : ResourcesCompat.getFont(view.getContext().getApplicationContext(), R.font.montserrat_regular));
            } else {
                textView2.setTypeface(Typeface.DEFAULT);
            }
            // This check runs after the value text was set. A null, empty or whitespace-only value
            // such as "  " is therefore replaced by a dash.
            String value = arrayList.get(position).getValue();
            if (value == null || StringsKt.isBlank(value)) {
                textView2.setText("-");
            }
            // Last row has no separator; every other row shows it.
            if (position == arrayList.size() - 1) {
                ((ImageView) view.findViewById(R.id.img_item_separator)).setVisibility(View.GONE);
            } else {
                ((ImageView) view.findViewById(R.id.img_item_separator)).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_detail, viewGroup, false);
        return new ItemViewHolder(itemView);
    }

    /**
     * Refills the held list from arrayList. When items is null nothing is copied and the list
     * stays empty.
     */
    public final void updateItems(ArrayList<Detail> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "newItems");
        ArrayList<Detail> arrayList2 = this.items;
        if (arrayList2 != null && !arrayList2.isEmpty()) {
            // The old count is read before clearing so the removal notice covers every row. For
            // example, 3 old rows give notifyItemRangeRemoved(0, 3).
            int itemCount = getItemCount();
            arrayList2.clear();
            notifyItemRangeRemoved(0, itemCount);
        }
        if (arrayList2 != null) {
            // Element references are copied in, so later adds or removes on the argument list do
            // not reach this adapter.
            arrayList2.addAll(arrayList);
        }
        // Insert count is what the list now holds: none when items is null.
        notifyItemRangeInserted(0, getItemCount());
    }
}
