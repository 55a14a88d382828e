/*
 * Declares what a screen can do with an AP device over a socket or ssh channel: connect,
 * disconnect, switch Wi-Fi, check a channel and send commands. AddApActivity implements it, and
 * ApTransceiverFragment forwards it to its host.
 */
package com.elrifen.home.ui.add;

/**
 * UI interface for connect AP device.
 */
@Deprecated
public interface IAPTransceiverUI {
    enum Channel {socket, ssh}

    void connectAp(String ssid, String password, boolean hybrid);

    void disconnectAp();

    boolean isConnected(Channel channel);

    void connectSocket(String ssid);

    void switchWifi(String ssid);

    void sendCmd(int id, Channel channel, String cmd);

    void sendCommand(Channel channel, String command, String param);

    void executeCommand(Channel channel, String cmd, String param, long timeout);
}
