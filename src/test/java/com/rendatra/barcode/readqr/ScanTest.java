/*
 * Feeds MainActivity synthetic camera frames through the shadow camera and checks what a decode
 * does. The checks cover which result screen starts and with which extras, the beep and vibration,
 * the release of the camera, the history count, and the bar items. setUp grants the camera
 * permission before building the activity, so scan.camera is already open. scanFrame builds a
 * frame, invokes the preview callback MainActivity registered, and returns the next started
 * activity or null. tapBar is static because SettingTest reuses it.
 */
package com.rendatra.barcode.readqr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.rendatra.barcode.R;
import com.rendatra.barcode.createqr.CreatQRCodeActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToneGenerator;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    private ActivityController<MainActivity> controller;
    private MainActivity scan;

    @Before
    public void setUp() {
        // Granted before the activity is built, because the camera is opened during setup();
        // cameraWaitsForThePermission denies it to test the waiting path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        scan = controller.get();
    }

    /** A 640x480 NV21 preview frame showing the code, or nothing when text is null. */
    private Intent scanFrame(String text, BarcodeFormat format) throws Exception {
        // NV21 size: a 640x480 luminance plane of 307200 bytes, then interleaved chroma at quarter
        // resolution, 153600 bytes, for 460800 in all. Filling with 128 gives neutral chroma, so
        // the frame has no colour.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        // Encoding at 640x480 gives a matrix the size of the frame, so each matrix cell maps to
        // exactly one pixel.
        BitMatrix code = text == null ? null : new MultiFormatWriter().encode(text, format, 640, 480);
        // Only the luminance plane is rewritten. Byte i is pixel (i % 640, i / 640), so i = 641 is
        // (1, 1). A set module becomes black 0 and anything else white 255, so a null code leaves
        // the whole plane white.
        for (int i = 0; i < 640 * 480; i++) {
            frame[i] = (byte) (code != null && code.get(i % 640, i / 640) ? 0 : 255);
        }
        shadowOf(scan.camera).invokePreviewCallback(frame);
        return shadowOf(scan).getNextStartedActivity();
    }

    /** Taps the bar item of that name. */
    static void tapBar(Activity activity, String name) {
        ArrayList<View> found = new ArrayList<>();
        ((ViewGroup) activity.findViewById(R.id.space))
                .findViewsWithText(found, name, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
    }

    private boolean vibrating() {
        return shadowOf((Vibrator) scan.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating();
    }

    @Test
    public void qrCodeOfUrlIsStoredAndOpensTheUrlScreenThenScanningGoesOn() throws Exception {
        Intent result = scanFrame("https://example.com/a", BarcodeFormat.QR_CODE);
        assertEquals(URLActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("https://example.com/a", result.getStringExtra("RESULT_SCANNER"));
        assertFalse(result.getBooleanExtra("IS_FROM_ACTIVITY", true));
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
        assertTrue(vibrating());
        // After a decode the camera field is null, so no further frame can be fed until the
        // activity resumes.
        assertNull(scan.camera);

        // Pausing and resuming brings scan.camera back, which scanFrame needs; without it the next
        // line would throw NullPointerException.
        controller.pause().resume();
        Intent barcode = scanFrame("5901234123457", BarcodeFormat.EAN_13);
        assertEquals(BarcodeActivity.class.getName(), barcode.getComponent().getClassName());

        ListView history = Robolectric.buildActivity(HistoryActivity.class).setup().get()
                .findViewById(R.id.lisHistory);
        // Both decodes, one QR and one EAN-13, are counted in the history list, so results of
        // either format are stored.
        assertEquals(2, history.getAdapter().getCount());
    }

    @Test
    public void frameWithoutCodeOpensNothing() throws Exception {
        assertNull(scanFrame(null, null));
        // A frame with nothing to decode leaves the preview running, whereas a decode releases the
        // camera.
        assertTrue(shadowOf(scan.camera).isPreviewing());
    }

    @Test
    public void switchesTurnedOffKeepTheScanSilent() throws Exception {
        // Committed before the frame, so both switches are already off when the decode happens;
        // the result screen still opens.
        scan.getSharedPreferences("ScanSetting", Context.MODE_PRIVATE).edit()
                .putBoolean("sound", false).putBoolean("vibrate", false).commit();
        assertNotNull(scanFrame("plain words", BarcodeFormat.QR_CODE));
        assertEquals(0, ShadowToneGenerator.getPlayedTones().size());
        assertFalse(vibrating());
    }

    @Test
    public void cameraWaitsForThePermission() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        MainActivity waiting = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(waiting.camera);
        assertEquals(Manifest.permission.CAMERA,
                shadowOf(waiting).getLastRequestedPermission().requestedPermissions[0]);
        // Simulates the user granting the permission with request code 1 and result 0, which is
        // PackageManager.PERMISSION_GRANTED; the camera then opens and previews.
        waiting.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{0});
        assertTrue(shadowOf(waiting.camera).isPreviewing());
    }

    @Test
    public void barItemsTurnTheCameraSwitchTheTorchAndOpenScreens() {
        // Two camera entries give Turn a second camera, ID 1, to switch to.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ShadowCamera.addCameraInfo(1, new Camera.CameraInfo());
        tapBar(scan, "Turn");
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());

        tapBar(scan, "Flash");
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, scan.camera.getParameters().getFlashMode());
        // Flash toggles, so a second tap turns the torch back off.
        tapBar(scan, "Flash");
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, scan.camera.getParameters().getFlashMode());

        tapBar(scan, "Add");
        assertEquals(CreatQRCodeActivity.class.getName(),
                shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
        tapBar(scan, "Setting");
        assertEquals(SettingActivity.class.getName(),
                shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
    }
}
