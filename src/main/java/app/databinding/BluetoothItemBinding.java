/*
 * Wraps the views of one Bluetooth device row. Each view is looked up by id once, at inflation, so
 * callers read them as fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import id.lanmerio.whitelabel.R;

/** Views of layout bluetooth_item (hand-written view binding). */
public final class BluetoothItemBinding {
    public final LinearLayout container;
    public final ImageView icon;
    public final TextView name;
    public final TextView address;

    private BluetoothItemBinding(LinearLayout container) {
        this.container = container;
        this.icon = (ImageView) container.findViewById(R.id.icon);
        this.name = (TextView) container.findViewById(R.id.name);
        this.address = (TextView) container.findViewById(R.id.address);
    }

    public LinearLayout getRoot() {
        return this.container;
    }

    public static BluetoothItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bluetooth_item, parent, attachToParent);
        // When attaching, LayoutInflater.inflate returns the parent rather than the new row, so
        // the row is taken as the parent's last child.
        if (attachToParent) {
            root = parent.getChildAt(parent.getChildCount() - 1);
        }
        // The cast requires the layout's root to be a LinearLayout.
        return new BluetoothItemBinding((LinearLayout) root);
    }
}
