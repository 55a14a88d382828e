/*
 * Frame-by-frame access to decoded GIF data: the current bitmap and its index, stepping to the
 * next frame, frame count, canvas size, the raw bytes and release.
 */
package app.gif;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public interface GifFrameSource {
    Bitmap getFrameBitmap();

    void advance();

    int getCurrentFrameIndex();

    void clear();

    int getFrameCount();

    ByteBuffer getData();

    int getHeight();

    int getWidth();

    interface Provider {
    }
}
