package app.obvaria.ui;

import android.view.View;

public final class BatteryInfoClickListener
    implements View.OnClickListener {
    public final VideoLockFragment fragment;

    public BatteryInfoClickListener(VideoLockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new BatteryAlertDialog(fragment.getActivity(), fragment.lock.getBatteryLevel()).showDialog();
    }
}
