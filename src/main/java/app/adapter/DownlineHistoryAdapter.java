/*
 * One adapter class serves two lists, chosen by the constructor's third argument. A viewType of 0
 * binds Downline rows into items_downline, and any other value binds History rows into
 * items_history. The item list starts empty and is filled from outside; DownlineLambda, for
 * instance, clears and refills it. On every bind the card and the row root get click listeners
 * that pass the row position to the listener function. items is untyped, so its elements must
 * match viewType or the cast in onBindViewHolder throws.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.click.ItemViewHolder;

import kotlin.jvm.functions.Function1;

import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.model.Downline;
import id.lanmerio.whitelabel.model.History;

import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import kotlin.jvm.internal.Intrinsics;

import app.util.CurrencyFormatter;
import android.view.LayoutInflater;

public final class DownlineHistoryAdapter extends RecyclerView.Adapter<ViewHolder> {
    /**
     * Used only to turn colour resource ids into colours through CurrencyFormatter.getColor while
     * binding.
     */
    public final Context context;
    /**
     * Holds Downline objects in mode 0 and History objects otherwise. Other classes change this
     * same list object in place.
     */
    public final ArrayList items;
    /**
     * Called with the clicked row's position as an Integer. Its return value is ignored.
     */
    public final Function1 listener;
    /**
     * A mode fixed for the adapter's life, separate from the viewType argument RecyclerView
     * passes. onCreateViewHolder picks the layout from this field.
     */
    public final int viewType;

    public DownlineHistoryAdapter(Context context, Function1 listener, int i) {
        super();
        this.viewType = i;
        // Both branches assign the same values. The mode only matters later, when the layout and
        // the bind path are chosen.
        switch (i) {
            case 1:
                this.context = context;
                this.listener = listener;
                this.items = new ArrayList();
                break;
            default:
                this.context = context;
                this.listener = listener;
                this.items = new ArrayList();
                break;
        }
    }

    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int i) {
        Context context = this.context;
        ArrayList arrayList = this.items;
        switch (this.viewType) {
            case 0:
                View view = ((ItemViewHolder) viewHolder).itemView;
                View viewFindViewById = view.findViewById(R.id.card_item_downline);
                Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
                CardView cardView = (CardView) viewFindViewById;
                View viewFindViewById2 = view.findViewById(R.id.txt_item_name);
                Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "findViewById(...)");
                TextView textView = (TextView) viewFindViewById2;
                View viewFindViewById3 = view.findViewById(R.id.item_downline_date);
                Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "findViewById(...)");
                TextView textView2 = (TextView) viewFindViewById3;
                View viewFindViewById4 = view.findViewById(R.id.txt_item_saldo);
                Intrinsics.checkNotNullExpressionValue(viewFindViewById4, "findViewById(...)");
                TextView textView3 = (TextView) viewFindViewById4;
                View viewFindViewById5 = view.findViewById(R.id.txt_item_penarikan);
                Intrinsics.checkNotNullExpressionValue(viewFindViewById5, "findViewById(...)");
                TextView textView4 = (TextView) viewFindViewById5;
                View viewFindViewById6 = view.findViewById(R.id.crd_item_penarikan);
                Intrinsics.checkNotNullExpressionValue(viewFindViewById6, "findViewById(...)");
                CardView cardView2 = (CardView) viewFindViewById6;
                // Throws a ClassCastException if a History was placed in a list bound in downline
                // mode.
                Object obj = arrayList.get(i);
                Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
                Downline downline = (Downline) obj;
                textView2.setText(downline.getItem_date_time());
                textView.setText(downline.getItem_name());
                textView3.setText(downline.getItem_saldo());
                // Only the exact type "komisi" shows the penarikan badge, tinted from
                // item_penarikan_back, with the balance in text_default. Any other type, such as
                // "penarikan", hides the badge and colours the balance from item_saldo_color.
                if (Intrinsics.areEqual(downline.getItem_type(), "komisi")) {
                    cardView2.setVisibility(View.VISIBLE);
                    textView3.setTextColor(CurrencyFormatter.getColor(context, R.color.text_default));
                    textView4.setText(downline.getItem_penarikan());
                    Drawable background = cardView2.getBackground();
                    // The stored colour resource id is resolved against context before it is
                    // applied as the badge tint.
                    background.setTint(CurrencyFormatter.getColor(context, downline.getItem_penarikan_back()));
                } else {
                    // A commission row bound to this view later shows the badge and the default
                    // balance colour again.
                    cardView2.setVisibility(View.GONE);
                    textView3.setTextColor(CurrencyFormatter.getColor(context, downline.getItem_saldo_color()));
                }
                // New listeners are made on every bind and capture i. They replace the listeners
                // left by the previous row this holder showed.
                cardView.setOnClickListener(new DownlineClickListener(this, i, 0));
                // The card and the row root report the same position, so a tap on either reaches
                // listener with the same value.
                view.setOnClickListener(new DownlineClickListener(this, i, 1));
                break;
            default:
                View view2 = ((ItemViewHolder) viewHolder).itemView;
                View viewFindViewById7 = view2.findViewById(R.id.card_item_history);
                Intrinsics.checkNotNullExpressionValue(viewFindViewById7, "findViewById(...)");
                CardView cardView3 = (CardView) viewFindViewById7;
                View viewFindViewById8 = view2.findViewById(R.id.item_history_date);
                Intrinsics.checkNotNullExpressionValue(viewFindViewById8, "findViewById(...)");
                TextView textView5 = (TextView) viewFindViewById8;
                View viewFindViewById9 = view2.findViewById(R.id.txt_item_name);
                Intrinsics.checkNotNullExpressionValue(viewFindViewById9, "findViewById(...)");
                TextView textView6 = (TextView) viewFindViewById9;
                View viewFindViewById10 = view2.findViewById(R.id.txt_item_label);
                Intrinsics.checkNotNullExpressionValue(viewFindViewById10, "findViewById(...)");
                TextView textView7 = (TextView) viewFindViewById10;
                View viewFindViewById11 = view2.findViewById(R.id.txt_item_id);
                Intrinsics.checkNotNullExpressionValue(viewFindViewById11, "findViewById(...)");
                TextView textView8 = (TextView) viewFindViewById11;
                View viewFindViewById12 = view2.findViewById(R.id.txt_item_nominal);
                Intrinsics.checkNotNullExpressionValue(viewFindViewById12, "findViewById(...)");
                TextView textView9 = (TextView) viewFindViewById12;
                View viewFindViewById13 = view2.findViewById(R.id.txt_item_status);
                Intrinsics.checkNotNullExpressionValue(viewFindViewById13, "findViewById(...)");
                TextView textView10 = (TextView) viewFindViewById13;
                View viewFindViewById14 = view2.findViewById(R.id.crd_item_status);
                Intrinsics.checkNotNullExpressionValue(viewFindViewById14, "findViewById(...)");
                CardView cardView4 = (CardView) viewFindViewById14;
                // History rows have no type-dependent branch. Every field is written on each bind,
                // so nothing from a recycled row carries over.
                Object obj2 = arrayList.get(i);
                Intrinsics.checkNotNullExpressionValue(obj2, "get(...)");
                History history = (History) obj2;
                textView5.setText(history.getItem_date_time());
                textView6.setText(history.getItem_name());
                textView7.setText(history.getItem_label());
                textView8.setText(history.getItem_id());
                textView9.setText(history.getItem_nominal());
                textView10.setText(history.getItem_status());
                Drawable background2 = cardView4.getBackground();
                // The status badge tint comes from the colour resource id in item_status_back.
                background2.setTint(CurrencyFormatter.getColor(context, history.getItem_status_back()));
                // Like the downline path, the card and the root both report i through
                // HistoryClickListener.
                cardView3.setOnClickListener(new HistoryClickListener(this, i, 0));
                view2.setOnClickListener(new HistoryClickListener(this, i, 1));
                break;
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The layout is chosen from the adapter's mode field, not the viewType argument, and both
        // modes return the same ItemViewHolder type.
        switch (this.viewType) {
            case 0:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.items_downline, viewGroup, false));
            default:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.items_history, viewGroup, false));
        }
    }
}
