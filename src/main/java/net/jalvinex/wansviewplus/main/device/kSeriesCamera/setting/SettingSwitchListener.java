/*
 * Routes a switch's checked-state change to one of two settings screens. The type fixed at
 * construction decides which screen gets it.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import android.widget.CompoundButton;

import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;

public final class SettingSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    public final BaseTittleActivity activity;

    public SettingSwitchListener(final BaseTittleActivity activity, final int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView,
                                       final boolean isChecked) {
        // Type 0 goes to CameraOnOffActivity and every other value to OnIfSettingActivity. The
        // stored activity must match that class, or the cast throws ClassCastException.
        switch(this.type) {
            case 0:
                 CameraOnOffActivity.handleSwitchChange((CameraOnOffActivity) this.activity, buttonView, isChecked);
                 return;
            default: OnIfSettingActivity.onEnableChecked((OnIfSettingActivity) this.activity, buttonView, isChecked);
        }
    }
}
