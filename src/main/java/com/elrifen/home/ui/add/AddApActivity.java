/*
 * Implements IAPTransceiverUI on top of connection state held in ApConnectTaskBase. connectAp and
 * connectSocket fill the shared connection fields, reset the step counters and post stepRunner,
 * which carries out the connection steps. If the wanted channels are already up for the same SSID,
 * they report success at once instead. disconnectAp reads the same fields to choose which channels
 * to close, and the send methods queue commands through insertTask.
 */
package com.elrifen.home.ui.add;

import app.prisavio.BaseAddDeviceFragment;

import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.util.WifiUtils;
import com.philips.home.R;

@Deprecated
public abstract class AddApActivity extends ApConnectTaskBase {

    /**
     * Returns the fragment in the binding container if it is an ApTransceiverFragment, otherwise null.
     */
    public static ApTransceiverFragment findTransceiverFragment(AddApActivity activity) {
        BaseAddDeviceFragment current = null;
        try {
            FragmentManager manager = activity.fragmentManager;
            Fragment fragment = manager.findFragmentById(R.id.lyt_binding_main);
            if (fragment instanceof BaseAddDeviceFragment) {
                current = (BaseAddDeviceFragment) fragment;
            }
        } catch (Exception e) {
            // treated like a missing fragment below
        }
        // A missing or wrong fragment logs both errors, one here and one after the instanceof
        // check, and the method returns null.
        if (current == null) {
            activity.error("Current fragment is NOT instanceof BaseAddDeviceFragment!!!");
        }
        if (current instanceof ApTransceiverFragment) {
            return (ApTransceiverFragment) current;
        }
        activity.error("Current fragment is NOT instanceof BaseAPTransceiverFragment!!!");
        return null;
    }

    //-------------------------------------------------------------------------------------------------
    // Implements IAPTransceiverUI

    @Override
    public final void connectAp(String apSsid, String apPassword, boolean netstatOk) {
        LOGCache("Connecting to AP \"%s\" with hybrid ...", apSsid);
        trace("### Trying to connect AP {\"%s\", \"%s\", \"%s\", %s} ...", apSsid, "root", apPassword, netstatOk);

        // A hybrid connection counts as alive only when the SSID matches and both the socket and
        // the ssh transceivers are connected.
        if (TextUtils.equals(apSsid, this.apSsid)
                && socketManager.isConnected()
                && sshController.isConnected()) {
            trace("### AP hybrid connection is alive");
            onApConnectSuccess();
            return;
        }


        // apPassword gets the device's address (the device_ap_host setting), sshRetryCount a
        // nonzero count, sshCommand a fixed string and sshResult the password argument. disconnectAp relies on the nonzero count and the
        // non-empty sshCommand to close ssh.
        this.apSsid = apSsid;
        // fill ap connection config
        this.apPassword = MiscUtils.getStringRes(R.string.device_ap_host);
        sshRetryCount = 22;
        sshCommand = "root";
        sshResult = apPassword;
        this.netstatOk = netstatOk;
        // netstatOk picks the port pair: true gives TCP 28602 and UDP 58602, and false gives 8601
        // and 58601, the same pair that connectSocket uses.
        tcpPort = netstatOk
                ? 28602
                : 8601;
        udpPort = netstatOk
                ? 58602
                : 58601;

        // start connection steps
        currentStep = 0;
        stepRetryCount = 0;
        // The step counters restart from zero and the timer from elapsedRealtime before stepRunner
        // is posted, so no state from an earlier attempt carries over.
        stepStartTime = SystemClock.elapsedRealtime();
        BaseTaskActivity.postTask(stepRunner);
    }

    @Override
    public final void connectSocket(String apSsid) {
        LOGCache("Connecting to AP \"%s\" with socket port {TCP: %d, UDP: %d} ...", apSsid, 8601, 58601);
        trace("### Trying to connect AP {\"%s\", %d, %d} ...", apSsid, 8601, 58601);

        if (TextUtils.equals(apSsid, this.apSsid) && socketManager.isConnected()) {
            trace("### AP socket connection is alive");
            onApConnectSuccess();
            return;
        }
        this.apSsid = apSsid;
        // fill ap connection config
        apPassword = MiscUtils.getStringRes(R.string.device_ap_host);
        // Clearing sshRetryCount and sshCommand makes a later disconnectAp skip ssh and only log a
        // warning.
        sshRetryCount = 0;
        sshCommand = null;
        sshResult = null;
        netstatOk = true;
        tcpPort = 8601;
        udpPort = 58601;

        // start connection steps
        currentStep = 0;
        stepRetryCount = 0;
        stepStartTime = SystemClock.elapsedRealtime();
        BaseTaskActivity.postTask(stepRunner);
    }

    @Override
    public final void disconnectAp() {
        LOGCache("Disconnecting from AP ...");
        if (sshRetryCount == 0 || TextUtils.isEmpty(sshCommand)) {
            warn("### Illegal ssh arguments, none ssh connection will be disconnected!");
        } else {
            sshController.disconnect();
        }

        // Both connect methods set a nonzero tcpPort, so 0 means neither has filled the socket
        // config and there is nothing to release.
        if (tcpPort == 0) {
            warn("### Illegal socket arguments, none socket connection will be disconnected!");
        } else {
            // release udp port
            if (udpClient.transport != null) {
                udpClient.transport.clean();
                // Setting the transport to null makes a second disconnectAp skip this cleanup.
                udpClient.transport = null;
            }
            // release tcp port
            socketManager.disconnect();
        }
    }

    @Override
    public final void switchWifi(String apSsid) {
        // From API 29 (Q) this calls releaseWifiNetwork; older versions call
        // WifiUtils.removeWifiNetwork with the SSID.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            releaseWifiNetwork();
        } else {
            WifiUtils.removeWifiNetwork(apSsid);
        }
    }

    @Override
    public final boolean isConnected(Channel channel) {
        switch (channel) {
            case socket:
                return socketManager.isConnected();
            case ssh:
                return sshController.isConnected();
        }
        return false;
    }

    @Override
    public final void sendCmd(int id, Channel channel, String command) {
        // Sends the text as the parameter of a fixed cmd command, with an 8000 ms timeout and the
        // caller's id.
        insertTask(id, channel, "cmd", command, 8000L);
    }

    @Override
    public final void sendCommand(Channel channel, String command, String param) {
        // Same timeout, but the id comes from MiscUtils.randomInt, so the caller cannot match
        // replies by an id it chose.
        insertTask(MiscUtils.randomInt(), channel, command, param, 8000L);
    }

    //-------------------------------------------------------------------------------------------------

}
