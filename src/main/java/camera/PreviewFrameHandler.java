/*
 * Hands one preview frame to a waiting Handler. The caller sets handler and messageId, and the
 * next frame is sent with the preview width as arg1, the height as arg2 and the frame bytes as
 * obj.
 */
package camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;

public final class PreviewFrameHandler implements Camera.PreviewCallback {
    public final CameraConfiguration configuration;
    public Handler handler;
    public int messageId;

    public PreviewFrameHandler(CameraConfiguration encoder) {
        configuration = encoder;
    }

    @Override
    public final void onPreviewFrame(byte[] bArr, Camera camera) {
        Point point = configuration.previewResolution;
        Handler handler2 = handler;
        // Frames are dropped while no preview size has been chosen or no handler is waiting.
        if (point != null && handler2 != null) {
            handler2.obtainMessage(messageId, point.x, point.y, bArr).sendToTarget();
            // The handler is cleared after one frame, so the caller must set it again for each
            // frame it wants.
            handler = null;
        }
    }
}
