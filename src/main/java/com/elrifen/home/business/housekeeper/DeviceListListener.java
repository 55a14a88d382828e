/*
 * Handles the device details reply. Each returned device's data is passed to DeviceApiUnit, camera
 * locks update their cached lock object, and other devices announce their details by event.
 * Failures are ignored.
 */
package com.elrifen.home.business.housekeeper;

import app.event.DeviceDetailsEvent;
import app.state.AppState;

import com.elrifen.home.base.BaseTaskObject;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.ObvaRia;

import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.bean.DevicesInfosBean;

/**
 * Listener for device details query results
 */
public final class DeviceListListener implements OkgoCommonListener {
    public final BaseDeviceActivity owner;

    public DeviceListListener(BaseDeviceActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onFail(int httpStatus, String strMessage) {}

    @Override
    public void onSuccess(Object object) {
        DevicesInfosBean beans = (DevicesInfosBean) object;
        // deviceType arrives as text, so a non-numeric value throws NumberFormatException and the
        // remaining entries are not processed.
        for (DevicesInfosBean.DeviceInfoBean bean : beans.infos) {
            DeviceType type = DeviceType.valueFrom(Integer.parseInt(bean.deviceType));
            if (type == DeviceType.CAMERA_LOCK) {
                // Camera locks supply their ring data instead of info and are matched to a cached
                // lock by vsn. If no lock is cached, the lock details are dropped.
                DeviceApiUnit.setCameraFetchInfo(bean.ring);
                ObvaRia lock = (ObvaRia) AppState.deviceListCache.pickCameraLock(bean.vsn);
                if (lock != null) {
                    lock.setCameraLockDetails(bean.lock, null);
                }
            } else {
                DeviceApiUnit.setCameraFetchInfo(bean.info);
                owner.trace("%s \"%s\" got details!", type, bean.deviceId);
                // Gateways get a trace but no DeviceDetailsEvent.
                if (type != DeviceType.GATEWAY && type != DeviceType.BLE_GATEWAY) {
                    BaseTaskObject.postEvent(new DeviceDetailsEvent(bean.deviceId));
                }
            }
        }
    }
}
