package app.printer;

import android.bluetooth.BluetoothDevice;

/** Told when the printer sheet has an open RFCOMM connection to the chosen printer. */
public interface PrinterListener {
    /**
     * This is called on the main thread, after the socket has connected.
     */
    void onDeviceConnected(BluetoothDevice device);
}
