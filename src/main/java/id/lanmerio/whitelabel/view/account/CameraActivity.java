/*
 * Asks for the camera permission when it is missing, opens the first camera facing the side the
 * type wants, and shows its preview on a SurfaceView. The preview starts only once both the camera
 * and the surface exist, whichever comes last. Capture grabs one raw preview frame, converts it
 * pixel by pixel to ARGB and writes it as a quality-90 JPEG. The camera is released in onDestroy.
 */
package id.lanmerio.whitelabel.view.account;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;

import id.lanmerio.whitelabel.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes one KYC photo for the extra `type` ("KTP", "Selfie" - front camera -, or "Dokumen"): the
 * camera preview runs in a SurfaceView, the capture button keeps the next preview frame as a JPEG
 * in the cache folder and returns RESULT_OK with extras `type` and `path`.
 */
public final class CameraActivity extends AppCompatActivity implements SurfaceHolder.Callback {
    /** The open camera (null until the permission is granted). */
    public Camera camera;
    private SurfaceHolder holder;
    private String type;
    private final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
                if (Boolean.TRUE.equals(granted)) {
                    openCamera();
                } else {
                    Toast.makeText(this, "Izin kamera diperlukan", Toast.LENGTH_LONG).show();
                    finish();
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        this.type = getIntent().getStringExtra("type");
        ((SurfaceView) findViewById(R.id.preview_view)).getHolder().addCallback(this);
        MaterialButton capture = findViewById(R.id.btn_capture);
        capture.setOnClickListener(view -> takePhoto());
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            this.permissionLauncher.launch(Manifest.permission.CAMERA);
        }
    }

    private void openCamera() {
        // Falls back to camera 0 when no camera faces the wanted side, for example a selfie on a
        // device with only a back camera.
        int wanted = "Selfie".equals(this.type) ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        int id = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == wanted) {
                id = i;
                break;
            }
        }
        try {
            // Camera.open throws a RuntimeException when the camera is busy or absent, including
            // when the device has no camera at all; that closes the activity.
            this.camera = Camera.open(id);
        } catch (RuntimeException e) {
            Toast.makeText(this, "Kamera tidak tersedia", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        startPreview();
    }

    private void startPreview() {
        // Called from both openCamera and surfaceCreated; whichever runs first returns here, and
        // the second one starts the preview.
        if (this.camera == null || this.holder == null) {
            return;
        }
        try {
            this.camera.setPreviewDisplay(this.holder);
            this.camera.startPreview();
        } catch (IOException e) {
            Toast.makeText(this, "Kamera tidak tersedia", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        this.holder = surfaceHolder;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Dropped so a later startPreview call does not attach to a surface that no longer exists.
        this.holder = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released here because an open Camera stays locked to this process and blocks other apps
        // from opening it.
        if (this.camera != null) {
            this.camera.release();
            this.camera = null;
        }
    }

    /** Keeps the next preview frame (NV21) as the photo. */
    private void takePhoto() {
        if (this.camera == null) {
            return;
        }
        // The callback runs once, on the next frame; pressing again before a frame arrives only
        // replaces this one-shot callback.
        this.camera.setOneShotPreviewCallback((frame, cam) -> {
            Camera.Size size = cam.getParameters().getPreviewSize();
            // The current time makes each name unique, so repeated captures of one type do not
            // overwrite each other.
            File file = new File(getCacheDir(), "kyc_" + this.type + "_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                toBitmap(frame, size.width, size.height).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                Toast.makeText(this, "Gagal mengambil foto", Toast.LENGTH_LONG).show();
                return;
            }
            Intent data = new Intent();
            data.putExtra("type", this.type);
            data.putExtra("path", file.getAbsolutePath());
            setResult(RESULT_OK, data);
            finish();
        });
    }

    /** Converts an NV21 frame to an ARGB bitmap. */
    private static Bitmap toBitmap(byte[] nv21, int width, int height) {
        int[] argb = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int luma = nv21[y * width + x] & 0xff;
                // NV21 stores all width*height luma bytes first, then one interleaved V,U pair per
                // 2x2 pixel block, one chroma row for every two image rows. Example with width 4
                // and height 4: pixel (3,1) reads luma at 7 and its pair at 16 + 0*4 + 2 = 18,
                // with V at 18 and U at 19.
                int uv = width * height + (y / 2) * width + (x & ~1);
                int v = (nv21[uv] & 0xff) - 128;
                int u = (nv21[uv + 1] & 0xff) - 128;
                // Standard YUV-to-RGB weights; clamp keeps each channel in 0..255, so luma 250
                // with v 20 gives 250 + 28 = 278, stored as 255.
                int r = clamp(luma + (int) (1.402f * v));
                int g = clamp(luma - (int) (0.344f * u + 0.714f * v));
                int b = clamp(luma + (int) (1.772f * u));
                argb[y * width + x] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }
}
