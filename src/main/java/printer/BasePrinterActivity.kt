package printer

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.printer.PrinterListener
import printing.PrintOption
import java.nio.charset.Charset

/**
 * Base of the receipt screen: Bluetooth printing (permissions, the printer sheet in printerDialog,
 * ESC/POS byte building) and saving/sharing the receipt as an image.
 */
abstract class BasePrinterActivity : AppCompatActivity(), PrinterListener {
    /** The printer chooser; the activity creates it in onCreate. */
    var printerDialog: PrinterDialog? = null

    /**
     * Registered as a property so it exists before the activity starts, as
     * registerForActivityResult requires. One denied permission is enough to stop with a toast.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
        if (granted.values.all { it }) {
            openPrinters()
        } else {
            Toast.makeText(this, "Izin Bluetooth diperlukan untuk mencetak", Toast.LENGTH_LONG).show()
        }
    }

    abstract override fun onDeviceConnected(device: android.bluetooth.BluetoothDevice)

    /** Views of the receipt layout are looked up by the screen as present (not nullable). */
    @Suppress("UNCHECKED_CAST")
    override fun <T : View?> findViewById(id: Int): T = super.findViewById<View>(id) as T


    /** Print button: asks for the Bluetooth permissions if needed, then shows the printer sheet. */
    fun printBluetooth() {
        // Below Android 12 nothing is requested at runtime, so the list is empty and the sheet
        // opens at once.
        val needed = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        } else {
            emptyArray()
        }
        // Only permissions not yet granted are requested.
        val missing = needed.filter { ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isEmpty()) {
            openPrinters()
        } else {
            permissionLauncher.launch(missing.toTypedArray())
        }
    }

    private fun openPrinters() {
        // A null manager or adapter means the device has no Bluetooth.
        val adapter = (getSystemService(BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter
        if (adapter == null) {
            Toast.makeText(this, "Perangkat tidak mendukung Bluetooth", Toast.LENGTH_LONG).show()
            return
        }
        if (!adapter.isEnabled) {
            Toast.makeText(this, "Aktifkan Bluetooth terlebih dahulu", Toast.LENGTH_LONG).show()
            return
        }
        // Nothing opens while printerDialog is still null.
        printerDialog?.open(supportFragmentManager)
    }

    /** Draws the view (the whole receipt) into a PNG in the gallery and offers to share it. */
    fun generateImage(view: View) {
        // A view not laid out yet has size 0, which createBitmap rejects, so 576 x 800 is used
        // instead.
        val width = if (view.width > 0) view.width else 576
        val height = if (view.height > 0) view.height else 800
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // White first, since a new ARGB_8888 bitmap is transparent.
        canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        val values = ContentValues()
        // The millisecond timestamp keeps each saved file name distinct.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "struk_${System.currentTimeMillis()}.png")
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        if (uri == null) {
            Toast.makeText(this, "Gagal menyimpan gambar", Toast.LENGTH_LONG).show()
            return
        }
        // use closes the stream. A null stream skips the write, and the toast and share still
        // follow.
        contentResolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        Toast.makeText(this, "Gambar struk disimpan", Toast.LENGTH_SHORT).show()
        val share = Intent(Intent.ACTION_SEND)
        share.type = "image/png"
        share.putExtra(Intent.EXTRA_STREAM, uri)
        // Lets the chosen app read the content URI.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(share, "Bagikan Struk"))
    }

    /**
     * The ESC/POS bytes of one text part: left alignment, character size `size` (GS ! n; 0 normal,
     * 16 double width), bold when sized, no underline, the option's code table, default line
     * spacing, then the text.
     */
    fun getPrintableByteArray(text: String, command: EscPosCommand, size: Int = 0): List<ByteArray> {
        // With the default prefixes and size 16 the parts are 1B 61 00, 1D 21 10, 1B 45 01, 1B 2D
        // 00, 1B 74 n, 1B 33 1E, then the text. size is cut to one byte, and characters outside
        // ISO-8859-1 become '?'.
        val option: PrintOption = command.option
        return listOf(
            command.align + byteArrayOf(0),
            command.fontSize + byteArrayOf(size.toByte()),
            command.bold + byteArrayOf((if (size != 0) 1 else 0).toByte()),
            command.underline + byteArrayOf(0),
            command.codePage + byteArrayOf(option.codePage.toByte()),
            command.lineSpacing + byteArrayOf(30),
            text.toByteArray(Charset.forName("ISO-8859-1"))
        )
    }
}
