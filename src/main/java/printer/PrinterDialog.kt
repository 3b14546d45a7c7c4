package printer

import android.bluetooth.BluetoothSocket
import android.content.Context
import app.printer.PrinterListener
import app.printer.PrinterSheet

/** The printer sheet of PrinterActivity; bluetoothSocket is the open connection to the printer. */
class PrinterDialog(context: Context, listener: PrinterListener) : PrinterSheet(context, listener) {
    /**
     * Read from socket on every access; null whenever socket is null.
     */
    val bluetoothSocket: BluetoothSocket?
        get() = socket
}
