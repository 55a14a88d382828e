/*
 * Waits for the camera channel of a video-locked gateway to connect, then sends the TF card format
 * request over it, with FormatCallback handling the reply. A failed connection does nothing here:
 * the LOADING dialog's timeout ends the flow.
 */
package app.gateway;

import com.elrifen.home.ui.gateway.GatewayTFCardActivity;

import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.bean.LinkInfo;

public final class PlayUrlListener implements LinkInfo.MessageCallback {
    public final GatewayTFCardActivity activity;

    public PlayUrlListener(GatewayTFCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConnectSuccess(String deviceId, int taskCode) {
        new DeviceApiUnit(activity).doFormat(deviceId, new FormatCallback(activity));
    }

    @Override
    public final void onConnectFail(String deviceId, int status) {
    }
}
