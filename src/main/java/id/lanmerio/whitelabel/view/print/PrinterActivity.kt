/*
 * Shows a receipt fetched through the view model in an editable monospaced field and prints it
 * over Bluetooth. The view model's loader drives a loading or error sheet, and its dataPrint value
 * is joined into one text with dash separators. Accounts with the "Premium" role may edit that
 * text, but any edit that drops the serial number restores it. A bold switch sets isBold, which
 * changeUI uses to enlarge and embolden the serial in the field. When a device connects, the
 * current field text is split around the serial, encoded into byte chunks and written on an IO
 * coroutine that onDestroy cancels.
 */
package id.lanmerio.whitelabel.view.print

import android.bluetooth.BluetoothDevice
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import com.google.android.material.button.MaterialButton
import app.click.StatusDialogFragment
import font.CustomTypefaceSpan
import id.lanmerio.whitelabel.R
import id.lanmerio.whitelabel.component.CpToolbar
import id.lanmerio.whitelabel.modelnetwork.Account
import java.io.OutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import printer.BasePrinterActivity
import printer.EscPosCommand
import printing.PrintOption
import printer.PrinterDialog
import androidx.core.content.res.ResourcesCompat
import json.JsonMapper
import android.text.Spanned

class PrinterActivity : BasePrinterActivity() {
    private val viewModel: PrintViewModel by viewModels()
    private var cpDfLoadResultSheet: StatusDialogFragment? = null
    var printTextEdited: EditText? = null
    /**
     * Read by changeUI for the on-screen highlight and by onDeviceConnected to pick how the serial
     * chunk is encoded.
     */
    private var isBold: Boolean = true
    /**
     * Separator line of 32 dashes, placed between the receipt sections in the built text.
     */
    private val garis = "--------------------------------"
    private var viewModelJob = Job()
    /**
     * Main-thread scope bound to viewModelJob, so cancelling that job also cancels every print
     * launched here.
     */
    private val uiScope = CoroutineScope(Dispatchers.Main + viewModelJob)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val getInfoUser = intent.getStringExtra("userInfoString")
        // The account comes as a JSON string in the "userInfoString" extra; only its role is used
        // below, to decide whether the text may be edited.
        val accountIn: Account =
            JsonMapper().fromJson(Account::class.java, getInfoUser) as Account

