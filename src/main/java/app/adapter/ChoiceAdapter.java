/*
 * Drives a RecyclerView in one of two modes, fixed by the constructor used. Mode 0 shows amount
 * strings as formatted currency rows and reports the tapped raw string to a callback. Mode 1 shows
 * one button per VerifyMethod, labelled with the method name and a fixed suffix. The kind field
 * picks the branch in every adapter method, so extra changes type with it: a Context for inflation
 * in mode 0, the label suffix in mode 1.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import lambdas.BranchedLambda;
import app.click.DispatchingClickListener;
import app.click.ItemViewHolder;
import app.util.CurrencyFormatter;

import com.google.android.material.button.MaterialButton;

import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.modelnetwork.VerifyMethod;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ChoiceAdapter extends RecyclerView.Adapter {
    /**
     * Either 0 or 1, set only by the constructors, so every switch below takes the same branch for
     * the adapter's whole life.
     */
    public final int kind;
    public final Object extra;
    public final List items;
    public final kotlin.jvm.functions.Function1 listener;

    /**
     * Mode 0 keeps the given list as is, so updateItems works on it only if it is an ArrayList;
     * otherwise its cast throws ClassCastException.
     */
    public ChoiceAdapter(Context context, List items, BranchedLambda listener) {
        super();
        this.kind = 0;
        this.extra = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        switch (this.kind) {
            case 0:
                return this.items.size();
            default:
                return ((ArrayList) this.items).size();
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolder p0, int p1) {
        List items2 = this.items;
        switch (this.kind) {
            case 0: {
                TextViewHolder holder = (TextViewHolder) p0;
                // Each item must be a plain decimal string: "15000" parses, but "15.000" makes
                // Long.parseLong throw NumberFormatException.
                String item = (String) items2.get(p1);
                Intrinsics.checkNotNullParameter(item, "items");
                kotlin.jvm.functions.Function1 listener = this.listener;
                Intrinsics.checkNotNullParameter(listener, "listener");
                String formatted = CurrencyFormatter.formatCurrency(Long.parseLong(item), true);
                holder.label.setText(formatted);
                // The click passes the raw unformatted string to the listener, not the label text.
                DispatchingClickListener clickListener = new DispatchingClickListener(listener, 4, item);
                holder.itemView.setOnClickListener(clickListener);
                return;
            }
            default: {
                View view = ((ItemViewHolder) p0).itemView.findViewById(R.id.btn_resend_code);
                Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
                MaterialButton resend = (MaterialButton) view;
                // The suffix comes from extra, so this branch depends on the String given to the
                // mode 1 constructor.
                resend.setText(((VerifyMethod) ((ArrayList) items2).get(p1)).getName() + " ke " + (String) this.extra);
                resend.setOnClickListener(new ItemClickListener(this, p1, 9));
                return;
            }
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup p0, int viewType) {
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(p0, "parent");
                View inflate = LayoutInflater.from((Context) this.extra).inflate(R.layout.layout_item_choice, p0, false);
                Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
                return new TextViewHolder(inflate);
            }
            default: {
                Intrinsics.checkNotNullParameter(p0, "parent");
                View inflate2 = LayoutInflater.from(p0.getContext()).inflate(R.layout.item_resend_code, p0, false);
                return new ItemViewHolder(inflate2);
            }
        }
    }

    /**
     * Example: with 3 old items and 2 new ones, this sends notifyItemRangeRemoved(0, 3) and then
     * notifyItemRangeInserted(0, 2). An empty array just empties the list. Each notification
     * follows its own list change, so the count the view sees always matches getItemCount.
     */
    public void updateItems(ArrayList array) {
        Intrinsics.checkNotNullParameter(array, "array");
        ArrayList items = (ArrayList) this.items;
        if (!items.isEmpty()) {
            int size = items.size();
            items.clear();
            notifyItemRangeRemoved(0, size);
        }
        if (!array.isEmpty()) {
            items.addAll(array);
            int size = array.size();
            notifyItemRangeInserted(0, size);
        }
    }

    /**
     * Mode 1 owns a fresh empty list that only updateItems fills.
     */
    public ChoiceAdapter(String extra, kotlin.jvm.functions.Function1 listener) {
        super();
        this.kind = 1;
        this.extra = extra;
        this.listener = listener;
        this.items = new ArrayList<>();
    }

    /** The list observer's name for updateItems. */}
