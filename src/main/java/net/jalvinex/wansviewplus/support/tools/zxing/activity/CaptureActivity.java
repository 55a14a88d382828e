package net.jalvinex.wansviewplus.support.tools.zxing.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.elrifen.home.base.ActivityTrackingApplication;
import com.elrifen.home.business.zxing.CaptureActivityHandler;
import com.google.zxing.Result;

import java.io.IOException;

import app.capture.CaptureCallback;
import camera.CameraManager;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.databinding.ActivityCaptureBinding;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.soft.AddDeviceControlActivity;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;

/**
 * Scans the QR code on a camera to add it: the camera preview fills the screen, the code's text
 * is the device id, and a read code goes on to pairing over the device's hotspot, or, when the
 * scanner was started for a result, goes back to the screen that asked. The light button switches
 * the torch; the input button returns to enter the id by hand.
 */
public class CaptureActivity extends AppCompatActivity implements CaptureCallback, SurfaceHolder.Callback {
    private static final int REQUEST_CAMERA = 1;

    private ActivityCaptureBinding binding;
    private CameraManager cameraManager;
    private CaptureActivityHandler captureHandler;
    private boolean hasSurface;
    private boolean resumed;
    private int type;
    private boolean isBind;

    /** Opens the scanner for a result: a read code ends it with RESULT_OK for requestCode. */
    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CaptureActivity.class), requestCode);
    }

    public static void start(Context context, int type, boolean isBind) {
        Intent intent = new Intent(context, CaptureActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("isBind", isBind);
        context.startActivity(intent);
    }

    /** Starts looking for a code again (after a code that was not a device id). */
    public static void restartPreviewFor(CaptureActivity activity) {
        if (activity.captureHandler != null) {
            activity.captureHandler.sendEmptyMessage(R.id.restart_preview);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCaptureBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        type = getIntent().getIntExtra("type", 0);
        isBind = getIntent().getBooleanExtra("isBind", false);

        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0.9f);
        animation.setDuration(2000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        binding.captureScanLine.startAnimation(animation);

        binding.lytLight.setOnClickListener(v -> toggleLight());
        binding.btnInputDeviceId.setOnClickListener(v -> finish());

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (resumed) startCamera();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        }
    }

    @Override
    protected void onPause() {
        resumed = false;
        stopCamera();
        super.onPause();
    }

    private void startCamera() {
        cameraManager = new CameraManager(ActivityTrackingApplication.instance);
        captureHandler = null;
        if (hasSurface) {
            initCamera(binding.capturePreview.getHolder());
        } else {
            binding.capturePreview.getHolder().addCallback(this);
        }
    }

    private void initCamera(SurfaceHolder holder) {
        try {
            cameraManager.openAndStartPreview(holder);
            if (captureHandler == null) {
                captureHandler = new CaptureActivityHandler(this, cameraManager);
            }
        } catch (IOException | RuntimeException e) {
            MessageUtil.single(getString(R.string.add_camera_open_fail));
            finish();
        }
    }

    private void stopCamera() {
        if (captureHandler != null) {
            captureHandler.quit();
            captureHandler = null;
        }
        if (cameraManager != null) {
            synchronized (cameraManager) {
                if (cameraManager.camera != null) {
                    cameraManager.camera.release();
                    cameraManager.camera = null;
                }
            }
        }
        if (!hasSurface) {
            binding.capturePreview.getHolder().removeCallback(this);
        }
    }

    private void toggleLight() {
        if (cameraManager == null || cameraManager.camera == null) return;
        Camera camera = cameraManager.camera;
        Camera.Parameters parameters = camera.getParameters();
        boolean on = Camera.Parameters.FLASH_MODE_TORCH.equals(parameters.getFlashMode());
        parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_OFF : Camera.Parameters.FLASH_MODE_TORCH);
        camera.setParameters(parameters);
        binding.txtLight.setText(on ? R.string.add_flash_light_open : R.string.add_flash_light_close);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            if (resumed && cameraManager != null) initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    @Override
    public CameraManager getCameraManager() {
        return cameraManager;
    }

    /** The whole preview is searched. */
    @Override
    public Rect getCropRect() {
        return null;
    }

    @Override
    public Handler getHandler() {
        return captureHandler;
    }

    @Override
    public void handleDecode(Result result, Bundle bundle) {
        String deviceId = result == null ? null : result.getText().trim();
        if (TextUtils.isEmpty(deviceId)) {
            restartPreviewFor(this);
            return;
        }
        if (getCallingActivity() != null) {
            setResult(RESULT_OK);
        } else {
            AddDeviceControlActivity.start(this, deviceId, type, isBind);
        }
        finish();
    }
}
