/*
 * Decodes camera preview frames on the decode thread. A decode message carries one frame (its
 * width and height in arg1 and arg2); the frame is read as a QR code inside the host's crop
 * rectangle, or the whole frame when there is none, and the host's handler gets decode_succeeded
 * with the result or decode_failed. A quit message ends the thread's loop.
 */
package decode;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.philips.home.R;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

import app.capture.CaptureCallback;

public final class DecodeHandler extends Handler {
    public final CaptureCallback activity;
    public final MultiFormatReader reader = new MultiFormatReader();
    public boolean running = true;

    public DecodeHandler(CaptureCallback activity) {
        this.activity = activity;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
    }

    @Override
    public void handleMessage(Message message) {
        if (!running) {
            return;
        }
        if (message.what == R.id.decode) {
            decode((byte[]) message.obj, message.arg1, message.arg2);
        } else if (message.what == R.id.quit) {
            running = false;
            Looper myLooper = Looper.myLooper();
            if (myLooper != null) {
                myLooper.quit();
            }
        }
    }

    public void decode(byte[] data, int width, int height) {
        Result result = null;
        Rect rect = activity.getCropRect();
        if (rect == null) {
            rect = new Rect(0, 0, width, height);
        }
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height,
                    rect.left, rect.top, rect.width(), rect.height(), false);
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException | IllegalArgumentException ignored) {
            // No code in this frame; the host asks for the next one.
        } finally {
            reader.reset();
        }
        Handler handler = activity.getHandler();
        if (handler == null) {
            return;
        }
        if (result != null) {
            Message message = Message.obtain(handler, R.id.decode_succeeded, result);
            message.setData(new Bundle());
            message.sendToTarget();
        } else {
            Message.obtain(handler, R.id.decode_failed).sendToTarget();
        }
    }
}
