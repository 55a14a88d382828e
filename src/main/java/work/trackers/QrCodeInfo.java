/*
 * Holds the one set of WorkManager constraint trackers (charging, battery, storage, network) that
 * all constraint controllers share, made on first use from the application context.
 */
package work.trackers;

import android.content.Context;

import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public final class QrCodeInfo {
    private static Trackers instance;

    private QrCodeInfo() {
    }

    public static synchronized Trackers getInstance(Context context, TaskExecutor taskExecutor) {
        if (instance == null) {
            instance = new Trackers(context.getApplicationContext(), taskExecutor);
        }
        return instance;
    }
}
