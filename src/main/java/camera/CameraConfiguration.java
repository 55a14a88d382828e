/*
 * Picks and applies the camera preview size. initFromCamera reads the screen size and turns it
 * into a landscape target. It sorts the supported sizes by falling area and drops those that are
 * too small or too far off in shape, then chooses a size. setCameraParameters must run afterwards,
 * because it reads previewResolution. It pushes the choice to the camera, keeps the size the
 * camera really uses and fixes the display rotation. The same previewResolution point is read by
 * PreviewFrameHandler.
 */
package camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.elrifen.home.base.ActivityTrackingApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class CameraConfiguration {
    public final Context context;
    public Point previewResolution;
    public Point screenResolution;

    public CameraConfiguration(ActivityTrackingApplication context2) {
        this.context = context2;
    }

    public final void initFromCamera(Camera cameraObject) {
        Camera.Parameters parameters = cameraObject.getParameters();
        Display defaultDisplay = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
        new Point();
        Point point = new Point();
        // Display.getSize is missing on older platforms; there the deprecated width and height
        // getters fill the point instead.
        try {
            defaultDisplay.getSize(point);
        } catch (NoSuchMethodError e) {
            point.x = defaultDisplay.getWidth();
            point.y = defaultDisplay.getHeight();
        }
        screenResolution = point;
        Objects.toString(screenResolution);
        Point cameraResolution = new Point();
        Point screenResolution = this.screenResolution;
        cameraResolution.x = screenResolution.x;
        cameraResolution.y = screenResolution.y;
        screenResolution = this.screenResolution;
        int i = screenResolution.x;
        screenResolution = this.screenResolution;
        int i2 = screenResolution.y;
        // A portrait screen is swapped so that x is always the longer side; a 1080x1920 screen
        // becomes a 1920x1080 target.
        if (i < i2) {
            cameraResolution.x = i2;
            cameraResolution.y = this.screenResolution.x;
        }
        Point targetPreviewSizeDefault = null;
        List supportedPreviewSizes = parameters.getSupportedPreviewSizes();
        if (supportedPreviewSizes != null) {
            ArrayList arrayList = new ArrayList(supportedPreviewSizes);
            Collections.sort(arrayList, new PreviewSizeComparator());
            if (Log.isLoggable("CameraConfiguration", 4)) {
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    Camera.Size size = (Camera.Size) it.next();
                    int width = size.width;
                }
            }
            // Target aspect ratio, long side over short side; 1920/1080 gives about 1.778.
            double d = (double) cameraResolution.x / cameraResolution.y;
            // i is reused as the minimum pixel count; sizes below 153600 pixels are discarded.
            i = 153600;
            // Drops sizes that are too small or too far from the screen's aspect ratio; an exact match wins
            Iterator iterator = arrayList.iterator();
            while (iterator.hasNext()) {
                Camera.Size size2 = (Camera.Size) iterator.next();
                int i3 = size2.width;
                i2 = size2.height;
                if (i3 * i2 >= i) {
                    int i4;
                    int i5;
                    // Each size is normalised the same way as the target, so the ratio and the
                    // exact-match test compare long side with long side.
                    boolean z = i3 < i2;
                    if (z) {
                        i4 = i2;
                    } else {
                        i4 = i3;
                    }
                    if (z) {
                        i5 = i3;
                    } else {
                        i5 = i2;
                    }
                    // A size is kept when its ratio is within 0.15 of the target: 1280x720 (1.778)
                    // is kept for a 1.778 target, 640x480 (1.333, off by 0.444) is removed.
                    if (!(Math.abs(((double) i4) / ((double) i5) - d) > 0.15d)) {
                        if (i4 == cameraResolution.x && i5 == cameraResolution.y) {
                            targetPreviewSizeDefault = new Point(i3, i2);
                            break;
                        }
                        // Sizes that are kept but do not match skip the remove below and stay as
                        // fallback candidates.
                        continue;
                    }
                }
                // Reached only for sizes that are too small or off in ratio.
                iterator.remove();
            }
            // Without an exact match, the first entry left is the largest acceptable size, since
            // the list is sorted; if nothing is left, the camera's current preview size is used.
            if (targetPreviewSizeDefault == null) {
                if (!arrayList.isEmpty()) {
                    Camera.Size size3 = (Camera.Size) arrayList.get(0);
                    targetPreviewSizeDefault = new Point(size3.width, size3.height);
                } else {
                    Camera.Size previewSize = parameters.getPreviewSize();
                    targetPreviewSizeDefault = new Point(previewSize.width, previewSize.height);
                }
            }
            targetPreviewSizeDefault.toString();
        } else {
            // A camera that lists no supported sizes keeps its current preview size.
            Camera.Size previewSize = parameters.getPreviewSize();
            targetPreviewSizeDefault = new Point(previewSize.width, previewSize.height);
        }
        previewResolution = targetPreviewSizeDefault;
    }

    public final void setCameraParameters(Camera cameraObject) {
        Camera.Parameters cameraParameters = cameraObject.getParameters();
        if (cameraParameters != null) {
            cameraParameters.flatten();
            Point point = previewResolution;
            // previewResolution must already be set by initFromCamera, or this dereference fails.
            cameraParameters.setPreviewSize(point.x, point.y);
            cameraObject.setParameters(cameraParameters);
            // The camera may use another size than the one asked for; keep the one it uses
            Camera.Size previewSize = cameraObject.getParameters().getPreviewSize();
            if (previewSize != null) {
                int i = previewSize.width;
                int i2 = previewSize.height;
                // The shared point is updated in place, so every holder of this configuration sees
                // the size the camera accepted.
                if (!(previewResolution.x == i && previewResolution.y == i2)) {
                    previewResolution.x = i;
                    previewResolution.y = i2;
                }
            }
            // Display orientation is always set to 90 degrees, whatever the device rotation.
            cameraObject.setDisplayOrientation(90);
        }
    }
}
