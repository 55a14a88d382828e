/*
 * Fills the target size by scaling the source uniformly and centering it, drawing into a bitmap
 * taken from the pool.
 */
package app.bitmap;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * A {@link BitmapTransformation} which resizes and crops the center of an image to obtain an image of the
 * target size while maintaining the source image's aspect ratio. May lead to some image content at the edges
 * of the source image being cut off in the transformed image.
 *
 * <p> Does not alter Bitmaps whose dimensions match the target dimensions. </p>
 *
 * <p> The source image's aspect ratio is maintained. </p>
 */
public final class CenterCrop extends BitmapTransformation {
    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.CenterCrop".getBytes(Key.CHARSET);

    @Override public final Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Paint paint = TransformationUtils.DEFAULT_PAINT;
        if (toTransform.getWidth() == outWidth && toTransform.getHeight() == outHeight) {
            return toTransform;
        }

        float dx = 0f;
        float dy = 0f;
        var m = new Matrix();
        float scale;
        // Cross-multiplying compares aspect ratios without division: a source wider than the
        // target matches heights and shifts left, and otherwise widths match and it shifts up. For
        // 400x200 into 100x100, 40000 > 20000, so scale is 0.5 and dx is -50; the int cast
        // truncates -49.5 to -49.
        if (toTransform.getWidth() * outHeight > outWidth * toTransform.getHeight()) {
            scale = (float) outHeight / (float) toTransform.getHeight();
            dx = (outWidth - (toTransform.getWidth() * scale)) * 0.5f;
        } else {
            scale = (float) outWidth / (float) toTransform.getWidth();
            dy = (outHeight - (toTransform.getHeight() * scale)) * 0.5f;
        }

        m.setScale(scale, scale);
        m.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));

        // A source without a config is drawn into an ARGB_8888 bitmap.
        Bitmap.Config config = toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        var bitmap = pool.get(outWidth, outHeight, config);
        // Copies alpha so an opaque source stays opaque in the pooled bitmap.
        bitmap.setHasAlpha(toTransform.hasAlpha());

        TransformationUtils.applyMatrix(toTransform, bitmap, m);

        return bitmap;
    }

    /**
     * Every CenterCrop is equal and shares one constant hash, matching the fixed ID bytes fed to
     * the disk cache key.
     */
    @Override public final boolean equals(Object o) {
        return o instanceof CenterCrop;
    }

    @Override public final int hashCode() {
        return -599754482;
    }

    @Override public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
