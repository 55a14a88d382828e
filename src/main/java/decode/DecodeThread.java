/*
 * Thread that owns the barcode decoder: it prepares a looper, creates its DecodeHandler, opens
 * handlerInitLatch so the capture handler can use that handler, and then loops until told to quit.
 */
package decode;

import android.os.Looper;

import java.util.concurrent.CountDownLatch;

import app.capture.CaptureCallback;

public final class DecodeThread extends Thread {
    public final CaptureCallback activity;
    public final CountDownLatch handlerInitLatch = new CountDownLatch(1);
    public DecodeHandler handler;

    public DecodeThread(CaptureCallback activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new DecodeHandler(activity);
        handlerInitLatch.countDown();
        Looper.loop();
    }
}
