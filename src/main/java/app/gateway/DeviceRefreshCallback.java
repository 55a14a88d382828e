/*
 * Updates the cached online status after a device refresh and announces DeviceRefreshEvents. A
 * failure still sends the event for the activity's device, so listeners are told even without new
 * data.
 */
package app.gateway;

import org.greenrobot.eventbus.EventBus;

import com.elrifen.home.ui.gateway.GatewayMaintenanceActivity;

import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.bean.DevicesInfosBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.device.DeviceCache;
import net.jalvinex.wansviewplus.support.event.DeviceRefreshEvent;

public final class DeviceRefreshCallback implements OkgoCommonListener
{
    public final GatewayMaintenanceActivity activity;

    public DeviceRefreshCallback(GatewayMaintenanceActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onFail(int i, String str)
    {
        EventBus.getDefault().post(new DeviceRefreshEvent(this.activity.deviceId));
    }

    @Override
    public final void onSuccess(Object obj)
    {
        DevicesInfosBean devicesInfosBean = (DevicesInfosBean) obj;
        DeviceCache deviceCache = MainApplication.getApplication().getDeviceCache();
        GatewayMaintenanceActivity gatewayMaintenanceActivity = this.activity;
        // Re-reads the camera from the application cache by deviceId; the entry must exist, since
        // its fields are used at once.
        gatewayMaintenanceActivity.camera = deviceCache.get(gatewayMaintenanceActivity.deviceId);
        if (gatewayMaintenanceActivity.camera.onlineStatus == 2) {
            gatewayMaintenanceActivity.camera.onlineStatus = 1;
        }
        // For type 8, every cached camera whose master is this device is set to status 1 and gets
        // its own event, and master must be non-null on each cached camera for equals. With two
        // such cameras, three events are sent in total, with the parent's event last.
        if (gatewayMaintenanceActivity.camera.deviceType == 8) {
            for (Camera camera : MainApplication.getApplication().getDeviceCache().getDevices()) {
                if (camera.master.equals(gatewayMaintenanceActivity.deviceId)) {
                    camera.onlineStatus = 1;
                    EventBus.getDefault().post(new DeviceRefreshEvent(camera.deviceId));
                }
            }
        }
        EventBus.getDefault().post(new DeviceRefreshEvent(gatewayMaintenanceActivity.deviceId));
    }
}
