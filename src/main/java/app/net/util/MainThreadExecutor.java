/*
 * Runs small tasks on the main thread, such as progress updates from a download thread.
 */
package app.net.util;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadExecutor {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private MainThreadExecutor() {
    }

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }
}
