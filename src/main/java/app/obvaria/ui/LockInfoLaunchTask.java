/*
 * Runnable that, when run, calls ObvaRiaInfoActivity.querySoftwareRevision with the activity held
 * by its HardwareRevCallback.
 */
package app.obvaria.ui;

import com.elrifen.home.ui.obvaria.ObvaRiaInfoActivity;

public final class LockInfoLaunchTask implements Runnable {

    public final HardwareRevCallback callback;

    public LockInfoLaunchTask(HardwareRevCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        ObvaRiaInfoActivity.querySoftwareRevision(this.callback.activity);
    }
}
