/*
 * Decodes an HTTP response body into a Bitmap with a BitmapResponseConverter that the chosen
 * constructor configures, then closes the response. Subclasses supply onSuccess and any other
 * events they need.
 */
package app.netcallback;

import android.graphics.Bitmap;
import android.widget.ImageView;

import app.net.download.BitmapResponseConverter;

import java.io.IOException;

import okhttp3.Response;

public abstract class BitmapCallback extends AbstractCallback<Bitmap> {

    private BitmapResponseConverter convert;

    /**
     * Uses the defaults of a 1000 by 1000 bound, ARGB_8888 decoding and CENTER_INSIDE scaling.
     */
    public BitmapCallback() {
        convert = new BitmapResponseConverter(1000, 1000, Bitmap.Config.ARGB_8888, ImageView.ScaleType.CENTER_INSIDE);
    }

    public BitmapCallback(int maxWidth, int maxHeight) {
        convert = new BitmapResponseConverter(maxWidth, maxHeight, Bitmap.Config.ARGB_8888, ImageView.ScaleType.CENTER_INSIDE);
    }

    public BitmapCallback(int maxWidth, int maxHeight, Bitmap.Config decodeConfig, ImageView.ScaleType scaleType) {
        convert = new BitmapResponseConverter(maxWidth, maxHeight, decodeConfig, scaleType);
    }

    @Override
    public Bitmap convertResponse(Response response) throws IOException {
        // The converter reads the body first, and the response is closed only after decoding has
        // finished.
        try {
            return convert.convertResponse(response);
        } finally {
            response.close();
        }
    }
}
