/*
 * When run, this Runnable looks up its AddApActivity's current transceiver fragment and tells it
 * the given channel went down. It does nothing when there is no such fragment.
 */
package com.elrifen.home.ui.add;

public final class ChannelDisconnectedRunnable implements Runnable {
    public final AddApActivity activity;
    public final IAPTransceiverUI.Channel channel;

    public ChannelDisconnectedRunnable(AddApActivity activity, IAPTransceiverUI.Channel channel) {
        this.activity = activity;
        this.channel = channel;
    }

    @Override
    public void run() {
        ApTransceiverFragment fragment = AddApActivity.findTransceiverFragment(activity);
        if (fragment != null) {
            fragment.onChannelDisconnected(channel);
        }
    }
}
