/*
 * Scans a gateway QR code with the camera and stores the product id and name on host when the
 * vendor matches. The camera runs only while both a preview surface exists (hasSurface) and
 * isResumed is true; surfaceCreated and onMyResume each start it when the other condition already
 * holds. startCamera builds a new CameraManager each time, and stopCamera releases the camera,
 * the inactivity timer and the beep resources. The CaptureCallback getters give the decoder the
 * manager, the crop rectangle and the handler.
 */
package apconfig;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.y0_2;

import com.elrifen.home.base.ActivityTrackingApplication;
import com.elrifen.home.business.zxing.CaptureActivityHandler;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.util.PermissionChecker;
import com.google.zxing.Result;
import com.philips.home.R;

import app.alfred.ui.NotifyDialogWrapper;
import app.capture.BeepManager;
import app.capture.CaptureCallback;
import app.capture.InactivityTimer;
import app.device.GatewayFrames;
import app.qrcode.QrCodeInfo;
import camera.CameraManager;

import java.io.IOException;

public class QrScanFragment extends BaseAddGatewayFragment implements SurfaceHolder.Callback, CaptureCallback {

    public static final int NO_REQUEST = 0;

    /**
     * Null while no decode session is active; startCamera and stopCamera clear it, and initCamera
     * creates it once the preview is running.
     */
    public CaptureActivityHandler captureHandler;
    public InactivityTimer inactivityTimer;
    public BeepManager beepManager;
    public CameraManager cameraManager;

    public ConstraintLayout scanContainer;
    public RelativeLayout cropView;
    public ImageView lightIcon;
    public TextView lightText;
    public Camera camera;

    public SurfaceView previewSurface = null;

    /**
     * Stays null until setCropRect runs after a successful camera open; it is in camera resolution
     * coordinates, not view pixels.
     */
    public Rect cropRect = null;
    /**
     * Tracks whether the preview surface currently exists, as reported by the SurfaceHolder
     * callbacks; it decides whether the camera can start now or has to wait for surfaceCreated.
     */
    public boolean hasSurface = false;
    /**
     * Set to false on every view creation; onMyResume and onMyPause start or stop the camera only
     * while it is true.
     */
    public boolean isResumed = false;

