/*
 * Compares two snapshots of a product list for DiffUtil. Two products are the same item when their
 * ids match, and unchanged when equals holds for the whole object. Both lists are held by
 * reference, so they must not change while the diff runs.
 */
package app.adapter;

import androidx.recyclerview.widget.DiffUtil;

import id.lanmerio.whitelabel.modelnetwork.Product;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ProductDiffCallback extends DiffUtil.Callback {
    public final List oldList;
    public final List newList;

    public ProductDiffCallback(List list, List list2) {
        Intrinsics.checkNotNullParameter(list, "oldList");
        Intrinsics.checkNotNullParameter(list2, "newList");
        this.oldList = list;
        this.newList = list2;
    }

    @Override
    public final boolean areContentsTheSame(int i, int i2) {
        return Intrinsics.areEqual(this.oldList.get(i), this.newList.get(i2));
    }

    @Override
    public final boolean areItemsTheSame(int i, int i2) {
        return Intrinsics.areEqual(((Product) this.oldList.get(i)).getId(), ((Product) this.newList.get(i2)).getId());
    }

    @Override
    public final int getNewListSize() {
        return this.newList.size();
    }

    @Override
    public final int getOldListSize() {
        return this.oldList.size();
    }
}
