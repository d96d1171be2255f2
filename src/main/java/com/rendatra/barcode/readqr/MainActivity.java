/*
 * Runs the camera scanner and the bottom bar. The camera is opened in onResume once permission is
 * granted and released in onPause. Each preview frame is decoded with ZXing. The first decoded
 * frame stops the camera and goes to onResult, which gives feedback, stores the entry through
 * HistoryDAO and hands it to HistoryActivity.handleContent. Because onResume reopens the camera,
 * scanning starts again when the user comes back. The lifecycle methods and the bar's Turn and
 * Flash items all share camera, cameraId and torch.
 */
package com.rendatra.barcode.readqr;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.SurfaceView;

import androidx.appcompat.app.AppCompatActivity;

import com.rendatra.barcode.R;
import com.rendatra.barcode.createqr.CreatQRCodeActivity;
import com.rendatra.barcode.db.HistoryDAO;
import com.rendatra.barcode.db.HistoryDTO;
import com.rendatra.barcode.utils.Const;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.luseen.spacenavigation.SpaceItem;
import com.luseen.spacenavigation.SpaceNavigationView;
import com.luseen.spacenavigation.SpaceOnClickListener;

import java.io.IOException;

/**
 * Scan screen: decodes camera preview frames with ZXing. On a result it beeps and vibrates as the
 * "ScanSetting" switches say, stores the scan and opens its result screen; coming back scans again.
 */
public class MainActivity extends AppCompatActivity implements Camera.PreviewCallback {
    /**
     * Request code that onRequestPermissionsResult checks before it starts the camera.
     */
    private static final int REQUEST_CAMERA = 1;
    /**
     * One reader is reused for every preview frame.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private SpaceNavigationView spaceNavigationView;
    private SurfaceView preview;
    private HistoryDAO historyDAO;
    /**
     * Null whenever no camera is open; startCamera, stopCamera, switchTorch and turnCamera all
     * test it.
     */
    Camera camera;
    /**
     * Index passed to Camera.open, cycled by turnCamera.
     */
    private int cameraId = 0;
    /**
     * Tracks the flash mode set by switchTorch; it starts false and goes back to false in
     * stopCamera.
     */
    private boolean torch = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        preview = findViewById(R.id.preview);
        historyDAO = new HistoryDAO(this);
        setupNavigation(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, since the permission can be withdrawn while the screen is away.
        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        } else {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, as when the request is cancelled, leaves the camera closed.
        if (requestCode == REQUEST_CAMERA && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        }
    }

    /**
     * Nothing is highlighted on the bar while this screen, the centre button, is in front.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        spaceNavigationView.changeCurrentItem(-1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing the camera here frees it for other apps; onResume opens it again.
        stopCamera();
    }

    private void startCamera() {
        // A repeated call, such as from both onRequestPermissionsResult and onResume, keeps the
        // one open camera.
        if (camera != null) {
            return;
        }
        camera = Camera.open(cameraId);
        try {
            // A failure to attach the surface is only logged; the callback and the preview are
            // still set.
            camera.setPreviewDisplay(preview.getHolder());
        } catch (IOException e) {
            Log.e("MainActivity", "No preview display", e);
        }
        camera.setPreviewCallback(this);
        camera.startPreview();
    }

    private void stopCamera() {
        if (camera == null) {
            return;
        }
        // The callback is cleared first, so no frame reaches onPreviewFrame for a camera that is
        // being released.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
        // Reset so that the first Flash tap after reopening sets TORCH rather than OFF.
        torch = false;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Preview data defaults to NV21, whose first width × height bytes are the luminance plane
        // that PlanarYUVLuminanceSource reads. The whole frame is used, with no crop and no
        // mirroring.
        Camera.Size size = camera.getParameters().getPreviewSize();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        Result result;
        try {
            result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (NotFoundException e) {
            // No code in this frame: the camera keeps running and the next frame is tried.
            return;
        }
        // Stopped before the result is handled, so later frames cannot report the same code again.
        stopCamera();
        onResult(result.getText(), result.getBarcodeFormat().toString());
    }

    private void onResult(String text, String format) {
        SharedPreferences settings = getSharedPreferences("ScanSetting", MODE_PRIVATE);
        // Both switches count as on when they were never saved.
        if (settings.getBoolean("sound", true)) {
            // A beep at volume 100 lasting 150 ms.
            new ToneGenerator(AudioManager.STREAM_MUSIC, 100).startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        }
        if (settings.getBoolean("vibrate", true)) {
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(200);
        }
        // Resource URI of the scan icon, in the same form HistoryTest builds for its entries.
        String image = "android.resource://" + getPackageName() + "/" + R.drawable.ic_qr_code_scan2;
        historyDAO.addHistory(text, format, image);
        // The entry handed on carries the current date and time joined by a space, in the form
        // yyyy/MM/dd HH:mm:ss.
        HistoryActivity.handleContent(this,
                new HistoryDTO(text, Const.getDateNow() + " " + Const.getTimeNow(), false, format, image), false);
    }

    private void turnCamera() {
        boolean running = camera != null;
        stopCamera();
        // With two cameras the id goes 0, 1, 0. Math.max keeps the divisor at least 1, so when no
        // camera is reported the id stays 0 instead of dividing by zero.
        cameraId = (cameraId + 1) % Math.max(1, Camera.getNumberOfCameras());
        // Only a camera that was running is reopened, on the new id.
        if (running) {
            startCamera();
        }
    }

    private void switchTorch() {
        // With no open camera the tap does nothing, and torch keeps its value.
        if (camera == null) {
            return;
        }
        torch = !torch;
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(torch ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
    }

    /**
     * The items stand in the order of SettingActivity's bar: 0 Turn, 1 Flash, 2 Add, 3 Setting.
     */
    private void setupNavigation(Bundle savedInstanceState) {
        spaceNavigationView = findViewById(R.id.space);
        spaceNavigationView.initWithSaveInstanceState(savedInstanceState);
        spaceNavigationView.addSpaceItem(new SpaceItem("Turn", R.drawable.ic_refresh_scan));
        spaceNavigationView.addSpaceItem(new SpaceItem("Flash", R.drawable.ic_flash_off));
        spaceNavigationView.addSpaceItem(new SpaceItem("Add", R.drawable.ic_qr_code_scan2));
        spaceNavigationView.addSpaceItem(new SpaceItem("Setting", R.drawable.ic_gear_scan));
        spaceNavigationView.setCentreButtonIcon(R.drawable.ic_back_scan);
        spaceNavigationView.showIconOnly();
        spaceNavigationView.setSpaceOnClickListener(new SpaceOnClickListener() {
            @Override
            public void onCentreButtonClick() {
                // The centre button is this screen, which is already shown.
            }

            @Override
            public void onItemClick(int itemIndex, String itemName) {
                switch (itemIndex) {
                    case 0:
                        turnCamera();
                        break;
                    case 1:
                        switchTorch();
                        break;
                    case 2:
                        startActivity(new Intent(MainActivity.this, CreatQRCodeActivity.class));
                        break;
                    case 3:
                        startActivity(new Intent(MainActivity.this, SettingActivity.class));
                        break;
                }
            }

            @Override
            public void onItemReselected(int itemIndex, String itemName) {
                // Tapping the current item again repeats its action, so Flash toggles again and
                // Turn switches again.
                onItemClick(itemIndex, itemName);
            }
        });
    }
}
