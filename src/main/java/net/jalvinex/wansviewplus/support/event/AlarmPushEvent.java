package net.jalvinex.wansviewplus.support.event;

/**
 * Posted when alarms change (a push arrives or alarms are edited).
 */
public class AlarmPushEvent {
    public int type;

    public AlarmPushEvent(int type) {
        this.type = type;
    }
}
