/*
 * Posted from the admin-code screen, this queues a normal lock task that enables both code inputs.
 */
package com.elrifen.home.ui.obvaria;

public final class EnableInputsTask implements Runnable {

    public EnableInputsTask(ObvaRiaChangeAdminCodesActivity activity) {
        this.activity = activity;
    }

    /* ---------------   M E T H O D S   --------------- */

    @Override
    public void run() {
        // Enabling waits its turn in the activity's lock task queue rather than happening when
        // this runs.
        activity.addNormalTask(activity.currentLock, new Runnable() {
            @Override
            public void run() {
                activity.oldPasswordInput.setEnabled(true);
                activity.newPasswordInput.setEnabled(true);
            }
        });
    }

    /* ---------------   F I E L D S   --------------- */

    private final ObvaRiaChangeAdminCodesActivity activity;

}
