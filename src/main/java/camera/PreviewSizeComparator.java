/*
 * Comparator that CameraConfiguration uses to sort the supported preview sizes before it filters
 * them.
 */
package camera;

import android.hardware.Camera;

import java.util.Comparator;

// Orders preview sizes from the largest area to the smallest
public final class PreviewSizeComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        Camera.Size size = (Camera.Size) obj;
        Camera.Size size2 = (Camera.Size) obj2;
        // The areas are swapped on purpose: 1920x1080 (2073600) against 1280x720 (921600) gives
        // -1, so the larger size sorts first.
        int i = size2.height * size2.width;
        int i2 = size.height * size.width;
        if (i < i2) {
            return -1;
        }
        return i > i2 ? 1 : 0;
    }
}
