package id.lanmerio.whitelabel;

import static id.lanmerio.whitelabel.TestApp.click;
import static id.lanmerio.whitelabel.TestApp.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import id.lanmerio.whitelabel.view.print.PrinterActivity;
import id.lanmerio.whitelabel.view.purchase.PurchaseActivity;
import stubserver.Store;

/** Receipt printing over Bluetooth (J47) from a transaction's detail; the shadows stand in for the printer. */
@RunWith(RobolectricTestRunner.class)
public class PrintTest {
    private static final String PRINTER = "00:11:22:AA:BB:CC";

    /** J47: edit the receipt (Premium), save it as an image, print on a paired printer, then again on the last one without bold. */
    @Test
    public void printReceiptFromTransactionDetail() throws Exception {
        Store.Account account = TestApp.newAccount(300000);
        account.role = "Premium";
        JsonObject tx = buyPulsa(account);
        BluetoothDevice printer = bluetooth(true);
        PrinterActivity printing = openPrinter(openDetail(account, tx));
        TextView text = printing.findViewById(R.id.printTextEdited);
        String sn = tx.get("sn").getAsString();
        assertTrue(text.getText().toString().contains("Tujuan  : 081298765432\n"));
        assertTrue(text.isEnabled());
        String edited = text.getText().toString().replace("Terima kasih, simpan struk ini", "Terima kasih, Toko Tester");
        text.setText(edited);

        printing.findViewById(R.id.imageButton).performClick();
        assertEquals("Gambar struk disimpan", ShadowToast.getTextOfLatestToast());
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(printing).getNextStartedActivity().getAction());

        InputStream sink = shadowOf(printer.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"))).getOutputStreamSink();
        printing.findViewById(R.id.printButton).performClick();
        Dialog sheet = printerSheet();
        click(find(sheet.getWindow().getDecorView(), "Printer 58"));
        int at = edited.indexOf(sn);
        String part1 = edited.substring(0, at);
        String part2 = edited.substring(at, at + sn.length() + 1);
        String part3 = edited.substring(at + sn.length() + 1);
        assertEquals(esc(0) + part1 + esc(16) + part2 + esc(0) + part3 + esc(0) + "\n\n\n", written(sink, sheet));
        assertEquals(PRINTER, RuntimeEnvironment.getApplication().getSharedPreferences("print", 0).getString("printAddress", null));

        printing.findViewById(R.id.rowBold).performClick();
        printing.findViewById(R.id.printButton).performClick();
        sheet = printerSheet();
        assertEquals(PRINTER, ((TextView) sheet.findViewById(R.id.txv_last_print_bound)).getText().toString());
        sheet.findViewById(R.id.row_last_printer).performClick();
        assertEquals(esc(0) + part1 + esc(0) + part2 + esc(0) + part3 + esc(0) + "\n\n\n", written(sink, sheet));
    }

    /** The serial number cannot be removed from the receipt; with no paired printer the sheet says so. */
    @Test
    public void serialNumberKeptAndNoPairedPrinter() throws Exception {
        Store.Account account = TestApp.newAccount(300000);
        account.role = "Premium";
        JsonObject tx = buyPulsa(account);
        bluetooth(false);
        PrinterActivity printing = openPrinter(openDetail(account, tx));
        TextView text = printing.findViewById(R.id.printTextEdited);
        String receipt = text.getText().toString();
        text.setText(receipt.replace(tx.get("sn").getAsString(), "0000"));
        assertEquals("Data di reset!. Serial Number tidak boleh di ubah", ShadowToast.getTextOfLatestToast());
        assertEquals(receipt, text.getText().toString());

        printing.findViewById(R.id.printButton).performClick();
        Dialog sheet = printerSheet();
        assertTrue(sheet.findViewById(R.id.txv_printer_empty).isShown());
        assertFalse(sheet.findViewById(R.id.row_last_printer).isShown());
        assertEquals(0, ((ViewGroup) sheet.findViewById(R.id.rv_printers)).getChildCount());
    }

