/*
 * Works in one of two modes fixed by the constructor used and recorded in kind; source holds
 * Resources in mode 0 and a BitmapPool in mode 1, and decode casts it back to match.
 */
package app.bitmap;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.IOException;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;
import com.bumptech.glide.load.resource.drawable.ResourceDrawableDecoder;

/**
 * Decodes either by wrapping another decoder's result together with {@link Resources}, or by turning a
 * drawable decoded from an {@code android.resource} uri into a bitmap.
 */
public final class ResourceLoaderAdapter implements ResourceDecoder {
    public final Object source;
    public final ResourceDecoder decoder;
    public final int kind;

    public ResourceLoaderAdapter(Resources source, ResourceDecoder decoder) {
        this.kind = 0;
        this.source = source;
        this.decoder = decoder;
    }

    /**
     * Mode 1 keeps the pool in source so decode can pass it to DrawableToBitmapConverter.
     */
    public ResourceLoaderAdapter(ResourceDrawableDecoder decoder, BitmapPool source) {
        this.kind = 1;
        this.source = source;
        this.decoder = decoder;
    }

    @Override public final boolean handles(Object source, Options options) throws IOException {
        boolean result;
        switch (kind) {
            case 0:
            default:
                result = decoder.handles(source, options);
                break;
            case 1:
                // In mode 1 the source must be a Uri, and only the android.resource scheme is
                // accepted; the wrapped decoder is not consulted.
                result = "android.resource".equals(((Uri) source).getScheme());
                break;
        }
        return result;
    }

    @Override public final Resource decode(Object source, int width, int height, Options options) throws IOException {
        Resource result = null;
        switch (kind) {
            case 0:
            default:
                var bitmapResource = decoder.decode(source, width, height, options);
                var res = (Resources) this.source;
                // A null from the wrapped decoder stays null instead of being wrapped.
                result = bitmapResource != null
                        ? LazyBitmapDrawableResource.obtain(res, bitmapResource)
                        : result;
                break;
            case 1:
                // A null from the drawable decoder also yields null; otherwise the drawable is drawn into a
                // bitmap from the pool at the requested width and height.
                var decoded = ((ResourceDrawableDecoder) decoder).decode((Uri) source, width, height, options);
                if (decoded != null) {
                    result = DrawableToBitmapConverter.convert((BitmapPool) this.source, (Drawable) decoded.get(), width, height);
                }
                break;
        }
        return result;
    }
}
