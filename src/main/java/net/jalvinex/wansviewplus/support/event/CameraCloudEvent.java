package net.jalvinex.wansviewplus.support.event;

/**
 * Tells the home screen whether to show the cloud entry (some device supports cloud storage).
 */
public class CameraCloudEvent {
    private final boolean show;

    public CameraCloudEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
