package net.jalvinex.wansviewplus.support.event;

/**
 * Posted when the phone's Wi-Fi state changes during pairing.
 */
public class WifiChangeEvent {
    public int type;

    public WifiChangeEvent(int type) {
        this.type = type;
    }
}
