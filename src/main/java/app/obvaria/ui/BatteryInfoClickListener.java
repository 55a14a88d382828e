/*
 * On tap, shows a battery dialog built from the lock's battery level, which is read from the
 * fragment when the tap happens.
 */
package app.obvaria.ui;

import android.view.View;

public final class BatteryInfoClickListener
    implements View.OnClickListener {
    public final CameraLockMainFragment fragment;

    public BatteryInfoClickListener(CameraLockMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new BatteryAlertDialog(fragment.getActivity(), fragment.obvaRia.getBatteryLevel()).showDialog();
    }
}
