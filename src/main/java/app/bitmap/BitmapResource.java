/*
 * Wraps a non-null Bitmap together with the pool it goes back to: size is computed from the
 * bitmap, initialize prepares it for drawing, and recycle puts it back into the pool.
 */
package app.bitmap;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.util.Util;

public final class BitmapResource implements Resource, Initializable {
    public final Bitmap bitmap;
    public final BitmapPool bitmapPool;

    /**
     * Null-tolerant factory: a null bitmap yields null, while the constructor throws for a null
     * bitmap or pool.
     */
    public static BitmapResource wrap(Bitmap bitmap, BitmapPool bitmapPool) {
        return bitmap == null ? null : new BitmapResource(bitmap, bitmapPool);
    }

    public BitmapResource(Bitmap bitmap, BitmapPool bitmapPool) {
        if (bitmap == null) {
            throw new NullPointerException("Bitmap must not be null");
        } else if (bitmapPool == null) {
            throw new NullPointerException("BitmapPool must not be null");
        } else {
            this.bitmap = bitmap;
            this.bitmapPool = bitmapPool;
        }
    }

    @Override public final Class<Bitmap> getResourceClass() {
        return Bitmap.class;
    }

    @Override public final Object get() {
        return this.bitmap;
    }

    @Override public final int getSize() {
        return Util.getBitmapByteSize(this.bitmap);
    }

    @Override public final void initialize() {
        this.bitmap.prepareToDraw();
    }

    /**
     * Hands the bitmap to the pool instead of recycling it directly, so later get calls return a
     * bitmap the pool now holds.
     */
    @Override public final void recycle() {
        this.bitmapPool.put(this.bitmap);
    }
}
