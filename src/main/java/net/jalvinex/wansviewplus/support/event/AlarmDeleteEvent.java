package net.jalvinex.wansviewplus.support.event;

/**
 * Posted when an alarm is deleted; cts identifies the alarm.
 */
public class AlarmDeleteEvent {
    public String cts;

    public AlarmDeleteEvent(String cts) {
        this.cts = cts;
    }
}
