/*
 * Helpers for share intents.
 */
package app.share;

import android.content.Intent;

public final class ShareIntentUtils {
    private ShareIntentUtils() {
    }

    /** Drops the clip data that carried a shared stream, with its read grant. */
    public static void clearStreamClipData(Intent intent) {
        intent.setClipData(null);
        intent.setFlags(intent.getFlags() & ~Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
}
