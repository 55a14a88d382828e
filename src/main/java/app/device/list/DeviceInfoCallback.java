/*
 * Handles the gateway's device-info reply for one polled device and either ends or continues the
 * message-112 poll. When the first info reports online status 1 or 2, it is stored in the device
 * cache and announced with a DeviceRefreshEvent, which sends the device back through the list
 * fragment's onDeviceRefresh. A failed request, an unsuccessful response or any other status
 * queues message 112 again after 5000 ms on the fragment's messageHandler.
 */
package app.device.list;

import org.greenrobot.eventbus.EventBus;
import android.os.Message;
import android.text.TextUtils;

import com.elrifen.home.model.ResponseBean;

import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.bean.DevicesInfosBean;
import net.jalvinex.wansviewplus.support.event.DeviceRefreshEvent;

import app.netcallback.JsonCallback;
import app.net2.HttpResult;

public final class DeviceInfoCallback extends JsonCallback<ResponseBean<DevicesInfosBean>> {
    public final String deviceId;
    public final DeviceHandler deviceHandler;

    public DeviceInfoCallback(DeviceHandler deviceHandler, String deviceId) {
        this.deviceHandler = deviceHandler;
        this.deviceId = deviceId;
    }

    @Override
    public final void onError(HttpResult<ResponseBean<DevicesInfosBean>> response) {
        // The base handler runs first, then the retry is queued five seconds later.
        super.onError(response);
        Message messageBack = new Message();
        messageBack.what = 112;
        messageBack.obj = deviceId;
        deviceHandler.fragment.messageHandler.sendMessageDelayed(messageBack, 5000);
    }

    @Override
    public final void onSuccess(HttpResult<ResponseBean<DevicesInfosBean>> response) {
        // Only the first entry of infos is read.
        com.elrifen.home.model.ResponseBean<DevicesInfosBean> s = response.value;
        if (s.isSuccess()) {
            DevicesInfosBean bean = s.result;
            // A missing result or an empty info list returns without queuing another message, so
            // polling for this device stops here.
            if (bean == null)
                return;
            if (bean.infos == null || bean.infos.size() <= 0)
                return;
            // Online states "1" and "2" end the polling, any other state polls again
            if (TextUtils.equals(bean.infos.get(0).info.base.onlineStatus, "1")) {
                MainApplication.getApplication().getDeviceCache().add(bean.infos.get(0).info);
                EventBus.getDefault().post(new DeviceRefreshEvent(deviceId));
            }else if (TextUtils.equals(bean.infos.get(0).info.base.onlineStatus, "2")) {
                MainApplication.getApplication().getDeviceCache().add(bean.infos.get(0).info);
                EventBus.getDefault().post(new DeviceRefreshEvent(deviceId));
            }else {
                Message messageBack = new Message();
                messageBack.what = 112;
                messageBack.obj = deviceId;
                deviceHandler.fragment.messageHandler.sendMessageDelayed(messageBack, 5000);
            }
        } else {
            Message messageBack = new Message();
            messageBack.what = 112;
            messageBack.obj = deviceId;
            deviceHandler.fragment.messageHandler.sendMessageDelayed(messageBack, 5000);
        }
    }
}
