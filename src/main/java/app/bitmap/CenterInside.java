/*
 * Fits an image inside the target box: images already within both bounds come back unchanged, and
 * larger ones go through TransformationUtils.fitCenter.
 */
package app.bitmap;

import android.graphics.Bitmap;
import android.graphics.Paint;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * A {@link BitmapTransformation} that maintains the source image's aspect ratio and resizes images
 * to center inside the target bounds.
 *
 * <p>Does not alter Bitmaps whose dimensions match the target dimensions exactly.
 */
public final class CenterInside extends BitmapTransformation {
    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.CenterInside".getBytes(Key.CHARSET);

    @Override public final Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Paint paint = TransformationUtils.DEFAULT_PAINT;

        // Both bounds must hold, so 80x60 into 100x100 stays unchanged, but 200x50 exceeds the
        // width alone and still goes to fitCenter.
        return toTransform.getWidth() <= outWidth && toTransform.getHeight() <= outHeight
                ? toTransform : TransformationUtils.fitCenter(pool, toTransform, outWidth, outHeight);
    }

    /**
     * All instances are equal, with a constant hash and the fixed ID bytes as disk cache key.
     */
    @Override public final boolean equals(Object o) {
        return o instanceof CenterInside;
    }

    @Override public final int hashCode() {
        return -670243078;
    }

    @Override public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
