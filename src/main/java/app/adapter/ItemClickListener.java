/*
 * A shared click handler for several adapters; kind decides both the owner's type and which item
 * goes to which callback. The HomeMultiAdapter kinds read their data from the loosely typed items
 * and extra fields in different shapes: a List paired with a function, an AsyncListDiffer, or a
 * CharSequence array. The SelectableAdapter kinds pass items at position to callback, except kind
 * 3, which passes the Transfer's name. Every other kind targets a ChoiceAdapter.
 */
package app.adapter;

import android.view.View;

import kotlin.jvm.functions.Function1;

import id.lanmerio.whitelabel.model.Transfer;

import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {

    public final RecyclerView.Adapter owner;
    /**
     * Captured when the listener is created. Every kind indexes its source with it, so it must
     * still be in range at click time or the lookup throws.
     */
    public final int position;
    public final int kind;

    public ItemClickListener(RecyclerView.Adapter adapter, int position_, int kind_) {
        this.kind = kind_;
        this.owner = adapter;
        this.position = position_;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                HomeMultiAdapter homeMultiAdapter = (HomeMultiAdapter) this.owner;
                Intrinsics.checkNotNullParameter(homeMultiAdapter, "this$0");
                // Kind 0 reads the item from extra as a List and calls items as a function, the
                // reverse of the layout kind 4 uses.
                Object obj = ((List) homeMultiAdapter.extra).get(this.position);
                ((Function1) homeMultiAdapter.items).invoke(obj);
                return;
            case 1:
                SelectableAdapter selectableAdapter = (SelectableAdapter) this.owner;
                Intrinsics.checkNotNullParameter(selectableAdapter, "this$0");
                Object obj2 = selectableAdapter.items.get(this.position);
                Intrinsics.checkNotNullExpressionValue(obj2, "get(...)");
                selectableAdapter.callback.invoke(obj2);
                return;
            case 2:
                SelectableAdapter selectableAdapter2 = (SelectableAdapter) this.owner;
                Intrinsics.checkNotNullParameter(selectableAdapter2, "this$0");
                Object obj3 = selectableAdapter2.items.get(this.position);
                Intrinsics.checkNotNullExpressionValue(obj3, "get(...)");
                selectableAdapter2.callback.invoke(obj3);
                return;
            case 3:
                SelectableAdapter selectableAdapter3 = (SelectableAdapter) this.owner;
                Intrinsics.checkNotNullParameter(selectableAdapter3, "this$0");
                // The callback receives the Transfer's name converted with String.valueOf, not the
                // Transfer itself.
                selectableAdapter3.callback.invoke(String.valueOf(((Transfer) selectableAdapter3.items.get(this.position)).getName()));
                return;
            case 4:
                HomeMultiAdapter homeMultiAdapter2 = (HomeMultiAdapter) this.owner;
                Intrinsics.checkNotNullParameter(homeMultiAdapter2, "this$0");
                // Kind 4 reads from the differ's current list, which holds the last submitted list
                // whose diff has been applied.
                Object obj4 = ((AsyncListDiffer) homeMultiAdapter2.items).getCurrentList().get(this.position);
                Intrinsics.checkNotNullExpressionValue(obj4, "get(...)");
                ((Function1) homeMultiAdapter2.extra).invoke(obj4);
                return;
            case 5:
                HomeMultiAdapter homeMultiAdapter3 = (HomeMultiAdapter) this.owner;
                Intrinsics.checkNotNullParameter(homeMultiAdapter3, "this$0");
                ((Function1) homeMultiAdapter3.items).invoke(((CharSequence[]) homeMultiAdapter3.extra)[this.position]);
                return;
            case 6:
                SelectableAdapter selectableAdapter4 = (SelectableAdapter) this.owner;
                Intrinsics.checkNotNullParameter(selectableAdapter4, "this$0");
                Object obj5 = selectableAdapter4.items.get(this.position);
                Intrinsics.checkNotNullExpressionValue(obj5, "get(...)");
                selectableAdapter4.callback.invoke(obj5);
                return;
            case 7:
                SelectableAdapter selectableAdapter5 = (SelectableAdapter) this.owner;
                Intrinsics.checkNotNullParameter(selectableAdapter5, "this$0");
                Object obj6 = selectableAdapter5.items.get(this.position);
                Intrinsics.checkNotNullExpressionValue(obj6, "get(...)");
                selectableAdapter5.callback.invoke(obj6);
                return;
            case 8:
                SelectableAdapter selectableAdapter6 = (SelectableAdapter) this.owner;
                Intrinsics.checkNotNullParameter(selectableAdapter6, "this$0");
                Object obj7 = selectableAdapter6.items.get(this.position);
                Intrinsics.checkNotNullExpressionValue(obj7, "get(...)");
                selectableAdapter6.callback.invoke(obj7);
                return;
            default:
                // Every kind not matched above, including negative values, lands here and needs a
                // ChoiceAdapter owner.
                ChoiceAdapter choiceAdapter = (ChoiceAdapter) this.owner;
                Intrinsics.checkNotNullParameter(choiceAdapter, "this$0");
                Object obj8 = ((ArrayList) choiceAdapter.items).get(this.position);
                Intrinsics.checkNotNullExpressionValue(obj8, "get(...)");
                choiceAdapter.listener.invoke(obj8);
                return;
        }
    }
}
