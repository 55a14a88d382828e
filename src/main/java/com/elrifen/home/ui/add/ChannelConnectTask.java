/*
 * When run, this Runnable looks up its AddApActivity's current transceiver fragment and tells it
 * the given channel is ready. It does nothing when there is no such fragment.
 */
package com.elrifen.home.ui.add;

public final class ChannelConnectTask implements Runnable {
    public final AddApActivity activity;
    public final IAPTransceiverUI.Channel channel;

    public ChannelConnectTask(AddApActivity activity, IAPTransceiverUI.Channel channel) {
        this.activity = activity;
        this.channel = channel;
    }

    @Override
    public void run() {
        ApTransceiverFragment fragment = AddApActivity.findTransceiverFragment(activity);
        if (fragment != null) {
            fragment.onChannelReady(channel);
        }
    }
}
