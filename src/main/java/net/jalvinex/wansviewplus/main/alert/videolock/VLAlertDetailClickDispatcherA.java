/*
 * Routes a click to one of five static handlers on VLAlertDetailActivity, chosen by the index
 * fixed at construction. Indexes 0 to 3 pick a date or filter handler, and any other value falls
 * to dispatchFilterLogClick.
 */
package net.jalvinex.wansviewplus.main.alert.videolock;

import android.view.View;

public final class VLAlertDetailClickDispatcherA implements View.OnClickListener {
    /**
     * Fixed at construction and read on every click. An unlisted value never fails; it takes the
     * default branch.
     */
    public final int which;
    public final VLAlertDetailActivity activity;

    public VLAlertDetailClickDispatcherA(VLAlertDetailActivity alertDetailActivity, int i) {
        this.which = i;
        this.activity = alertDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.which;
        VLAlertDetailActivity alertDetailActivity = this.activity;
        switch (i) {
            case 0:
                VLAlertDetailActivity.dispatchDateItemClick1(alertDetailActivity, view);
                return;
            case 1:
                VLAlertDetailActivity.dispatchAllDatesClick(alertDetailActivity, view);
                return;
            case 2:
                VLAlertDetailActivity.dispatchFilterAllClick(alertDetailActivity, view);
                return;
            case 3:
                VLAlertDetailActivity.dispatchFilterFaceClick(alertDetailActivity, view);
                return;
            default:
                VLAlertDetailActivity.dispatchFilterLogClick(alertDetailActivity, view);
                return;
        }
    }
}
