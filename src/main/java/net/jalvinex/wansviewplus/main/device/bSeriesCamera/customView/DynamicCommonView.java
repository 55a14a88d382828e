/*
 * The alarm and recording panel a battery camera (any type but the doorbell, 16) shows under its
 * live view: the day's cloud recordings of BatteryDynamicView.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.customView;

import android.content.Context;

public class DynamicCommonView extends BatteryDynamicView {
    public DynamicCommonView(Context context, String oid) {
        super(context, oid);
    }
}
