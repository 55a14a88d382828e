/*
 * Routes a click to one of five static handlers on VLAlertDetailActivity, chosen by the index
 * fixed at construction. Indexes 0 to 3 cover a date item, cancelling the date menu and two filter
 * choices, and any other value cancels the filter menu.
 */
package net.jalvinex.wansviewplus.main.alert.videolock;

import android.view.View;

public final class VLAlertDetailClickDispatcherB implements View.OnClickListener {
    /**
     * Fixed at construction and read on every click. An unlisted value never fails; it takes the
     * default branch.
     */
    public final int which;
    public final VLAlertDetailActivity activity;

    public VLAlertDetailClickDispatcherB(VLAlertDetailActivity alertDetailActivity, int i) {
        this.which = i;
        this.activity = alertDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.which;
        VLAlertDetailActivity alertDetailActivity = this.activity;
        switch (i) {
            case 0:
                VLAlertDetailActivity.dispatchDateItemClick2(alertDetailActivity, view);
                return;
            case 1:
                VLAlertDetailActivity.dispatchDateMenuCancel(alertDetailActivity, view);
                return;
            case 2:
                VLAlertDetailActivity.dispatchFilterAlertClick(alertDetailActivity, view);
                return;
            case 3:
                VLAlertDetailActivity.dispatchFilterVisitorClick(alertDetailActivity, view);
                return;
            default:
                VLAlertDetailActivity.dispatchFilterMenuCancel(alertDetailActivity, view);
                return;
        }
    }
}
