/*
 * Opens the camera on first use and attaches the preview surface. It sizes the preview from the
 * screen once, then applies the parameters, with one rollback-and-retry if that fails. Calls are
 * synchronized, so the camera and the initialized flag are shared safely across callers. The same
 * CameraConfiguration is given to PreviewFrameHandler, which reads the chosen preview size.
 */
package camera;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.elrifen.home.base.ActivityTrackingApplication;
import cameraopen.CameraDefaults;

import java.io.IOException;

public final class CameraManager {
    public final CameraConfiguration configuration;
    public Camera camera;
    public AutoFocusHelper autoFocusHelper;
    public final PreviewFrameHandler previewCallback;
    public boolean initialized;
    public boolean restartPreview;

    public CameraManager(ActivityTrackingApplication context) {
        this.configuration = new CameraConfiguration(context);
        this.previewCallback = new PreviewFrameHandler(configuration);
    }

    public final synchronized void openAndStartPreview(SurfaceHolder surfaceHolder) throws IOException {
        // An already open camera is reused; only the surface and the parameters are set again.
        Camera cameraObject = camera;
        if (cameraObject == null) {
            int cameraId = CameraDefaults.DEFAULT_CAMERA_ID;
            int numberOfCameras = Camera.getNumberOfCameras();
            if (numberOfCameras != 0) {
                // Prefers the first back-facing camera
                for (cameraId = 0; cameraId < numberOfCameras; cameraId++) {
                    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                    Camera.getCameraInfo(cameraId, cameraInfo);
                    // The loop stops at the first back camera.
                    if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                        break;
                    }
                }
                // If no camera faces back, the loop ends at numberOfCameras and camera 0 is opened
                // instead.
                cameraObject = Camera.open(cameraId < numberOfCameras ? cameraId : 0);
            } else {
                cameraObject = null;
            }
            if (cameraObject == null) {
                // A device with no cameras fails here, and the camera field stays null.
                throw new IOException();
            }
            camera = cameraObject;
        }
        cameraObject.setPreviewDisplay(surfaceHolder);
        // Screen and preview sizes are worked out only once for the life of this manager, even if
        // the surface changes later.
        if (!initialized) {
            initialized = true;
            configuration.initFromCamera(cameraObject);
        }
        Camera.Parameters cameraParameters = cameraObject.getParameters();
        // The parameters are saved as a flattened string before any change, so they can be
        // restored if applying the new ones throws.
        String str = cameraParameters == null ? null : cameraParameters.flatten();
        try {
            configuration.setCameraParameters(cameraObject);
        } catch (RuntimeException re) {
            // On failure the saved parameters are restored and applied once more; a second failure
            // is ignored, leaving the restored state.
            if (str != null) {
                cameraParameters = cameraObject.getParameters();
                cameraParameters.unflatten(str);
                try {
                    cameraObject.setParameters(cameraParameters);
                    configuration.setCameraParameters(cameraObject);
                } catch (RuntimeException runtimeException) {
                }
            }
        }
    }
}
