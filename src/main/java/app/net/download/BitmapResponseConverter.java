/*
 * Decodes an OkHttp response body into a Bitmap, optionally bounded by maxWidth and maxHeight.
 * With bounds set, convertResponse first reads only the image size, calls computeScaledSize once
 * per axis with the arguments swapped, decodes with a power-of-two subsample, and finally scales
 * to the exact target if the result is still larger.
 */
package app.net.download;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A {@link ResponseConverter} that downloads response bodies to a {@link Bitmap}, automatically
 * scaling the downloaded image down to a desired size.
 */
public final class BitmapResponseConverter implements ResponseConverter<Bitmap> {

    public final ImageView.ScaleType scaleType;
    public final Bitmap.Config config;

    /** The maximum width to use when decoding the bitmap. */
    public final int maxWidth;
    /** The maximum height to use when decoding the bitmap. */
    public final int maxHeight;

    public BitmapResponseConverter(int maxWidth, int maxHeight, Bitmap.Config config, ImageView.ScaleType scaleType) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.config = config;
        this.scaleType = scaleType;
    }

    /**
     * Returns the size along the main axis; a target of 0 leaves that axis unconstrained. Example:
     * targets 0 and 100 for a 400x200 image give 400 * (100 / 200) = 200.
     */
    public static int computeScaledSize(int targetSizeMain, int targetSizeSub, int originalSizeMain, int originalSizeSub, ImageView.ScaleType scaleType) {
        if (targetSizeSub == 0 && targetSizeMain == 0) {
            //If both targetSize are 0. Then the image needs to return at full size.
            return originalSizeMain;
        }
        if (scaleType == ImageView.ScaleType.FIT_XY) {
            if (targetSizeMain == 0) {
                //If it's stretched to fit all the area. And only 1 axis has the targetSize defined, return the original size. Otherwise return the targetSize.
                return originalSizeMain;
            } else {
                return targetSizeMain;
            }
        } else if (targetSizeMain == 0) {
            //If one axis is set to not be scaled. Then it needs to return it's size maintaining the image's ratio.
            return (int) (originalSizeMain * ((double) targetSizeSub / (double) originalSizeSub));
        } else if (targetSizeSub == 0) {
            return targetSizeMain;
        }
        // Ratio of the other axis to this one; for a 400x200 image with 100x100 targets, it is 0.5
        // for width and 2 for height.
        double scaledSize = (double) originalSizeSub / (double) originalSizeMain;
        // Crop must cover both targets: width 100 * 0.5 = 50 < 100 gives 100 / 0.5 = 200, height
        // 100 * 2 = 200 keeps 100, so 200x100.
        if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            if (targetSizeMain * scaledSize < targetSizeSub) {
                return (int) (targetSizeSub / scaledSize);
            } else {
                return targetSizeMain;
            }
        } else {
            // Otherwise the image must fit inside: width keeps 100, height 100 * 2 = 200 > 100
            // gives 100 / 2 = 50, so 100x50.
            if (targetSizeMain * scaledSize > targetSizeSub) {
                return (int) (targetSizeSub / scaledSize);
            } else {
                return targetSizeMain;
            }
        }
    }

    @Override
    public Bitmap convertResponse(Response response) throws IOException {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        // The whole body is held in memory because it is decoded twice, once for bounds and once
        // for pixels.
        byte[] data = body.bytes();
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (maxWidth == 0 && maxHeight == 0) {
            options.inPreferredConfig = config;
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } else {
            // If we have to resize this image, first get the natural bounds.
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, this call fills outWidth and outHeight without
            // allocating pixels.
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            int actualWidth = options.outWidth;
            int actualHeight = options.outHeight;

            // Then compute the dimensions we would ideally like to decode to.
            int desiredWidth = computeScaledSize(maxWidth, maxHeight, actualWidth, actualHeight, scaleType);
            int desiredHeight = computeScaledSize(maxHeight, maxWidth, actualHeight, actualWidth, scaleType);

            // Decode to the nearest power of two scaling factor.
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            // Doubles the sample size while it stays within the smaller of the two shrink ratios;
            // for 400x200 down to 100x50 both ratios are 4, so it ends at 4.
            while (options.inSampleSize * 2 <= Math.min((double) actualWidth / (double) desiredWidth, (double) actualHeight / (double) desiredHeight)) {
                options.inSampleSize *= 2;
            }
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);

            // If necessary, scale down to the maximal acceptable size.
            if (bitmap != null && (bitmap.getWidth() > desiredWidth || bitmap.getHeight() > desiredHeight)) {
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, desiredWidth, desiredHeight, true);
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        return bitmap;
    }
}
