/*
 * Scans one barcode with the camera and hands the value back to the previous screen as a fragment
 * result. onCreate requests camera permission if it is missing and reads the mode and position
 * arguments. onViewCreated sets up the CaptureManager and the scanner view for a single decode,
 * with this fragment as the callback. It also hides the flash button on devices without a flash.
 * onPause and onResume stop and restart the scanner with the fragment. barcodeResult extracts the
 * value, publishes it under "barcode" and pops the back stack; onClick and setTorchOn switch the
 * torch and its icon.
 */
package id.lanmerio.whitelabel.view.purchase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import androidx.fragment.app.FragmentKt;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;

import id.lanmerio.whitelabel.R;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class ScanBarcodeFragment extends Fragment implements BarcodeCallback, View.OnClickListener {
    public CaptureManager captureManager;
    public DecoratedBarcodeView decoratedBarcodeView;
    public ImageButton flashButton;
    public BarcodeView barcodeView;
    /**
     * Current torch state; flipped by onClick through setTorchOn.
     */
    public boolean torchOn;
    /**
     * From the "value" argument: "nilai_awal" selects the nilai_awal result key, and any other
     * value, null included, selects nilai_akhir.
     */
    public String resultMode;
    /**
     * Position sent back only with a nilai_awal result.
     */
    public Integer resultPosition;
    public ScanBarcodeFragment() {
        super();
    }

    public final String[] requiredPermissions = { "android.permission.CAMERA" };
    /**
     * Request code passed with the camera permission request.
     */
    public final int permissionRequestCode = 10;

    @Override
    public void onPause() {
        super.onPause();
        if (decoratedBarcodeView != null) {
            // Stops the camera while the fragment is paused; onResume restarts it.
            decoratedBarcodeView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (decoratedBarcodeView != null) {
            decoratedBarcodeView.resume();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        decoratedBarcodeView = view.findViewById(R.id.barcode_scanner);
        ViewfinderView zxingViewFinder = view.findViewById(R.id.zxing_viewfinder_view);
        barcodeView = view.findViewById(R.id.zxing_barcode_surface);
        flashButton = view.findViewById(R.id.flashButton);

        // Devices without a camera flash get no flash button.
        if (!requireContext().getPackageManager().hasSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA_FLASH)) {
            if (flashButton != null) {
                flashButton.setVisibility(View.GONE);
            }
        }



        captureManager = new CaptureManager(requireActivity(), decoratedBarcodeView);
        // Reads scanner options from the host activity's intent and any saved state.
        captureManager.initializeFromIntent(requireActivity().getIntent(), savedInstanceState);
        if (captureManager != null) {
            // The capture manager shows no dialog of its own when camera permission is missing.
            captureManager.setShowMissingCameraPermissionDialog(false);
        }
        if (captureManager != null) {
            captureManager.decode();
        }

        if (decoratedBarcodeView != null) {
            decoratedBarcodeView.setSoundEffectsEnabled(true);
        }
        if (decoratedBarcodeView != null) {
            // Single decoding calls barcodeResult once, for the first result it reads.
            decoratedBarcodeView.decodeSingle(this);
        }

        if (flashButton != null) {
            flashButton.setOnClickListener(this);
        }
    }

    public final void setTorchOn(boolean on) {
        // The icon is chosen from the state before the change. When called from onClick, which
        // passes !torchOn, it matches the new state: turning off shows ic_flash_off and turning on
        // shows ic_flash_on.
        if (torchOn) {
            if (flashButton != null) {
                flashButton.setImageResource(R.drawable.ic_flash_off);
            }
        } else {
            if (flashButton != null) {
                flashButton.setImageResource(R.drawable.ic_flash_on);
            }
        }
        torchOn = on;
        if (barcodeView != null) {
            barcodeView.setTorch(on);
        }
    }

    @Override
    public void barcodeResult(BarcodeResult result) {
        String str = null;
        String str2 = (result != null) ? result.getText() : null;
 // Text with neither "https" nor "sn" is returned whole; anything else goes through the sn=
 // extraction below.
 if (!str2.contains("https") && !result.getText().contains("sn")) {
 str = result.getText();
 }else {
            // Take the number from the sn= parameter of the scanned text
 String text = result.getText();
            // Only the digits right after the first "sn=" are kept, e.g.
            // "...?sn=1234567890123456&x=1" gives "1234567890123456".
            Pattern compile = Pattern.compile("sn=([0-9]+)");
            String input = String.valueOf(text);
            Matcher matcher = compile.matcher(input);
            if (matcher.find(0)) {
                str = matcher.group(1);
            }
            if (str != null) {
                Pattern compile2 = Pattern.compile("\\d+");
                if (compile2.matcher(str).matches()) {
                    // Numbers longer than 12 digits drop their last three digits
                    if (str.length() > 12) {
                        // Example: the 16 digits 1234567890123456 become 1234567890123, while a
                        // 12-digit value stays whole.
                        str = str.substring(0, str.length() - 3);
                    }
                } else {
                    str = "";
                }
            } else {
                // When no sn= digits are found, the result is an empty string.
                str = "";
            }
 }

        final Integer finalResultPosition = resultPosition;

        Bundle bundle;
        // The nilai_awal mode returns the value with the position; any other mode returns it under
        // nilai_akhir with no position.
        if (Intrinsics.areEqual(resultMode, "nilai_awal")) {
            bundle = new Bundle();
            bundle.putString("nilai_awal", str);
            if (finalResultPosition != null) {
                bundle.putInt("position", finalResultPosition);
            }
             } else {
            bundle = new Bundle();
            bundle.putString("nilai_akhir", str);
                     }

        // The result is set before popping, so the screen underneath receives it under the
        // "barcode" key.
        FragmentKt.setFragmentResult(this, "barcode", bundle);
        NavHostFragment.findNavController(this).popBackStack();
     }

    @Override
    public void possibleResultPoints(List<ResultPoint> resultPoints) {
        BarcodeCallback.super.possibleResultPoints(resultPoints);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String[] permissions = requiredPermissions;
        for (String permission : permissions) {
            // 0 means granted. The first missing permission triggers one request for the whole
            // array and ends the loop; the request is asynchronous, so setup goes on without
            // waiting for the answer.
            if (ContextCompat.checkSelfPermission(requireContext(), permission) != 0) {
                ActivityCompat.requestPermissions(requireActivity(), permissions, permissionRequestCode);
                break;
            }
        }

        if (getArguments() != null) {
            resultMode = getArguments().getString("value");
            // getInt returns 0 when "position" is missing, and boxing makes resultPosition
            // non-null whenever arguments exist, so a nilai_awal result then carries position 0.
            resultPosition = getArguments().getInt("position");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scan_barcode, container, false);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Only clicks on the flash button are handled; each one toggles the torch.
        if (Intrinsics.areEqual(view, flashButton)) {
            setTorchOn(!torchOn);
        }
    }
}
