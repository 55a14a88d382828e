package net.jalvinex.wansviewplus.support.event;

/**
 * Sticky request to open the cloud screen on a given tab; NONE asks for no switch.
 */
public class CloudTabEvent {
    public static final int NONE = -1;

    private final int position;

    public CloudTabEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