    @Override
    public View onMyCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_binding_gateway_qr_code_scan, container, false);

        previewSurface = view.findViewById(R.id.capture_preview);

        scanContainer = view.findViewById(R.id.capture_container);
        cropView = view.findViewById(R.id.capture_crop_view);

        ImageView line = view.findViewById(R.id.capture_scan_line);
        // Moves the scan line from the top down to 90% of the parent's height over 2 s; a repeat
        // The line runs down without end, and REVERSE sends it back up each time.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.9f);
        animation.setDuration(2000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        line.startAnimation(animation);

        ConstraintLayout mBtnLight = view.findViewById(R.id.lyt_light);
        // The camera is read from cameraManager at click time, so this toggle works on whichever
        // camera the current session opened.
        mBtnLight.setOnClickListener(view1 -> {
            if (this.cameraManager == null || this.cameraManager.camera == null) {
                return;
            }
            this.camera = this.cameraManager.camera;
            Camera.Parameters parameters = this.camera.getParameters();
            String flash = parameters.getFlashMode();
            if (flash == null) {
                return;
            }
            // In torch mode, tapping turns the light off and dims the icon (alpha 180) and the
            // label (0.7); any other mode switches to torch at full opacity.
            if (flash.equals(Camera.Parameters.FLASH_MODE_TORCH)) {
                parameters.setFlashMode("off");
                camera.setParameters(parameters);
                lightIcon.setImageResource(R.drawable.icon_scan_flashlight);
                lightIcon.setImageAlpha(180);
                lightText.setText(R.string.add_flash_light_open);
                lightText.setAlpha(0.7f);
            } else {
                parameters.setFlashMode("torch");
                camera.setParameters(parameters);
                lightIcon.setImageResource(R.drawable.icon_scan_flashlight);
                lightIcon.setImageAlpha(255);
                lightText.setText(R.string.add_flash_light_close);
                lightText.setAlpha(1f);
            }
        });

        lightIcon = view.findViewById(R.id.img_light);
        lightText = view.findViewById(R.id.txt_light);

        Button manual = view.findViewById(R.id.btn_binding_manual_input);
        // Passing Boolean.TRUE to postPreviousStep leads to manual entry, which is not the same as
        // the plain postPreviousStep used by finish.
        manual.setOnClickListener(v -> host.postPreviousStep(Boolean.TRUE));

        inactivityTimer = new InactivityTimer(getActivity());
        beepManager = new BeepManager(getActivity());

        isResumed = false;

        y0_2 resultCallback = new y0_2(this, 5);

        // Asks for the camera permission; the result goes to y0_2, which was built with this
        // fragment and 5.
        PermissionChecker permissionChecker = new PermissionChecker(this, resultCallback);
        permissionChecker.checkPermissions("android.permission.CAMERA");

        return view;
    }

    @Override
    public void onMyDestroyView() {
        inactivityTimer.cancelInactivityTask();
    }

    @Override
    public void onMyPause() {
        // Releases the camera only if a session could have been started.
        if (isResumed) {
            stopCamera();
        }
    }

    @Override
    public void onMyResume() {
        // Without a surface, registers for surfaceCreated so the camera can start once the surface
        // appears.
        if (!hasSurface) {
            previewSurface.getHolder().addCallback(this);
        }

        if (isResumed) {
            startCamera();
        }
    }

    @Override
    public void finish() {
        host.postPreviousStep();
    }

    public final void showCameraError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage("Camera error");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        builder.show();
    }

    public final void initCamera(SurfaceHolder surfaceHolder) {
        // A null holder throws at once instead of failing inside the camera code.
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        CameraManager manager = cameraManager;
        boolean isOpen;
        synchronized (manager) {
            // Reads the camera field under the manager's lock, the same lock stopCamera holds when
            // it releases the camera and sets it to null.
            isOpen = manager.camera != null;
        }
        if (isOpen) {
            // The camera is already open.
            return;
        }

        try {
            cameraManager.openAndStartPreview(surfaceHolder);

            // Created only once per session; startCamera clears it first, so each restart gets a
            // new handler.
            if (captureHandler == null) {
                captureHandler = new CaptureActivityHandler(this, cameraManager);
            }

            setCropRect();
        } catch (IOException ioe) {
            showCameraError();
        } catch (RuntimeException e) {
            showCameraError();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Repeated callbacks for a surface that is already known are ignored; the camera starts
        // here only if resume has already happened.
        if (!hasSurface) {
            hasSurface = true;
            if (isResumed) {
                initCamera(holder);
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // do nothing
    }

    /**
     * Turns the crop view's window position into camera coordinates: the status bar height is
     * subtracted from y, then values are scaled by resolution.y over container width horizontally
     * and resolution.x over container height vertically. For example, location (100, 400), status
     * bar 60, container 1080x1920, resolution 1280x720 and crop 600x600 give x1 = 100*720/1080 =
     * 66, y1 = 340*1280/1920 = 226 and a size of 400x400, so the Rect is (66, 226, 466, 626).
     */
    public final void setCropRect() {
        Point cameraResolution = cameraManager.configuration.previewResolution;

        int x = 0;
        int y = 0;

        int[] location = new int[2];
        cropView.getLocationInWindow(location);

        // 获取截取区域坐标
        x = location[0];
        y = location[1];

        // Looks up the platform dimension by name; when it is missing, a 0 leaves y as it is.
        int resourceId = getActivity().getResources().getIdentifier("status_bar_height", "dimen", "android");

        // 获取状态栏的高度
        int statusBarHeight = 0;
        if (resourceId > 0) {
            statusBarHeight = getActivity().getResources().getDimensionPixelSize(resourceId);
        }

        y -= statusBarHeight;

        int cropWidth = cropView.getWidth();
        int cropHeight = cropView.getHeight();

        int containerWidth = scanContainer.getWidth();
        int containerHeight = scanContainer.getHeight();

        // Multiplies before dividing, so integer division truncates only once; a container of
        // width or height 0 throws ArithmeticException, which initCamera catches as a
        // RuntimeException.
        int x1 = x * cameraResolution.y / containerWidth;
        int y1 = y * cameraResolution.x / containerHeight;

        int width = cropWidth * cameraResolution.y / containerWidth;
        int height = cropHeight * cameraResolution.x / containerHeight;
        cropRect = new Rect(x1, y1, x1 + width, y1 + height);
    }

    @Override
    public void handleDecode(Result rawResult, Bundle bundle) {
        // Stops the camera before the result is handled, so no further decodes arrive while the
        // dialog is open or the flow moves on.
        stopCamera();

        beepManager.playBeepAndVibrate();

        String code = rawResult.getText();
        QrCodeInfo info = GatewayFrames.parseDeviceInfo(code);
        // Accepted only if the parse returns info and its vendor matches the app_vendor string; in
        // any other case the raw text is shown and the dialog button restarts the camera.
        if (info != null && TextUtils.equals((String) info.vendor, MiscUtils.getStringRes(R.string.app_vendor))) {
            host.setProductId((String) info.productId);
            host.setDeviceName((String) info.deviceName);
            host.postTask();
        } else {
            NotifyDialogWrapper dialog = new NotifyDialogWrapper(getActivity(),
                                                                 MiscUtils.getStringRes(R.string.add_correct_code_tip), code, new View.OnClickListener(){
                public void onClick(View v) {
                    startCamera();
                }
            });
            dialog.showDialog();
        }
    }

    public final void stopCamera() {
        if (captureHandler != null) {
            captureHandler.quit();
            captureHandler = null;
        }

        InactivityTimer timer = inactivityTimer;
        synchronized (timer) {
            timer.cancelInactivityTask();
            // The timer's lock guards the receiverRegistered flag, so the receiver is unregistered at most
            // once.
            if (timer.receiverRegistered) {
                timer.activity.unregisterReceiver(timer.powerReceiver);
                timer.receiverRegistered = false;
            }
        }
        beepManager.close();

        CameraManager manager = cameraManager;
        synchronized (manager) {
            Camera openCamera = manager.camera;
            if (openCamera != null) {
                openCamera.release();
                // Sets the camera field to null so that initCamera's open check sees the camera as
                // closed on the next start.
                manager.camera = null;
            }
        }
        // The surface callback is removed only when no surface exists; with a live surface it
        // stays registered.
        if (!hasSurface) {
            previewSurface.getHolder().removeCallback(this);
        }
    }

    public final void startCamera() {
        // Every start builds a new manager, so no camera state from an earlier session is carried
        // over.
        cameraManager = new CameraManager(ActivityTrackingApplication.instance);
        captureHandler = null;

        if (hasSurface) {
            // The surface still exists, so surfaceCreated() won't be called; init the camera here.
            initCamera(previewSurface.getHolder());
        } else {
            // Install the callback and wait for surfaceCreated() to init the camera.
            previewSurface.getHolder().addCallback(this);
        }

        // Starts the inactivity timer that stopCamera cancels and unregisters.
        inactivityTimer.start();
    }

    @Override
    public void setResult(int resultCode, Intent data) {
        // do nothing
    }

    @Override
    public CameraManager getCameraManager() {
        return cameraManager;
    }

    @Override
    public Rect getCropRect() {
        return cropRect;
    }

    @Override
    public Handler getHandler() {
        // Returns null whenever no session is active, for example after stopCamera.
        return captureHandler;
    }
}
