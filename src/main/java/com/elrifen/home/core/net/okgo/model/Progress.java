/*
 * The state of one transfer: sizes, the fraction done, the speed in bytes per second and the
 * status (LOADING while bytes flow, ERROR when it failed). changeProgress adds written bytes and
 * tells the listener at most every 300 ms, and always when the last byte has arrived.
 */
package com.elrifen.home.core.net.okgo.model;

import android.os.SystemClock;

public class Progress {
    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int PAUSE = 3;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    private static final long REFRESH_TIME = 300;

    public Object tag;
    public String url;
    public String filePath;
    public String fileName;
    public float fraction;
    public long totalSize = -1;
    public long currentSize;
    public long speed;
    public int status;

    private long bytesSinceRefresh;
    private long lastRefreshTime;

    public interface ChangeListener {
        void onChanged(Progress progress);
    }

    public static Progress changeProgress(Progress progress, long writeSize, ChangeListener listener) {
        progress.currentSize += writeSize;
        progress.bytesSinceRefresh += writeSize;
        long now = SystemClock.elapsedRealtime();
        long elapsed = now - progress.lastRefreshTime;
        if (elapsed >= REFRESH_TIME || progress.currentSize == progress.totalSize) {
            if (elapsed <= 0) elapsed = 1;
            progress.fraction = progress.totalSize > 0 ? progress.currentSize * 1.0f / progress.totalSize : 0;
            progress.speed = progress.bytesSinceRefresh * 1000 / elapsed;
            progress.lastRefreshTime = now;
            progress.bytesSinceRefresh = 0;
            if (listener != null) listener.onChanged(progress);
        }
        return progress;
    }
}
