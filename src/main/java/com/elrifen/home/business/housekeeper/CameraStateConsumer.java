/*
 * Turns each device record into a camera-state request grouped by the device's remote server. The
 * device is looked up through the sync task, which must also be a DeviceManager or the cast fails.
 * Devices that are missing, abnormal or have no server base URL are reported through sync.error
 * and skipped. Valid requests are added to the shared requests map keyed by base URL.
 */
package com.elrifen.home.business.housekeeper;

import android.text.TextUtils;

import com.elrifen.home.core.net.api.BaseUrlProvider;
import com.elrifen.home.model.CameraLockStateRequest;
import com.elrifen.home.model.DeviceGeneralBean;
import com.elrifen.home.model.ObvaRia;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public final class CameraStateConsumer implements Consumer {
    public final BaseDeviceActivity sync;
    public final Map requests;

    public CameraStateConsumer(final BaseDeviceActivity sync, final HashMap requests) {
        this.sync = sync;
        this.requests = requests;
    }

    @Override
    public final void accept(final Object object) {
        DeviceGeneralBean gbean = (DeviceGeneralBean) object;

        ObvaRia device = (ObvaRia) ((DeviceManager) this.sync).findDevice(gbean.getDeviceType(), gbean.getDeviceID());
        if (null == device) {
            this.sync.error("Missing local data of %s \"%s\"!!!", gbean.getDeviceType(), gbean.getDeviceID());
            return;
        }

        if (device.isAbnormal()) { // Filter abnormal lock.
            this.sync.error("%s \"%s\" local data is abnormal!!!", gbean.getDeviceType(), gbean.getDeviceID());
            return;
        }

        final BaseUrlProvider server;
        // Catches both a null server and a null or empty base URL, since TextUtils.isEmpty is true
        // for either.
        if (null == (server = device.getCameraRemoteServer()) || TextUtils.isEmpty(server.getBaseUrl())) {
            this.sync.error("%s \"%s\" with illegal remote server!!!", gbean.getDeviceType(), gbean.getDeviceID());
            return;
        }

        final String url;
        url = server.getBaseUrl();
        final CameraLockStateRequest request = device.buildCameraStateRequest();

        BaseDeviceActivity.addToMultiMap(this.requests, url, request);
    }
}
