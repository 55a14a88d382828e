/*
 * Holds the inputs an image source works with: header parsers, a b_2 decoder source, an
 * array pool, and a ContentResolver. All four are fixed at construction.
 */
package image.source;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.util.List;

import x6.b_2;

public final class ImageSourceContext {
    public final List<ImageHeaderParser> parsers;
    public final b_2 decoderSource;
    public final ArrayPool arrayPool;
    public final ContentResolver contentResolver;

    public ImageSourceContext(List<ImageHeaderParser> list, ArrayPool glibc2, b_2 decoderSource, ContentResolver contentResolver) {
        this.arrayPool = glibc2;
        this.decoderSource = decoderSource;
        this.contentResolver = contentResolver;
        this.parsers = list;
    }
}
