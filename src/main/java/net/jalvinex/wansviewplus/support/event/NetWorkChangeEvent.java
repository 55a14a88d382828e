package net.jalvinex.wansviewplus.support.event;

import android.net.NetworkInfo;

/**
 * Posted when the phone's network connection changes.
 */
public class NetWorkChangeEvent {
    public NetworkInfo.State state;

    public NetWorkChangeEvent(NetworkInfo.State state) {
        this.state = state;
    }
}
