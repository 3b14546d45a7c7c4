/*
 * A one-argument callback tied to a SelectableAdapter. Kind 0 replaces the adapter's items with
 * the given list and reports the new count through notifyItemsAdded. Any other kind passes a Bank
 * on to the adapter's callback.
 */
package app.adapter;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import id.lanmerio.whitelabel.modelnetwork.Bank;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ListLambda extends Lambda implements Function1 {
    public final int kind;
    public final SelectableAdapter adapter;

    public ListLambda(SelectableAdapter adapter, int i) {
        super(1);
        this.kind = i;
        this.adapter = adapter;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                List list = (List) obj;
                // Clearing and then adding keeps the same list object, so anything else holding
                // items sees the new contents.
                this.adapter.items.clear();
                ArrayList items = this.adapter.items;
                items.addAll(list);
                // The adapter redraws the whole list, so the cleared rows need no removal notice.
                this.adapter.notifyItemsAdded(items.size());
                return Unit.INSTANCE;
            default:
                Bank bank = (Bank) obj;
                Intrinsics.checkNotNullParameter(bank, "it");
                this.adapter.callback.invoke(bank);
                return Unit.INSTANCE;
        }
    }
}
