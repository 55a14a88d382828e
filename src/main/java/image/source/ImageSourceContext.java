/*
 * Holds the inputs an image source works with: header parsers, a thumbnail query, an array pool,
 * and a ContentResolver. All four are fixed at construction.
 */
package image.source;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.util.List;

import x6.ThumbnailQuery;

public final class ImageSourceContext {
    public final List<ImageHeaderParser> parsers;
    public final ThumbnailQuery thumbnailQuery;
    public final ArrayPool arrayPool;
    public final ContentResolver contentResolver;

    public ImageSourceContext(List<ImageHeaderParser> list, ArrayPool arrayPool, ThumbnailQuery thumbnailQuery, ContentResolver contentResolver) {
        this.arrayPool = arrayPool;
        this.thumbnailQuery = thumbnailQuery;
        this.contentResolver = contentResolver;
        this.parsers = list;
    }
}
