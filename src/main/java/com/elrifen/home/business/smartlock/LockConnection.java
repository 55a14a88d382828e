/*
 * Contract for BLE lock connections: connect or disconnect by MAC, plus callbacks for binding,
 * release, disconnection and failed connections.
 */
package com.elrifen.home.business.smartlock;

import com.elrifen.home.model.AlfredError;

import app.obvaria.DeviceInfo;

/**
 * Interface with Lock's BLE Communication
 */
public interface LockConnection {

    boolean connect(String mac);

    void disconnect();

    interface LockListener {
        void onBound(DeviceInfo deviceInfo);
        void onReleased(DeviceInfo deviceInfo);
        void onDisconnected(DeviceInfo deviceInfo);
        void onConnectFailed(DeviceInfo deviceInfo, AlfredError error);
    }
}
