/*
 * Lists what a decoding component needs from its host: camera manager, crop rectangle and handler.
 * It also has calls to report a result, set the activity result and finish.
 */
package app.capture;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;

import com.google.zxing.Result;

import camera.CameraManager;

public interface CaptureCallback {
    CameraManager getCameraManager();

    Rect getCropRect();

    Handler getHandler();

    void handleDecode(Result result, Bundle bundle);

    void setResult(int resultCode, Intent intent);

    void finish();
}
