/*
 * Decodes bitmaps from ByteBuffers by exposing the buffer as a stream and passing it, with the
 * requested size and options, to the downsampler.
 */
package app.bitmap;

import java.io.IOException;
import java.nio.ByteBuffer;

import engine.Resource;
import load.Options;
import load.ResourceDecoder;
import util.ByteBufferUtils;

/**
 * Loads {@link Bitmap}s from {@link ByteBuffer}s.
 */
public final class ByteBufferBitmapDecoder implements ResourceDecoder {
    public final com.bumptech.glide.load.resource.bitmap.a_2 downsampler;

    public ByteBufferBitmapDecoder(com.bumptech.glide.load.resource.bitmap.a_2 downsampler) {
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
        var is = new ByteBufferUtils.ByteBufferStream(byteBuffer);
        return downsampler.a(new com.bumptech.glide.load.resource.bitmap.b_2.a_2(downsampler.c, is, downsampler.d), width, height, options, downsampler.j);
    }
}
