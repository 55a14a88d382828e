/*
 * Runs the message loop of a barcode scan screen, passing camera preview frames to a separate
 * decode thread one at a time and handling its answers. Each decode is requested by arming a
 * one-shot preview callback that forwards the next frame to the decode handler. A failed decode
 * re-arms at once, while a success stops frames until a restart_preview message arrives. The state
 * field tracks which of these phases is active, and quit tears down the camera and the thread in a
 * fixed order.
 */
package com.elrifen.home.business.zxing;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.zxing.Result;
import com.philips.home.R;

import app.capture.CaptureCallback;

import camera.AutoFocusHelper;
import camera.CameraManager;
import camera.PreviewFrameHandler;

import decode.DecodeHandler;
import decode.DecodeThread;

public final class CaptureActivityHandler extends Handler {

    public final CaptureCallback activity;
    public final DecodeThread decodeThread;
    public State state;
    public final CameraManager cameraManager;

    public enum State {
        PREVIEW, SUCCESS, DONE
    }

    public CaptureActivityHandler(CaptureCallback activity, CameraManager cameraManager) {
        this.activity = activity;
        decodeThread = new DecodeThread(activity);
        decodeThread.start();
        // SUCCESS here guarantees that the branch below runs, so construction always arms the
        // first decode request.
        state = State.SUCCESS;

        this.cameraManager = cameraManager;
        // The camera, restartPreview and autoFocusHelper fields are read and changed only under
        // the cameraManager lock, in every method of this class.
        synchronized (cameraManager) {
            Camera camera = cameraManager.camera;
            if (camera != null && !cameraManager.restartPreview) {
                camera.startPreview();
                cameraManager.restartPreview = true;
                cameraManager.autoFocusHelper = new AutoFocusHelper(cameraManager.camera);
            }
        }
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            // wait until the decode thread has created its handler
            try {
                // The latch opens once the decode thread has created its handler; an interrupt is
                // swallowed and execution continues.
                decodeThread.handlerInitLatch.await();
            } catch (InterruptedException e) {
            }
            DecodeHandler decodeHandler = decodeThread.handler;
            synchronized (cameraManager) {
                Camera camera = cameraManager.camera;
                if (camera != null && cameraManager.restartPreview) {
                    PreviewFrameHandler previewCallback = cameraManager.previewCallback;
                    previewCallback.handler = decodeHandler;
                    previewCallback.messageId = R.id.decode;
                    // The camera delivers a single frame to previewCallback, which sends it to
                    // decodeHandler as R.id.decode; each following frame has to be requested
                    // again.
                    camera.setOneShotPreviewCallback(previewCallback);
                }
            }
        }
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == R.id.restart_preview) {
            // A restart is acted on only after a successful decode; in PREVIEW a frame request is
            // already pending, so none is added.
            if (state == State.SUCCESS) {
                state = State.PREVIEW;
                try {
                    decodeThread.handlerInitLatch.await();
                } catch (InterruptedException e) {
                }
                DecodeHandler decodeHandler = decodeThread.handler;
                synchronized (cameraManager) {
                    Camera camera = cameraManager.camera;
                    if (camera != null && cameraManager.restartPreview) {
                        PreviewFrameHandler previewCallback = cameraManager.previewCallback;
                        previewCallback.handler = decodeHandler;
                        previewCallback.messageId = R.id.decode;
                        camera.setOneShotPreviewCallback(previewCallback);
                    }
                }
            }

        } else if (message.what == R.id.decode_succeeded) {
            // SUCCESS halts frame requests until restart_preview arrives, so the result is handled
            // once.
            state = State.SUCCESS;
            Bundle bundle = message.getData();
            activity.handleDecode((Result) message.obj, bundle);

        } else if (message.what == R.id.decode_failed) {
            // We're decoding as fast as possible, so when one decode fails,
            // start another.
            state = State.PREVIEW;
            try {
                decodeThread.handlerInitLatch.await();
            } catch (InterruptedException e) {
            }
            DecodeHandler decodeHandler = decodeThread.handler;
            synchronized (cameraManager) {
                Camera camera = cameraManager.camera;
                if (camera != null && cameraManager.restartPreview) {
                    PreviewFrameHandler previewCallback = cameraManager.previewCallback;
                    previewCallback.handler = decodeHandler;
                    previewCallback.messageId = R.id.decode;
                    camera.setOneShotPreviewCallback(previewCallback);
                }
            }

        } else if (message.what == R.id.return_scan_result) {
            activity.setResult(Activity.RESULT_OK, (Intent) message.obj);
            activity.finish();
        }
    }

    public final void quit() {
        // Shutdown order matters: autofocus and preview stop and the callback target is cleared
        // first, so no new frame reaches the decoder before it is told to quit.
        state = State.DONE;
        synchronized (cameraManager) {
            AutoFocusHelper autoFocusHelper = cameraManager.autoFocusHelper;
            if (autoFocusHelper != null) {
                autoFocusHelper.stop();
                cameraManager.autoFocusHelper = null;
            }
            Camera camera = cameraManager.camera;
            if (camera != null && cameraManager.restartPreview) {
                camera.stopPreview();
                PreviewFrameHandler previewCallback = cameraManager.previewCallback;
                previewCallback.handler = null;
                previewCallback.messageId = 0;
                cameraManager.restartPreview = false;
            }
        }
        try {
            decodeThread.handlerInitLatch.await();
        } catch (InterruptedException e) {
        }
        Message.obtain(decodeThread.handler, R.id.quit).sendToTarget();
        try {
            // Waits at most 500 ms, so the decode thread may still be running when quit returns.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
        }

        // Be absolutely sure we don't send any queued up messages
        removeMessages(R.id.decode_succeeded);
        // Results the decode thread posted before quitting are dropped, so handleDecode is not
        // called after quit.
        removeMessages(R.id.decode_failed);
    }

}
