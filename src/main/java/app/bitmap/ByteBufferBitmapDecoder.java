/*
 * Decodes bitmaps from ByteBuffers by exposing the buffer as a stream and passing it, with the
 * requested size and options, to the downsampler.
 */
package app.bitmap;

import java.io.IOException;
import java.nio.ByteBuffer;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.util.ByteBufferUtil;

/**
 * Loads {@link Bitmap}s from {@link ByteBuffer}s.
 */
public final class ByteBufferBitmapDecoder implements ResourceDecoder {
    public final Downsampler downsampler;

    public ByteBufferBitmapDecoder(Downsampler downsampler) {
        this.downsampler = downsampler;
    }

    @Override public final boolean handles(Object source, Options options) {
        var buffer = (ByteBuffer) source;
        // Accepts every source; the cast fails only for a non-ByteBuffer, which then throws
        // ClassCastException.
        return true;
    }

    @Override public final Resource decode(Object source, int width, int height, Options options) throws IOException {
        var byteBuffer = (ByteBuffer) source;
        var is = ByteBufferUtil.toStream(byteBuffer);
        return downsampler.decode(is, width, height, options);
    }
}
