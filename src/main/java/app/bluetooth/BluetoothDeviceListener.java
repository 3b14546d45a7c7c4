package app.bluetooth;

/** Receives the Bluetooth device picked in the printer list (HomeMultiAdapter mode 8). */
public interface BluetoothDeviceListener {
    /**
     * Called with the picked row's item; its name and device may be null.
     */
    void onDeviceSelected(BluetoothDeviceItem item);
}
