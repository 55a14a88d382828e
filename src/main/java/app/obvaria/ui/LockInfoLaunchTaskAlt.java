/*
 * Runnable that passes its HardwareRevCallback's activity to
 * ObvaRiaInfoActivity.querySoftwareRevision each time it runs.
 */
package app.obvaria.ui;

import com.elrifen.home.ui.obvaria.ObvaRiaInfoActivity;

public final class LockInfoLaunchTaskAlt implements Runnable {

    public final HardwareRevCallback callback;

    public LockInfoLaunchTaskAlt(HardwareRevCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        ObvaRiaInfoActivity.querySoftwareRevision(this.callback.activity);
    }
}
