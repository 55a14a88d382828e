/*
 * Applies fetched configuration objects to cached devices, with mode picking the input type. Mode
 * 0 takes a DeviceUrlBean.UrlInfo and attaches it to the camera lock with that device ID. Any
 * other mode takes an SdcDevConfig and finds the device through DeviceManager.findDevice by both
 * type and ID. A config whose device is not in the cache is dropped without error.
 */
package com.elrifen.home.business.housekeeper;

import com.elrifen.home.model.AbstractDevice;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.model.ObvaRiaCommonDevice;
import com.elrifen.home.model.SdcDevConfig;

import java.util.function.Consumer;

import app.state.AppState;
import net.jalvinex.wansviewplus.support.core.bean.DeviceUrlBean;

public final class DeviceConfigConsumer implements Consumer {
    // Selects which of the bundled consumers to run
    public final int mode;
    /**
     * Used for trace logging, and cast to DeviceManager in the default mode, so it must be a
     * DeviceManager there.
     */
    public final BaseDeviceActivity task;

    public DeviceConfigConsumer(BaseDeviceActivity deviceSyncTask, int i) {
        this.mode = i;
        this.task = deviceSyncTask;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                DeviceUrlBean.UrlInfo urlInfo = (DeviceUrlBean.UrlInfo) obj;
                Object[] objArr = {urlInfo.deviceId};
                BaseDeviceActivity deviceSyncTask = this.task;
                deviceSyncTask.trace("Constructing CAMERA_LOCK \"%s\" config data ...", objArr);
                // The ObvaRia result is held as a ObvaRiaCommonDevice, which the language allows
                // only because that type is a supertype of ObvaRia.
                ObvaRiaCommonDevice obvaRiaCommonDevice = (ObvaRia) AppState.deviceListCache.pickCameraLock(urlInfo.deviceId);
                if (obvaRiaCommonDevice != null) {
                    obvaRiaCommonDevice.setDevConfig(urlInfo);
                    return;
                }
                return;
            default:
                SdcDevConfig sdcDevConfig = (SdcDevConfig) obj;
                BaseDeviceActivity deviceSyncTask2 = this.task;
                DeviceType deviceType = sdcDevConfig.getDeviceType();
                String deviceID = sdcDevConfig.getDeviceID();
                // Both type and ID must match, so a config whose type differs from the cached
                // device's type finds nothing.
                AbstractDevice findDevice = ((DeviceManager) deviceSyncTask2).findDevice(deviceType, deviceID);
                if (findDevice != null) {
                    findDevice.setDevConfig(sdcDevConfig);
                    return;
                }
                return;
        }
    }
}
