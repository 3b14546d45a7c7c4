/*
 * Robolectric tests of voucher injection. Each test signs in, taps "Inject Voucher" on Home,
 * chooses a mode on the sheet, and reaches PurchaseActivity once PRODUCT is shown. Codes are
 * entered one by one through the voucher list, as a range, or by a faked camera scan. The purchase
 * then goes through the PIN sheet on PRODUCT's row. Results are read from the status sheet via
 * TestApp.waitStatus and from the server's Store: the account balance and the "prabayar" history
 * destinations. Observer counts on PurchaseViewModel are compared around navigation.
 */
package id.lanmerio.whitelabel;

import static id.lanmerio.whitelabel.TestApp.waitStatus;
import static id.lanmerio.whitelabel.TestApp.click;
import static id.lanmerio.whitelabel.TestApp.find;
import static id.lanmerio.whitelabel.TestApp.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.BarcodeView;

import app.purchase.prabayar.PurchaseViewModel;
import id.lanmerio.whitelabel.view.purchase.PurchaseActivity;
import id.lanmerio.whitelabel.view.purchase.ScanBarcodeFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Inject voucher (J13-J16): from Home's "Inject Voucher" through PurchaseActivity to the server. */
@RunWith(RobolectricTestRunner.class)
public class VoucherTest {
    /**
     * Its row shows the purchase screen has loaded, and clicking it opens the PIN sheet.
     */
    private static final String PRODUCT = "Inject Voucher Telkomsel 5GB";

    /**
     * Two single codes at 25000 each: 100000 - 50000 leaves 50000, and the server records both
     * codes.
     */
    @Test
    public void injectsSingleVoucherCodes() {
        Store.Account account = TestApp.newAccount(100_000);
        PurchaseActivity buy = openVoucher(account, "Inject Voucher Satuan");
        ((TextView) buy.findViewById(R.id.destination_number)).setText("5500112233");
        buy.findViewById(R.id.button_detail_voucher).performClick();
        // The add button only exists on the voucher list screen, so its presence marks that the
        // list is showing.
        TestApp.waitFor("the voucher list", () -> buy.findViewById(R.id.button_add_voucher) != null);
        buy.findViewById(R.id.button_add_voucher).performClick();
        RecyclerView list = buy.findViewById(R.id.recyclerview_detail_voucher);
        // Adding a row makes the RecyclerView hold two children; the second is filled.
        TestApp.waitFor("the second row", () -> list.getChildCount() == 2);
        ((TextInputLayout) list.getChildAt(1).findViewById(R.id.til_voucher)).getEditText().setText("5500112234");
        buy.findViewById(R.id.button_save_voucher).performClick();
        TestApp.waitFor("the code field", () -> buy.findViewById(R.id.destination_number) != null
                && "5500112233,+lainnya...".contentEquals(((TextView) buy.findViewById(R.id.destination_number)).getText()));
        // Counter is codes entered over the limit, here 2 of 10.
        assertEquals("2/10", ((TextView) buy.findViewById(R.id.textview_total_voucher_value)).getText().toString());
        buyProduct(buy, "123456");
        String shown = waitStatus();
        assertTrue(shown, shown.contains("Semua voucher berhasil diproses"));
        assertEquals(100_000 - 2 * 25_000, account.balance);
        // The expected order is the reverse of entry, as the Store's history returns it.
        assertEquals(List.of("5500112234", "5500112233"), codes(account));
    }

    /**
     * A range from 0070 to 0072 makes three codes, with leading zeros kept: 100000 - 3 × 25000
     * leaves 25000.
     */
    @Test
    public void injectsSequentialRange() {
        Store.Account account = TestApp.newAccount(100_000);
        PurchaseActivity buy = openVoucher(account, "Inject Voucher Berurutan");
        ((TextView) buy.findViewById(R.id.destination_number)).setText("0070");
        // A last code with a part after "." counts by its whole part.
        ((TextView) buy.findViewById(R.id.destination_number_second)).setText("0072.1");
        // "0072.1" counts as 72, so the range 70 to 72 still counts 3.
        assertEquals("3/10", ((TextView) buy.findViewById(R.id.textview_total_voucher_value)).getText().toString());
        ((TextView) buy.findViewById(R.id.destination_number_second)).setText("0072");
        assertEquals("3/10", ((TextView) buy.findViewById(R.id.textview_total_voucher_value)).getText().toString());
        buyProduct(buy, "123456");
        String shown = waitStatus();
        assertTrue(shown, shown.contains("Semua voucher berhasil diproses"));
        assertEquals(100_000 - 3 * 25_000, account.balance);
        assertEquals(List.of("0072", "0071", "0070"), codes(account));
    }