    /** A receipt the server no longer has: "Gagal" with its message, nothing to print (and a Member cannot edit). */
    @Test
    public void loadErrorShowsGagal() throws Exception {
        Store.Account account = TestApp.newAccount(300000);
        JsonObject tx = buyPulsa(account);
        Activity detail = openDetail(account, tx);
        TestApp.server().store.transactions.remove(tx);
        detail.findViewById(R.id.btn_print_receipt).performClick();
        PrinterActivity[] started = new PrinterActivity[1];
        TestApp.waitFor("the printer screen", () -> (started[0] = TestApp.started(PrinterActivity.class)) != null);
        TestApp.waitFor("the status", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.ssTitle) != null);
        Dialog status = ShadowDialog.getLatestDialog();
        assertEquals("Gagal", ((TextView) status.findViewById(R.id.ssTitle)).getText().toString());
        assertEquals("Transaksi tidak ditemukan", ((TextView) status.findViewById(R.id.ssMessage)).getText().toString());
        assertEquals(View.GONE, started[0].findViewById(R.id.pintByteLayout).getVisibility());
        assertFalse(started[0].findViewById(R.id.printTextEdited).isEnabled());
    }

    /** A prepaid purchase on the server for the account; its recorded transaction. */
    private static JsonObject buyPulsa(Store.Account account) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create("http://localhost:" + TestApp.server().port() + "/prabayar/purchase"))
                .header("Authorization", "Bearer " + TestApp.server().store.issueToken(account)).header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString("{\"product_id\":\"TSEL5\",\"destination\":\"081298765432\",\"pin\":\"123456\"}")).build();
        JsonObject reply = JsonParser.parseString(HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject();
        assertTrue(reply.toString(), reply.get("status").getAsBoolean());
        return TestApp.server().store.history(account, "prabayar").get(0);
    }

    /** Bluetooth on and allowed, with the printer "Printer 58" paired or nothing paired. */
    private static BluetoothDevice bluetooth(boolean paired) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance(PRINTER);
        shadowOf(printer).setName("Printer 58");
        shadowOf(adapter).setBondedDevices(paired ? Set.of(printer) : new HashSet<>());
        return printer;
    }

    /** Signs in, opens History (Prabayar) and the transaction's detail. */
    private static Activity openDetail(Store.Account account, JsonObject tx) {
        Activity main = TestApp.launchSignedIn(account);
        main.findViewById(R.id.histories).performClick();
        String row = "#" + tx.get("id").getAsString();
        TestApp.waitFor("the transaction", () -> find(main.getWindow().getDecorView(), row) != null);
        click(find(main.getWindow().getDecorView(), row));
        Activity[] started = new Activity[1];
        TestApp.waitFor("the detail", () -> (started[0] = TestApp.started(PurchaseActivity.class)) != null);
        TestApp.waitFor("the print button", () -> started[0].findViewById(R.id.btn_print_receipt).isShown());
        return started[0];
    }

    /** Taps "Cetak Struk" and waits for the receipt text. */
    private static PrinterActivity openPrinter(Activity detail) {
        detail.findViewById(R.id.btn_print_receipt).performClick();
        PrinterActivity[] started = new PrinterActivity[1];
        TestApp.waitFor("the printer screen", () -> (started[0] = TestApp.started(PrinterActivity.class)) != null);
        TestApp.waitFor("the receipt", () -> started[0].findViewById(R.id.pintByteLayout).isShown());
        return started[0];
    }

    private static Dialog printerSheet() {
        TestApp.waitFor("the printer sheet", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.rv_printers) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** The ESC/POS settings before each part: left, size, bold when sized, no underline, code table 8, spacing 30. */
    private static String esc(int size) {
        return "\u001ba\u0000\u001d!" + (char) size + "\u001bE" + (char) (size != 0 ? 1 : 0) + "\u001b-\u0000\u001bt\u0008\u001b3\u001e";
    }

    /** What the app writes to the printer's socket until it closes the sheet. */
    private static String written(InputStream sink, Dialog sheet) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        TestApp.waitFor("the receipt bytes", () -> {
            try {
                while (sink.available() > 0) {
                    bytes.write(sink.read());
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return !sheet.isShowing();
        });
        return new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1);
    }
}
