/*
 * Base fragment for AP pairing screens that passes every IAPTransceiverUI call on to its hosting
 * activity and offers empty hooks for connection and command events. onAttach stores the host as
 * transceiver and fails if the host does not implement the interface. The forwarding methods are
 * final, so subclasses override only the hooks; ChannelConnectTask, for example, calls
 * onChannelReady on the current fragment.
 */
package com.elrifen.home.ui.add;

import app.prisavio.BaseAddDeviceFragment;
import app.prisavio.CommonUtils;

import android.content.Context;

import com.elrifen.home.model.AlfredError;

/**
 * Fragment that forwards all IAPTransceiverUI calls to its hosting activity.
 */
@Deprecated
public abstract class ApTransceiverFragment extends BaseAddDeviceFragment implements IAPTransceiverUI {

    public IAPTransceiverUI transceiver;

    @Override
    public void onAttach(Context activity) {
        // Failing at attach time exposes a wrong host at once instead of at the first forwarded
        // call.
        if (!(activity instanceof IAPTransceiverUI)) {
            throw new ClassCastException(CommonUtils.appendContext(activity, new StringBuilder(), " must implement IAPTransceiverUI"));
        }

        // Nothing else in this class sets transceiver. Until this line runs it is null, and every
        // forwarding method throws NullPointerException.
        transceiver = (IAPTransceiverUI) activity;
        super.onAttach(activity);
    }

    //-----------------------------------------------------------------------------------------------------------------
    // UI callbacks, empty by default

    public void onChannelReady(Channel channel) {
    }

    public void onChannelDisconnected(Channel channel) {
    }

    /**
     * Like onChannelReady and onChannelDisconnected, these hooks do nothing unless a subclass
     * overrides them.
     */
    public void onCommandResult(int socketId, String command, String result) {
    }

    public void onCommandError(int socketId, AlfredError error, String command) {
    }

    public void onConnecting() {
    }

    public void onDisconnected() {
    }

    public void onSocketClosed() {
    }

    public void onError(AlfredError error) {
    }

    //-----------------------------------------------------------------------------------------------------------------
    // implements IAPTransceiverUI

    @Override
    public final void connectAp(String apSsid, String apPassword, boolean netstatOk) {
        transceiver.connectAp(apSsid, apPassword, netstatOk);
    }

    @Override
    public final void disconnectAp() {
        transceiver.disconnectAp();
    }

    @Override
    public final boolean isConnected(Channel channel) {
        return transceiver.isConnected(channel);
    }

    @Override
    public final void connectSocket(String apSsid) {
        transceiver.connectSocket(apSsid);
    }

    @Override
    public final void switchWifi(String apSsid) {
        transceiver.switchWifi(apSsid);
    }

    @Override
    public final void sendCmd(int id, Channel channel, String command) {
        transceiver.sendCmd(id, channel, command);
    }

    @Override
    public final void sendCommand(Channel channel, String command, String param) {
        transceiver.sendCommand(channel, command, param);
    }

    @Override
    public final void executeCommand(Channel channel, String cmd, String resp, long duration) {
        transceiver.executeCommand(channel, cmd, resp, duration);
    }

    //-------------------------------------------------------------------------------------------------


}
