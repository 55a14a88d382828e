/*
 * Scanning a camera's QR code to add it (CaptureActivity, opened as the add-camera screens open
 * it): the scanner opens the back camera at a preview size fitted to the screen, hands preview
 * frames to the decode thread one at a time, asks for the next frame when one holds no code, and
 * passes the code it reads on to pairing over the camera's hotspot as the device id.
 */
package camera;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.soft.AddDeviceControlActivity;
import net.jalvinex.wansviewplus.support.tools.zxing.activity.CaptureActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs under Robolectric, so the scanner, its camera and the main looper all run in this process,
 * and the test hands preview frames in by hand through the shadow camera.
 */
@RunWith(RobolectricTestRunner.class)
public class QrCaptureTest {
    /**
     * Kept in a field so close() can take the scanner down after the test; it stays null if the
     * test fails before building it, which the null check covers.
     */
    private ActivityController<CaptureActivity> controller;

    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
        // The camera list is static shadow state, so clearing it keeps the two cameras added by
        // the test out of the next test.
        ShadowCamera.clearCameraInfo();
    }

    /** A preview frame (NV21: the luminance plane, then grey chroma) showing text as a QR code, or blank. */
    public static byte[] frame(int width, int height, String text) throws Exception {
        // NV21 holds width*height luminance bytes and then half as many chroma bytes; for example
        // 480x320 gives 153600 + 76800 = 230400 bytes.
        byte[] data = new byte[width * height * 3 / 2];
        Arrays.fill(data, (byte) 0xFF);
        // 0x80 is the neutral chroma value, so the frame carries no colour; the luminance before
        // it starts all white (0xFF).
        Arrays.fill(data, width * height, data.length, (byte) 0x80);
        if (text != null) {
            // The writer fits the code, quiet zone included, into a width by height matrix, so
            // each set bit maps to one pixel of the frame.
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height);
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Only the luminance plane is darkened, because the QR decoder reads luminance
                    // alone.
                    if (code.get(x, y)) data[y * width + x] = 0;
                }
            }
        }
        return data;
    }

    /** Runs the main looper until the scanner has asked the camera for a frame or is gone (2 s). */
    private static void untilAsked(CaptureActivity scanner) {
        // A wall-clock bound, so a scanner that never asks fails an assertion instead of hanging
        // the test.
        long end = System.currentTimeMillis() + 2000;
        // The scanner is taken as asking once its preview callback holds a handler to deliver the
        // next frame to; finishing also ends the wait early.
        while (System.currentTimeMillis() < end && !scanner.isFinishing()
                && scanner.getCameraManager().previewCallback.handler == null) {
            // Each 10 ms step runs the main-looper tasks that the decode thread has posted.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    @Test
    public void aFrameWithoutACodeAsksForTheNextAndTheCodeBecomesTheDeviceId() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Front at index 0 and back at 1, so the check below that camera 1 was opened shows a
        // choice by facing, not the first index.
        ShadowCamera.addCameraInfo(0, front);
        ShadowCamera.addCameraInfo(1, back);

        Activity addCamera = Robolectric.buildActivity(Activity.class).setup().get();
        // Opening through start() from a plain activity and replaying the recorded intent gives
        // the scanner the extras the add-camera screens pass; 2 and true come back below as type
        // and isBind.
        CaptureActivity.start(addCamera, 2, true);
        Intent open = shadowOf(addCamera).getNextStartedActivity();
        controller = Robolectric.buildActivity(CaptureActivity.class, open).setup();
        CaptureActivity scanner = controller.get();
        SurfaceView preview = scanner.findViewById(scanner.getResources().getIdentifier("capture_preview", "id", app.getPackageName()));
        SurfaceHolder holder = preview.getHolder();
        // The fake holder creates no surface itself, so each registered callback is told by hand;
        // iterating a copy guards against a callback changing the list while it runs.
        for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf(preview).getFakeSurfaceHolder().getCallbacks())) {
            callback.surfaceCreated(holder);
        }

        assertEquals("the back camera is opened", 1, ShadowCamera.getLastOpenedCameraId());
        CameraManager manager = scanner.getCameraManager();
        Camera camera = manager.camera;
        assertNotNull(camera);
        Point size = manager.configuration.previewResolution;
        Camera.Size used = camera.getParameters().getPreviewSize();
        // The chosen preview size must be the one set on the camera, since the frames below are
        // built at that size.
        assertEquals(size.x + "x" + size.y, used.width + "x" + used.height);
        assertEquals(90, shadowOf(camera).getDisplayOrientation());

        untilAsked(scanner);
        shadowOf(camera).invokePreviewCallback(frame(size.x, size.y, null));
        // Once a frame is handed over the handler is cleared, so further frames are dropped until
        // the decode thread asks again.
        assertNull("one frame per request", manager.previewCallback.handler);
        untilAsked(scanner);
        // A blank frame decodes to nothing, and that failure alone must bring a new request.
        assertNotNull("a frame without a code asks for the next", manager.previewCallback.handler);

        shadowOf(camera).invokePreviewCallback(frame(size.x, size.y, "K3C9X2L7Q1"));
        // Decoding runs off the main thread, so the loop idles in 10 ms steps for up to 3 s until
        // the scanner starts its next screen.
        long end = System.currentTimeMillis() + 3000;
        Intent next = null;
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            next = shadowOf(scanner).getNextStartedActivity();
        }
        assertNotNull("the code was read", next);
        assertEquals(AddDeviceControlActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("K3C9X2L7Q1", next.getStringExtra("deviceId"));
        assertEquals(2, next.getIntExtra("type", 0));
        assertTrue(next.getBooleanExtra("isBind", false));
        assertTrue(scanner.isFinishing());
    }
}
