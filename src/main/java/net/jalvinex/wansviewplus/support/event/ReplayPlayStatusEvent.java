package net.jalvinex.wansviewplus.support.event;

/**
 * Posted when replay playback changes state.
 */
public class ReplayPlayStatusEvent {
    public int status;

    public ReplayPlayStatusEvent(int status) {
        this.status = status;
    }
}
