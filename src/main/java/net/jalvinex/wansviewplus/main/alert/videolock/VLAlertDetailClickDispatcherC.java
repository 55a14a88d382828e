/*
 * Routes a click to one of three static handlers on VLAlertDetailActivity, chosen by the index
 * fixed at construction. Index 0 is the three-days date choice, 1 the humanoid filter, and any
 * other value the lock-alert filter.
 */
package net.jalvinex.wansviewplus.main.alert.videolock;

import android.view.View;

public final class VLAlertDetailClickDispatcherC implements View.OnClickListener {
    /**
     * Fixed at construction; the switch maps any value other than 0 and 1 to the lock-alert
     * filter.
     */
    public final int which;
    public final VLAlertDetailActivity activity;

    public VLAlertDetailClickDispatcherC(VLAlertDetailActivity alertDetailActivity, int i) {
        this.which = i;
        this.activity = alertDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.which;
        VLAlertDetailActivity alertDetailActivity = this.activity;
        switch (i) {
            case 0:
                VLAlertDetailActivity.dispatchThreeDaysClick(alertDetailActivity, view);
                return;
            case 1:
                VLAlertDetailActivity.dispatchFilterHumanoidClick(alertDetailActivity, view);
                return;
            default:
                VLAlertDetailActivity.dispatchFilterLockAlertClick(alertDetailActivity, view);
                return;
        }
    }
}
