/*
 * Writes a Bitmap resource to a file by compressing it, with format and quality taken from
 * Options. When no format is set, alpha decides between PNG and JPEG. The file stream is wrapped
 * in a PooledOutputStream whenever a byte array pool was supplied.
 */
package app.bitmap;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.Log;

import com.bumptech.glide.load.EncodeStrategy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.data.BufferedOutputStream;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.util.LogTime;
import com.bumptech.glide.util.Util;

public final class BitmapEncoder implements ResourceEncoder {
    /**
     * Quality defaults to 90 when the Options do not set it.
     */
    public static final Option<Integer> QUALITY =
            Option.memory("com.bumptech.glide.load.resource.bitmap.BitmapEncoder.CompressionQuality", 90);

    /**
     * Defaults to null, which writeBitmap reads as choose by alpha.
     */
    public static final Option<Bitmap.CompressFormat> FORMAT =
            Option.memory("com.bumptech.glide.load.resource.bitmap.BitmapEncoder.CompressionFormat");

    public final ArrayPool pool;

    public BitmapEncoder(ArrayPool pool) {
        this.pool = pool;
    }

    @Override public final EncodeStrategy getEncodeStrategy(Options options) {
        // TRANSFORMED marks the encoded data as the transformed bitmap rather than the source
        // data.
        return EncodeStrategy.TRANSFORMED;
    }

    @Override public final boolean encode(Object data, File file, Options options) {
        var bitmap = (Bitmap) ((Resource) data).get();
        var format = options.get(FORMAT);
        if (format == null) {
            if (bitmap.hasAlpha()) {
                format = Bitmap.CompressFormat.PNG;
            } else {
                //有透明度的格式已经被判断了，default = jpeg
                //如果有需求保存jpeg之外的没有透明度的图片，使用自定义的Option<CompressFormat> FORMAT来设置。
                format = Bitmap.CompressFormat.JPEG;
            }
        }

        bitmap.getWidth();
        bitmap.getHeight();
        long startTime = LogTime.getLogTime();
        int quality = options.get(QUALITY);
        OutputStream os = null;
        boolean success;

        try {
            os = new FileOutputStream(file);
            var byteArrayPool = pool;
            // Without a pool the raw file stream is used directly.
            if (byteArrayPool != null) {
                os = new BufferedOutputStream(os, byteArrayPool);
            }
            //此处为写图片
            bitmap.compress(format, quality, os);
            os.close();
            // Success only means no IOException was thrown; the boolean returned by compress is
            // not checked.
            success = true;
        } catch (IOException e) {
            Log.isLoggable("BitmapEncoder", 3);
            success = false;
        } finally {
            // Runs on both paths, so the stream is still closed when compress or the first close
            // throws; errors from this close are ignored.
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {
                }
            }
        }

        if (Log.isLoggable("BitmapEncoder", 2)) {
            Objects.toString(format);
            Util.getBitmapByteSize(bitmap);
            SystemClock.elapsedRealtimeNanos();
            Objects.toString(options.get(FORMAT));
            bitmap.hasAlpha();
        }

        return success;
    }
}
