package net.jalvinex.wansviewplus.support.event;

/**
 * Posted when the unread alarm state changes.
 */
public class AlarmUnreadEvent {
    public boolean unread;

    public AlarmUnreadEvent(boolean unread) {
        this.unread = unread;
    }
}
