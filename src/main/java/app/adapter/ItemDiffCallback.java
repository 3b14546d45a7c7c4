/*
 * Tells DiffUtil how to compare list items of three types; kind picks the key: HomeProductGroup by
 * category, Info by id, BluetoothDeviceItem by address. Both checks use the same key, so an item
 * whose key is unchanged counts as unchanged even if its other fields differ.
 */
package app.adapter;

import app.bluetooth.BluetoothDeviceItem;
import androidx.recyclerview.widget.DiffUtil;

import id.lanmerio.whitelabel.model.HomeProductGroup;
import id.lanmerio.whitelabel.modelnetwork.Info;
import kotlin.jvm.internal.Intrinsics;

public final class ItemDiffCallback extends DiffUtil.ItemCallback<Object> {
    public final int kind;

    public ItemDiffCallback(int i) {
        this.kind = i;
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return Intrinsics.areEqual(((HomeProductGroup) obj).getCategory(), ((HomeProductGroup) obj2).getCategory());
            case 1:
                // intValue unboxes both ids, so a null id throws here; areContentsTheSame compares
                // the boxed values and accepts nulls.
                return ((Info) obj).getId().intValue() == ((Info) obj2).getId().intValue();
            default:
                return Intrinsics.areEqual(((BluetoothDeviceItem) obj).address, ((BluetoothDeviceItem) obj2).address);
        }
    }

    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return Intrinsics.areEqual(((HomeProductGroup) obj).getCategory(), ((HomeProductGroup) obj2).getCategory());
            case 1:
                return Intrinsics.areEqual(((Info) obj).getId(), ((Info) obj2).getId());
            default:
                return Intrinsics.areEqual(((BluetoothDeviceItem) obj).address, ((BluetoothDeviceItem) obj2).address);
        }
    }
}