        setContentView(R.layout.activity_printer)
        cpDfLoadResultSheet = StatusDialogFragment(this)
        printerDialog =
            PrinterDialog(this, this)
        val mainPrintLayout = findViewById<LinearLayout>(R.id.mainPrintLayout)
        val cpActionBar =
            findViewById<CpToolbar>(R.id.cpActionBar)
        cpActionBar.setActivity(this)
        // The toolbar's image button passes the whole receipt layout to generateImage.
        cpActionBar.findViewById<ImageButton>(R.id.imageButton).setOnClickListener(
                { onGenerateImageClick(this, mainPrintLayout, it) })
        printTextEdited = findViewById<EditText?>(R.id.printTextEdited)
        if (printTextEdited != null) {
            val typeface: Typeface?
            val context = printTextEdited!!.getContext()
            // Resources.getFont exists only from API 26; older devices load the same font through
            // ResourcesCompat.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                typeface = context.resources.getFont(R.font.courier_new)
            } else {
                typeface = ResourcesCompat.getFont(context, R.font.courier_new)
            }
            printTextEdited!!.setTypeface(typeface)
            // Any role other than "Premium" leaves the receipt read-only.
            if (accountIn.role == "Premium") {
                printTextEdited?.setEnabled(true)
            } else printTextEdited?.setEnabled(false)
        }
        val switchBold = findViewById<SwitchCompat>(R.id.switchBold)
        switchBold.setOnCheckedChangeListener({ buttonView: CompoundButton?, isChecked: Boolean ->
            onBoldChanged(
                this,
                buttonView,
                isChecked
            )
        })
        (findViewById<LinearLayout>(R.id.rowBold)).setOnClickListener(View.OnClickListener({
                view: View? ->
            onBoldRowClick(
                switchBold,
                view
            )
        }))
        val pintByteLayout = findViewById<CardView>(R.id.pintByteLayout)
        viewModel.loader.observeForever({ loader: DataLoader ->
            if (loader.state && cpDfLoadResultSheet != null && !cpDfLoadResultSheet!!.isAdded()) {
                cpDfLoadResultSheet?.showLoading()
                cpDfLoadResultSheet?.dialog?.setCancelable(false)
                cpDfLoadResultSheet?.show(supportFragmentManager, "sheet_loading")
            } else if (loader.message != null) {
                cpDfLoadResultSheet?.let {
                    StatusDialogFragment.showStatus(
                        it,
                        "Gagal",
                        loader.message,
                        "error"
                    )
                }
            } else {
                // Neither loading nor failed: the receipt card becomes visible and the sheet is
                // closed.
                pintByteLayout.setVisibility(View.VISIBLE)
                cpDfLoadResultSheet?.dismiss()
            }
        })
        // Section order in the built text: head, dashes, body, dashes, serial label, serial,
        // dashes, footer, then footer response with no trailing newline.
        viewModel.dataPrint.observeForever({ data: DataPrint ->
            val dataPrint = ("" +
                    data.printHead + "\n" +
                    garis + "\n" +
                    data.printBody + "\n" +
                    garis + "\n" +
                    data.snLabel + "\n" +
                    data.sn + "\n" +
                    garis + "\n" +
                    data.footer + "\n" +
                    data.footerResponse)
            printTextEdited?.setText(dataPrint)
            // setText drops any spans, so the serial highlight must be reapplied after every text
            // replacement.
            changeUI()
            printTextEdited?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(editableText: Editable?) {
                    // The serial number must stay in the text; otherwise the text is restored
                    if (editableText == null || !editableText.contains(data.sn)) {
                        Toast.makeText(
                            this@PrinterActivity,
                            "Data di reset!. Serial Number tidak boleh di ubah",
                            Toast.LENGTH_LONG
                        ).show()
                        // The restored text contains the serial, so the watcher fired by this
                        // setText passes its check and does not restore again.
                        printTextEdited?.setText(dataPrint)
                        changeUI()
                    }
                }
            })
        })

        val printButton =
            findViewById<MaterialButton?>(R.id.printButton)
        printButton?.setOnClickListener(
            { onPrintClick(this, it) })
        val extras = getIntent().getExtras()
        if (extras != null) {
            val spToken = extras.getString("token", "")
            val spType = extras.getString("type", "")
            val spId = extras.getString("id", "")
            viewModel.getDataPrint(this, spToken!!, spType!!, spId!!)
        }
    }

    /**
     * Prints the field's current text rather than the original data, so premium edits are printed.
     * Nothing is printed when no data has loaded yet.
     */
    override fun onDeviceConnected(device: BluetoothDevice) {
        /**
         * Thermal printer
         */
        val printData =
            viewModel.dataPrint.value ?: return

        val printerCommand = EscPosCommand()
        with(printerCommand) {
            align = byteArrayOf(0x1B, 0x61) // Alignment
            fontSize = byteArrayOf(0x1D, 0x21) // Font size
            bold = byteArrayOf(0x1B, 0x45) //bold
            underline = byteArrayOf(0x1B, 0x2D) // underline
            codePage = byteArrayOf(0x1B, 0x74) // code page
            lineSpacing = byteArrayOf(0x1B, 0x33) // Line spacing
            option = PrintOption(8)
        }

        val printDataListByte = mutableListOf<List<ByteArray>>()

        var part1 = ""
        var part2 = ""
        var part3 = ""

        // Split the text into the part before, the serial number and the part after it
        var offset = -1
        // With no text field, all three parts stay empty and only the trailing newlines are sent.
        if (printTextEdited != null) {
            val receipt = SpannableString(printTextEdited!!.getText())
            val sn = printData.sn

            val start = receipt.indexOf(sn)
            val end =
                receipt.indexOf(sn) + sn.length

            // Indices from start to end inclusive go to part2, so it holds the serial plus the one
            // character after it. Example: text "AB123\nC" with serial "123" gives start 2 and end
            // 5, so part1 is "AB", part2 is "123\n" and part3 is "C". Characters after the range
            // land in part3 only once part2 is non-empty.
            for (char in receipt) {
                offset++
                if (start <= offset && offset <= end) {
                    part2 += char
                } else {
                    if (part2 == "") {
                        part1 += char
                    } else {
                        part3 += char
                    }
                }
            }


        }
        // Chunks are sent in this list's order: text before the serial, serial, text after, then
        // three newlines.
        printDataListByte.add(getPrintableByteArray(part1, printerCommand)) // Default text
        printDataListByte.add(
            if (isBold) {
                // Only the serial chunk gets the extra argument of 16, and only when the bold
                // switch is on.
                getPrintableByteArray(
                    part2,
                    printerCommand,
                    16
                )
            } else {
                getPrintableByteArray(
                    part2,
                    printerCommand
                )
            }
        )
        printDataListByte.add(getPrintableByteArray(part3, printerCommand)) // Default text
        printDataListByte.add(getPrintableByteArray("\n\n\n", printerCommand))

        uiScope.launch {
            // Socket writes run on the IO dispatcher; the toast after a failure switches back to
            // Main.
            withContext(Dispatchers.IO) {
                try {
                    // If the dialog or its socket is null, each write and the flush are skipped,
                    // and the dialog is still dismissed.
                    val outputStream: OutputStream? =
                        printerDialog?.bluetoothSocket?.outputStream

                    // Each inner list holds the byte arrays for one part, and they are written one
                    // after another.
                    for (printBytes in printDataListByte) {
                        for (data in printBytes) {
                            outputStream?.write(data)
                        }
                    }
                    outputStream?.flush()
                    printerDialog?.dismiss()

                } catch (e: Exception) {
                    // Write failures are logged and told to the user; the dialog stays open.
                    println(e.message.toString())
                    withContext(Dispatchers.Main) {
                        Toast.makeText(this@PrinterActivity, "Gagal mencetak", Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }

    /**
     * Reapplies or removes the serial highlight. It is called after each text replacement and on
     * each bold switch change. It does nothing until dataPrint has a value.
     */
    fun changeUI() {
        val data = viewModel.dataPrint.value ?: return
        // The highlight is rebuilt on a copy of the current text and written back with setText,
        // which also fires the serial-guard watcher.
        if (isBold) {
            try {
                if (printTextEdited != null) {
                    val receipt = SpannableString(printTextEdited!!.getText())
                    val start = receipt.indexOf(data.sn)
                    val end = receipt.indexOf(data.sn) + data.sn.length

                    // The span runs one character past the serial, to match the range used for
                    // printing. If the serial is missing or the serial is at the very end, the
                    // span is out of range; the exception is caught and the text keeps no
                    // highlight.
                    receipt.setSpan(RelativeSizeSpan(1.1f), start, end + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                    receipt.setSpan(CustomTypefaceSpan(this, R.font.courier_create_bold), start, end + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

                    printTextEdited!!.setText(receipt)
                }
            } catch (e: Exception) {
                println(e.message)
            }

        } else {
            if (printTextEdited != null) {
                // Setting the text back as a plain string removes the size and typeface spans.
                printTextEdited!!.setText(printTextEdited!!.getText().toString())
            }
        }
    }

    companion object {
        private fun onBoldChanged(
            this_: PrinterActivity,
            buttonView: CompoundButton?,
            isChecked: Boolean
        ) {
            // Changing the flag alone does not update the field; changeUI redraws the highlight at
            // once. The printed output picks up the flag at the next connection.
            this_.isBold = isChecked
            this_.changeUI()
        }

        private fun onGenerateImageClick(
            this_: PrinterActivity,
            mainLayout: LinearLayout?,
            view: View?
        ) {
            this_.generateImage(mainLayout!!)
        }

        private fun onPrintClick(this_: PrinterActivity, view: View?) {
            // Starts the inherited Bluetooth print flow; the receipt bytes themselves are built in
            // onDeviceConnected.
            this_.printBluetooth()
        }

        /** The bold-SN row (app.click.ActionClickListener 27): toggles the switch. */
        @JvmStatic
        fun onSwitchRowClicked(switchBold: SwitchCompat, view: View?) = onBoldRowClick(switchBold, view)

        /** The print button (app.click.ActionClickListener default): prints over Bluetooth. */
        @JvmStatic
        fun onPrintButtonClicked(activity: PrinterActivity, view: View?) = onPrintClick(activity, view)

        private fun onBoldRowClick(switchBold: SwitchCompat, view: View?) {
            // Flipping the switch fires its change listener, so a row tap goes through
            // onBoldChanged just as a direct toggle does.
            switchBold.setChecked(!switchBold.isChecked())
        }
    }

    override fun onDestroy() {
        // A print still running or queued stops with the screen.
        viewModelJob.cancel()
        super.onDestroy()
    }
}
