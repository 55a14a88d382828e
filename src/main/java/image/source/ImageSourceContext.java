/*
 * Holds the inputs an image source works with: header parsers, a b_2 decoder source, an
 * ImageSource stored as arrayPool, and a ContentResolver. All four are fixed at construction, and
 * the static block runs once when the class loads.
 */
package image.source;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.List;

import x6.b_2;

public final class ImageSourceContext {
    public final List<ImageHeaderParser> parsers;
    public final b_2 decoderSource;
    public final ImageSource arrayPool;
    public final ContentResolver contentResolver;

    static {
        new x9.c_2(0);
    }

    public ImageSourceContext(List<ImageHeaderParser> list, ImageSource glibc2, b_2 decoderSource, ContentResolver contentResolver) {
        this.arrayPool = glibc2;
        this.decoderSource = decoderSource;
        this.contentResolver = contentResolver;
        this.parsers = list;
    }
}
