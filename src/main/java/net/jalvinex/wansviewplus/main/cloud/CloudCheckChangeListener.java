/*
 * Forwards a compound button's checked-state change to one of two static handlers, picked by the
 * int type fixed at construction, and passes along the stored activity with the button and its new
 * state.
 */
package net.jalvinex.wansviewplus.main.cloud;

import android.widget.CompoundButton;

import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cloudStorage.CloudStorageBatteryActivity;

public final class CloudCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final BaseTittleActivity activity;
    public final int type;

    /**
     * The activity must be an instance of the class that type selects; a mismatch is not caught
     * here but throws ClassCastException from the cast in onCheckedChanged the first time the
     * button is toggled.
     */
    public CloudCheckChangeListener(BaseTittleActivity baseTittleActivity, int i) {
        this.type = i;
        this.activity = baseTittleActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = this.type;
        BaseTittleActivity baseTittleActivity = this.activity;
        // type 0 belongs to CloudPlanConfirmActivity, any other value to CloudStorageBatteryActivity
        switch (i) {
            case 0:
                CloudPlanConfirmActivity.onContinuousChecked((CloudPlanConfirmActivity) baseTittleActivity, compoundButton, z);
                return;
            default:
                CloudStorageBatteryActivity.onBackupSwitchToggled((CloudStorageBatteryActivity) baseTittleActivity, compoundButton, z);
                return;
        }
    }
}
