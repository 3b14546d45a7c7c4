package app.bluetooth

import android.bluetooth.BluetoothDevice

/** A Bluetooth device shown in the printer list; name may be null. */
data class BluetoothDeviceItem(
    @JvmField val name: String?,
    @JvmField val address: String,
    @JvmField val device: BluetoothDevice?
)
