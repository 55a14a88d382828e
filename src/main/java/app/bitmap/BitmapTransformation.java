/*
 * Adapts a subclass's Bitmap-to-Bitmap transform to resources: it checks the size, resolves
 * original-size requests, and wraps the result with the context's bitmap pool.
 */
package app.bitmap;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.util.Util;

public abstract class BitmapTransformation implements Transformation<Bitmap> {
    public abstract Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight);

    @Override public final Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        if (!Util.isValidDimensions(outWidth, outHeight)) {
            throw new IllegalArgumentException(
                    "Cannot apply transformation on width: "
                            + outWidth
                            + " or height: "
                            + outHeight
                            + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        }

        var bitmapPool = Glide.get(context).getBitmapPool();
        var bitmap = resource.get();
        // Integer.MIN_VALUE asks for the source size, so a 640-wide bitmap gives targetWidth 640.
        int targetWidth = outWidth == Integer.MIN_VALUE ? bitmap.getWidth() : outWidth;
        int targetHeight = outHeight == Integer.MIN_VALUE ? bitmap.getHeight() : outHeight;
        var result = transform(bitmapPool, bitmap, targetWidth, targetHeight);

        // When the input bitmap comes back, the incoming resource is reused; a new bitmap is
        // wrapped, and a null result becomes null through wrap.
        return bitmap.equals(result) ? resource : BitmapResource.wrap(result, bitmapPool);
    }
}