    /**
     * Scans a QR code by feeding hand-built frames to Robolectric's camera shadow. A back camera
     * is registered first so the scanner has one to open.
     */
    @Test
    public void scansVoucherBarcode() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        PurchaseActivity buy = openVoucher(TestApp.newAccount(100_000), "Inject Voucher Satuan");
        // Camera permission is granted after the screen opens but before the scan icon is tapped.
        shadowOf(buy.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        buy.findViewById(R.id.imageview_scan_barcode).performClick();
        ScanBarcodeFragment[] scan = new ScanBarcodeFragment[1];
        TestApp.waitFor("the scan screen", () -> (scan[0] = current(buy, ScanBarcodeFragment.class)) != null
                && scan[0].barcodeView != null);
        BarcodeView preview = scan[0].barcodeView;
        // The preview surface appears once the camera (Robolectric's shadow) reports its size.
        TestApp.waitFor("the camera", () -> ReflectionHelpers.getField(preview, "surfaceRect") != null);
        // surfaceRect and textureView are the BarcodeView's private fields, read with
        // ReflectionHelpers; the size of the surface comes from surfaceRect.
        Rect rect = ReflectionHelpers.getField(preview, "surfaceRect");
        TextureView texture = ReflectionHelpers.getField(preview, "textureView");
        SurfaceTexture screen = new SurfaceTexture(0);
        ReflectionHelpers.setField(texture, "mSurface", screen);
        // Robolectric never makes a TextureView's surface available, so the field is set and the
        // listener called by hand.
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(screen, rect.width(), rect.height());
        Object manager = ReflectionHelpers.getField(preview.getCameraInstance(), "cameraManager");
        // The frame can only be delivered once the camera manager has opened a camera and
        // registered its preview callback.
        TestApp.waitFor("the preview frame request", () -> ReflectionHelpers.getField(manager, "camera") != null
                && ReflectionHelpers.getField(shadowOf((Camera) ReflectionHelpers.getField(manager, "camera")), "previewCallback") != null);
        Camera camera = ReflectionHelpers.getField(manager, "camera");
        com.journeyapps.barcodescanner.Size size = ReflectionHelpers.getField(manager, "previewSize");
        int w = size.width;
        int h = size.height;
        // A frame is w × h luminance bytes followed by half as much colour data, hence w × h × 3 /
        // 2. For a 640 × 480 preview that is 460800 bytes.
        byte[] frame = new byte[w * h * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 255);
        // The code takes a third of the shorter side: 160 px on a 640 × 480 preview.
        int side = Math.min(w, h) / 3;
        BitMatrix code = new QRCodeWriter().encode("https://voucher.example/?sn=1234567890123456", BarcodeFormat.QR_CODE, side, side);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (code.get(x, y)) {
                    // Only the luminance plane is drawn into: dark modules become 0 on the white
                    // (255) field, centred. For 640 × 480 with side 160, the code starts at row
                    // 160, column 240.
                    frame[(h / 2 - side / 2 + y) * w + (w / 2 - side / 2 + x)] = 0;
                }
            }
        }
        // The code stays in view for two frames; it is taken once.
        shadowOf(camera).invokePreviewCallback(frame);
        shadowOf(camera).invokePreviewCallback(frame);
        // Decoding does not finish inside the callbacks. This pause and the wait below let the
        // result reach the form.
        Thread.sleep(1000);
        TestApp.waitFor("the scanned code", () -> buy.findViewById(R.id.destination_number) != null
                && "1234567890123".contentEquals(((TextView) buy.findViewById(R.id.destination_number)).getText()));
    }

    /**
     * Opening the voucher list and saving back to the form must leave the same observer counts on
     * the view model's LiveData.
     */
    @Test
    public void voucherListAndBackKeepTheFormsObservers() {
        PurchaseActivity buy = openVoucher(TestApp.newAccount(100_000), "Inject Voucher Satuan");
        PurchaseViewModel vm = new ViewModelProvider(buy).get(PurchaseViewModel.class);
        String before = observers(vm);
        buy.findViewById(R.id.button_detail_voucher).performClick();
        TestApp.waitFor("the voucher list", () -> buy.findViewById(R.id.button_save_voucher) != null);
        ((TextInputLayout) ((RecyclerView) buy.findViewById(R.id.recyclerview_detail_voucher)).getChildAt(0).findViewById(R.id.til_voucher))
                .getEditText().setText("5500112233");
        buy.findViewById(R.id.button_save_voucher).performClick();
        TestApp.waitFor("the form", () -> buy.findViewById(R.id.destination_number) != null);
        // Waiting for PRODUCT makes sure the form is fully rebuilt before its observers are
        // counted.
        waitText(buy.getWindow().getDecorView(), PRODUCT);
        assertEquals(before, observers(vm));
    }

    @Test
    public void showsGuide() {
        PurchaseActivity buy = openVoucher(TestApp.newAccount(100_000), "Inject Voucher Berurutan");
        // toolbar_more on the range form opens the guide text.
        buy.findViewById(R.id.toolbar_more).performClick();
        TestApp.waitFor("the guide", () -> {
            View guide = buy.findViewById(R.id.textview_panduan);
            return guide instanceof TextView && ((TextView) guide).getText().toString().contains("nilai akhir");
        });
    }

    @Test
    public void errorPaths() {
        // Range: the last code before the first is refused; a range costing more than the balance is not sent.
        Store.Account account = TestApp.newAccount(30_000);
        PurchaseActivity buy = openVoucher(account, "Inject Voucher Berurutan");
        ((TextView) buy.findViewById(R.id.destination_number_second)).setText("9");
        // Filling the last code before the first shows a toast and is not accepted.
        assertEquals("Silakan masukkan kode voucher awal terlebih dahulu", ShadowToast.getTextOfLatestToast());
        ((TextView) buy.findViewById(R.id.destination_number)).setText("7");
        ((TextView) buy.findViewById(R.id.destination_number_second)).setText("8");
        // 7 to 8 is two codes at 50000, more than the 30000 balance, so nothing is sent to the
        // server.
        buyProduct(buy, "123456");
        String shown = waitStatus();
        assertTrue(shown, shown.contains("Saldo Anda tidak cukup."));
        assertEquals(30_000, account.balance);
        assertTrue(codes(account).isEmpty());
        // A wrong PIN: the server's reason shows.
        ShadowDialog.getLatestDialog().dismiss();
        ((TextView) buy.findViewById(R.id.destination_number_second)).setText("7");
        // The range is now 7 to 7, one code at 25000 that fits the balance, so the failure comes
        // from the PIN (the account's is 123456).
        buyProduct(buy, "654321");
        shown = waitStatus();
        assertTrue(shown, shown.startsWith("Gagal") && shown.contains("PIN salah"));
        assertEquals(30_000, account.balance);
        // The failure stays shown; no "all vouchers processed" follows it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After two more seconds of looper time the title is still "Gagal", so no success message
        // has replaced it.
        assertEquals("Gagal", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.ssTitle)).getText().toString());

        // Single: saving the voucher list with no code filled in stays on the list.
        PurchaseActivity single = openVoucher(account, "Inject Voucher Satuan");
        single.findViewById(R.id.button_detail_voucher).performClick();
        TestApp.waitFor("the voucher list", () -> single.findViewById(R.id.button_save_voucher) != null);
        single.findViewById(R.id.button_save_voucher).performClick();
        shown = waitStatus();
        assertTrue(shown, shown.contains("Silakan masukkan kode voucher minimal satu"));
        // The save button still exists, so the screen stayed on the voucher list.
        assertNotNull(single.findViewById(R.id.button_save_voucher));
    }

    // ---- helpers ------------------------------------------------------------------------

    private static PurchaseActivity openVoucher(Store.Account account, String mode) {
        Activity main = TestApp.launchSignedIn(account);
        // TestApp.click climbs from the "Inject Voucher" label to its clickable ancestor.
        click(waitText(main.getWindow().getDecorView(), "Inject Voucher"));
        TestApp.waitFor("the method sheet", () -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), mode) != null);
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), mode));
        PurchaseActivity[] buy = new PurchaseActivity[1];
        // started takes intents off the queue, so it retries until the intent for PurchaseActivity
        // comes up.
        TestApp.waitFor("the purchase screen", () -> (buy[0] = TestApp.started(PurchaseActivity.class)) != null);
        waitText(buy[0].getWindow().getDecorView(), PRODUCT);
        return buy[0];
    }

    private static void buyProduct(PurchaseActivity buy, String pin) {
        click(waitText(buy.getWindow().getDecorView(), PRODUCT));
        // TestApp.click already idled the looper, so the PIN sheet is the latest dialog here.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.txtNote)).setText(pin);
        sheet.findViewById(R.id.btnAccountApply).performClick();
    }

    private static String observers(PurchaseViewModel vm) {
        // Four LiveData counts joined by spaces, such as "1 1 0 1". Compared as whole strings.
        return TestApp.observers(vm.isLoading, vm.loadingState, vm.searchText, vm.selectedOperators);
    }

    private static List<String> codes(Store.Account account) {
        List<String> out = new ArrayList<>();
        // Destinations of the account's "prabayar" history, in the order the Store returns them.
        TestApp.server().store.history(account, "prabayar").forEach(t -> out.add(t.get("destination").getAsString()));
        return out;
    }

    private static <T extends Fragment> T current(PurchaseActivity buy, Class<T> type) {
        Fragment host = buy.getSupportFragmentManager().findFragmentById(R.id.nav_host_purchase);
        Fragment top = host.getChildFragmentManager().getPrimaryNavigationFragment();
        // Returns null when the top fragment is of another type. Callers poll it inside
        // TestApp.waitFor.
        return type.isInstance(top) ? type.cast(top) : null;
    }
}
