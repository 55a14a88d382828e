/*
 * Contract for a client that joins a device's Wi-Fi access point, opens a command channel over a
 * socket or SSH, and sends commands to it, reporting connection state, permission checks and each
 * command's outcome through SoftAPCallback.
 */
package com.elrifen.home.business.softap;

import com.elrifen.home.model.AlfredError;

import java.util.Map;

public interface ISoftAPMaster {
    enum Channel {
        socket,
        ssh
    };

    void startChannel(final Channel channel, final String ssid, final String seckey);

    void checkPermissions();

    void disconnect();
    void sendCommand(final String command);
    void connectWifi(final String ssidPrefix, final String seckey);
    boolean isConnected();

    interface SoftAPCallback {
        /**
         * Each step result or failure carries its step number and the command text, so a caller
         * can tie an outcome to the command that produced it.
         */
        void onStepResult(final int step, final String command, final String result);
        void onStepFailed(final int step, final AlfredError error, final String command);
        void onConnected();
        void onDisconnected();

        void onPermissionsChecked(final Map<String, Boolean> permissions);
        void onChannelSelected(final Channel channel);
        void onFinished();
        void onSoftAPConnectError(final AlfredError error);
    }
}
