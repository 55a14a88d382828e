/*
 * Handles the server reply to a device's power-confirm request. Both outcomes close the activity's
 * progress dialog; then it either shows an error or moves on to the power-confirm screen.
 */
package app.prisavio;

import com.elrifen.home.ui.add.AddSelectChildActivity;
import com.philips.home.R;

import net.jalvinex.wansviewplus.main.device.bSeriesCamera.addDevice.AddBConfirmPowerActivity;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;

public final class PowerConfirmListener implements OkgoCommonListener<String> {
    public final AddSelectChildActivity activity;
    public final String deviceId;

    public PowerConfirmListener(AddSelectChildActivity activity, String deviceId) {
        this.activity = activity;
        this.deviceId = deviceId;
    }

    @Override
    public void onFail(int reqCode, String error) {
        MessageUtil.show(error);
        activity.progressDialogManager.dimissDialog(activity.getClass().getSimpleName(), -1);
    }

    @Override
    public void onSuccess(String result) {
        activity.progressDialogManager.dimissDialog(activity.getClass().getSimpleName(), -1);
        // Only the exact reply "success" continues: it opens the confirm-power screen for this
        // device with type 3 and finishes the current activity, so back navigation skips it.
        if (result.equals("success")) {

            AddBConfirmPowerActivity.start(activity, deviceId, 3, true);
            activity.finish();

        } else {
            MessageUtil.show(activity.getString(R.string.common_error));
        }
    }
}
