/*
 * Runs one step of a soft-AP connection sequence held in SoftAPUtils, picked by action: 0 waits
 * for the device to be on Wi-Fi, and any other value sets up the AP socket. Each step either
 * advances the sequence, schedules itself again, or fails with CONNECTION_CREATE_FAILED once
 * retryCount reaches 3. When TCP is unavailable, a positive UDP port is accepted as enough to
 * continue.
 */
package com.elrifen.home.util;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;

import com.elrifen.home.model.AlfredError;

public final class WifiApChecker implements Runnable {
    /**
     * 0 selects the Wi-Fi check; every other value selects the socket step.
     */
    public final int action;
    public final SoftAPUtils utils;

    public WifiApChecker(SoftAPUtils utils, int action) {
        this.action = action;
        this.utils = utils;
    }

    @Override
    public void run() {
        SoftAPUtils utils = this.utils;
        switch (action) {
            case 0: // check the Wi-Fi network
                if (utils.retryCount >= 3) {
                    utils.error("Try to check Wi-Fi network too much times!");
                    utils.handleConnectError(AlfredError.CONNECTION_CREATE_FAILED);
                } else {
                    utils.trace("Checking Wi-Fi network ...");

                    // From Android Q on, the check is skipped and the sequence advances at once.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        utils.warn("Android Q and heigher system, skip!");
                        utils.advanceStepDelayed(0L);
                    } else {
                        // Stays false for a null manager, null capabilities or any exception, so
                        // each of those cases retries after 3000 ms.
                        boolean flag = false;
                        try {
                            ConnectivityManager manager = WifiUtils.getConnectivityManager();
                            if (manager != null) {
                                Network activeNetwork = manager.getActiveNetwork();
                                NetworkCapabilities networkCapabilities = manager.getNetworkCapabilities(activeNetwork);
                                if (networkCapabilities != null) {
                                    networkCapabilities.toString();
                                    flag = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
                                }
                            }
                        } catch (Exception ignored) {
                        }
                        if (flag) {
                            utils.trace("Current Wi-Fi network is connected");
                            utils.advanceStepDelayed(0L);
                        } else {
                            utils.trace("Current Wi-Fi network is not connected, will check again after a few moments...");
                            utils.retryStep(3000L);
                        }
                    }
                }
                break;
          default: // create the AP socket connection
                // After three attempts, a positive UDP port still lets the sequence continue, with
                // utils listening on the UDP client.
                if (utils.retryCount >= 3) {
                    utils.error("Try to create AP socket too much times!");
                    if (utils.udpPort > 0) {
                        utils.trace("UDP server is supported, we think it's OK");
                        utils.udpClient.listener = utils;
                        utils.advanceStepDelayed(0L);
                    } else utils.handleConnectError(AlfredError.CONNECTION_CREATE_FAILED);
                } else {
                    utils.trace("Creating AP socket connection ...");
                    // An already live socket is reused and the sequence moves on without
                    // reconnecting.
                    if (utils.socketManager.isConnected()) {
                        utils.trace("Current socket connection is alive");
                        utils.advanceStepDelayed(0L);
                    } else {
                        int port = utils.tcpPort;
                        // A tcpPort of 0 means there are no socket arguments, so it takes the same
                        // UDP fallback as the retry limit above.
                        if (port != 0) {
                            utils.udpClient.listener = utils;
                            utils.socketManager.listener = utils;
                            // Both listeners are set before connecting. This branch neither
                            // advances nor retries the step itself.
                            utils.socketManager.connect(utils.apHost, port, utils.portsDetected);
                        } else {
                            utils.warn("Illegal socket arguments!");
                            if (utils.udpPort > 0) {
                                utils.trace("UDP server is supported, we think it's OK");
                                utils.udpClient.listener = utils;
                                utils.advanceStepDelayed(0L);
                            } else utils.handleConnectError(AlfredError.CONNECTION_CREATE_FAILED);
                        }
                    }
                }
                break;
        }
    }
}
