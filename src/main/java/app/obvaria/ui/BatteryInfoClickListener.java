package app.obvaria.ui;

import android.view.View;

public final class BatteryInfoClickListener
    implements View.OnClickListener {
    public final ObvaRiaMainFragment3 fragment;

    public BatteryInfoClickListener(ObvaRiaMainFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new BatteryAlertDialog(fragment.getActivity(), fragment.obvaRia.getBatteryLevel()).showDialog();
    }
}
