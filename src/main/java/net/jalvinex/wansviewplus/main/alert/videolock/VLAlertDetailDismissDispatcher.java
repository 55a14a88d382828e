/*
 * Routes a dialog dismissal to a static handler chosen by the index fixed at construction. Indexes
 * 0 and 1 go to VLAlertDetailActivity's date and filter menu handlers. Any other value goes to
 * AlertDetailCommonActivity.invokeDismissRotateArrow. The activity is stored as BaseTittleActivity
 * and cast at dismissal, so the caller must pass the subtype that matches the index.
 */
package net.jalvinex.wansviewplus.main.alert.videolock;

import android.content.DialogInterface;

import net.jalvinex.wansviewplus.main.alert.AlertDetailCommonActivity;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;

public final class VLAlertDetailDismissDispatcher implements DialogInterface.OnDismissListener {
    public final int which;
    /**
     * Declared with the common base type so one class can serve both activities. A mismatched
     * index and activity fails with a ClassCastException only when the dialog is dismissed.
     */
    public final BaseTittleActivity activity;

    public VLAlertDetailDismissDispatcher(BaseTittleActivity baseTittleActivity, int i) {
        this.which = i;
        this.activity = baseTittleActivity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        int i = this.which;
        BaseTittleActivity baseTittleActivity = this.activity;
        switch (i) {
            case 0:
                VLAlertDetailActivity.dispatchDateMenuDismiss((VLAlertDetailActivity) baseTittleActivity, dialogInterface);
                return;
            case 1:
                VLAlertDetailActivity.dispatchFilterMenuDismiss((VLAlertDetailActivity) baseTittleActivity, dialogInterface);
                return;
            default:
                AlertDetailCommonActivity.invokeDismissRotateArrow((AlertDetailCommonActivity) baseTittleActivity, dialogInterface);
                return;
        }
    }
}
