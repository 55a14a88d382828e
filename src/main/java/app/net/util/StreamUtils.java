/*
 * Stream and file helpers for downloads: closing without failing, and clearing a target path
 * before it is written.
 */
package app.net.util;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

public final class StreamUtils {
    private StreamUtils() {
    }

    public static void close(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Deletes a file, or a directory with everything in it; returns true when nothing is left at
     * the path.
     */
    public static boolean deleteExisting(File file) {
        if (file == null) return false;
        if (!file.exists()) return true;
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteExisting(child);
                }
            }
        }
        return file.delete();
    }
}
