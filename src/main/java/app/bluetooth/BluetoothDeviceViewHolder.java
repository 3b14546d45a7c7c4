package app.bluetooth;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BluetoothItemBinding;

/** Row of the printer list: its bound views and the listener a click reports the device to. */
public final class BluetoothDeviceViewHolder extends RecyclerView.ViewHolder {
    public final BluetoothItemBinding binding;
    public final BluetoothDeviceListener listener;

    public BluetoothDeviceViewHolder(BluetoothItemBinding binding, BluetoothDeviceListener listener) {
        // The binding root is the row's itemView, so binding and itemView refer to the same views.
        super(binding.getRoot());
        this.binding = binding;
        this.listener = listener;
    }
}
