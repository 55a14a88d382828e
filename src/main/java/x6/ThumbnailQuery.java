/*
 * Looks up the thumbnail rows of a media item, which an image source opens as a stream.
 */
package x6;

import android.database.Cursor;
import android.net.Uri;

public interface ThumbnailQuery {
    Cursor query(Uri uri);
}
