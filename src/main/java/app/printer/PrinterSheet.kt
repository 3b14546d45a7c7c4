package app.printer

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothSocket
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.adapter.HomeMultiAdapter
import app.bluetooth.BluetoothDeviceItem
import app.bluetooth.BluetoothDeviceListener
import app.click.StatusDialogFragment
import app.click.SubmitClickListener
import id.lanmerio.whitelabel.R
import java.util.UUID

/**
 * Bottom sheet to choose the Bluetooth receipt printer: the last printer (prefs print/printAddress,
 * reconnect on tap) and the paired devices. The chosen device is connected over RFCOMM (SPP) and
 * the listener is told; the socket stays open for printing.
 */
@SuppressLint("MissingPermission")
open class PrinterSheet(context: Context, listener: PrinterListener?) : StatusDialogFragment(context), BluetoothDeviceListener {
    /**
     * The application context outlives the sheet, so the connect thread and its toasts can still
     * use it after dismissal.
     */
    @JvmField val appContext: Context = context.applicationContext
    /**
     * This is null when the Bluetooth service or adapter is absent. Every use goes through ?.
     */
    @JvmField var bluetoothAdapter: BluetoothAdapter? =
        (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter
    @JvmField var selectedDevice: BluetoothDevice? = null
    /** The device the open socket belongs to. */
    @JvmField var lastDevice: BluetoothDevice? = null
    @JvmField var socket: BluetoothSocket? = null
    @JvmField var listener: PrinterListener? = listener
    @JvmField val adapter = HomeMultiAdapter(this)

    /** Fills the sheet (last printer, paired devices) and shows it. */
    fun open(fragmentManager: FragmentManager) {
        // Returning early keeps a second open() from refilling the dialog and showing the fragment
        // twice.
        if (isAdded) {
            return
        }
        dialog.setContentView(R.layout.sheet_printer)
        val lastName = dialog.findViewById<TextView>(R.id.txv_last_print_name)
        val lastAddress = dialog.findViewById<TextView>(R.id.txv_last_print_bound)
        val address = appContext.getSharedPreferences("print", Context.MODE_PRIVATE).getString("printAddress", null)
        val lastRow = dialog.findViewById<View>(R.id.row_last_printer)
        if (address == null || lastName == null || lastAddress == null) {
            lastRow?.visibility = View.GONE
        } else {
            lastRow?.visibility = View.VISIBLE
            // Falls back to the address when there is no adapter or no known device name.
            lastName.text = bluetoothAdapter?.getRemoteDevice(address)?.name ?: address
            lastAddress.text = address
            lastRow?.setOnClickListener(SubmitClickListener(this, appContext, lastName, lastAddress, 2))
        }
        // Only bonded devices are listed. With no adapter the list is empty and the empty text
        // shows.
        val devices = bluetoothAdapter?.bondedDevices?.map { BluetoothDeviceItem(it.name, it.address, it) } ?: emptyList()
        dialog.findViewById<TextView>(R.id.txv_printer_empty)?.visibility = if (devices.isEmpty()) View.VISIBLE else View.GONE
        dialog.findViewById<RecyclerView>(R.id.rv_printers)?.adapter = adapter
        @Suppress("UNCHECKED_CAST")
        (adapter.items as AsyncListDiffer<BluetoothDeviceItem>).submitList(devices)
        show(fragmentManager, "sheet_printer")
    }

    /** A paired device was tapped: it becomes the printer (and the last printer) and is connected. */
    override fun onDeviceSelected(item: BluetoothDeviceItem) {
        // When the item carries no device, it is looked up by its address.
        selectedDevice = item.device ?: bluetoothAdapter?.getRemoteDevice(item.address)
        // The address is saved before connecting, so the printer is remembered even if the
        // connection fails.
        appContext.getSharedPreferences("print", Context.MODE_PRIVATE).edit().putString("printAddress", item.address).apply()
        reconnect()
    }

    /** Connects to selectedDevice on a background thread, then tells the listener on the main thread. */
    fun reconnect() {
        val device = selectedDevice ?: return
        // connect() blocks, so it runs off the main thread. Results come back through a
        // main-looper Handler.
        Thread {
            try {
                // The previous socket is closed first. A failing close is ignored, so the new
                // connection is still tried.
                socket?.close()
            } catch (ignored: Exception) {
            }
            try {
                // An ongoing discovery slows down connect(), so it is cancelled before connecting.
                bluetoothAdapter?.cancelDiscovery()
                val opened = device.createRfcommSocketToServiceRecord(SPP_UUID)
                opened.connect()
                // The socket and lastDevice are assigned only after connect() succeeds, so they
                // always describe the same link.
                socket = opened
                lastDevice = device
                Handler(Looper.getMainLooper()).post { listener?.onDeviceConnected(device) }
            } catch (e: Exception) {
                // The old socket was already closed above, so the field is cleared and the user
                // only sees a toast.
                socket = null
                Handler(Looper.getMainLooper()).post {
                    Toast.makeText(appContext, "Gagal terhubung ke printer", Toast.LENGTH_LONG).show()
                }
            }
        }.start()
    }

    companion object {
        /** The Serial Port Profile service of Bluetooth thermal printers. */
        @JvmField val SPP_UUID: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
    }
}
