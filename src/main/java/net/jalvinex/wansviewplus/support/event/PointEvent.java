package net.jalvinex.wansviewplus.support.event;

/**
 * Shows or hides the cloud tab's red point.
 */
public class PointEvent {
    public boolean show;

    public PointEvent(boolean show) {
        this.show = show;
    }
}
