/*
 * The events a lock records, by the event ID it reports over Bluetooth. Alarm events have every
 * bit of ALARM_BASE set.
 */
package com.elrifen.home.model;

public enum RecordType {
    UNKNOWN(0x00),
    LOCK_OBLIQUE(0x01),
    UNLOCK_OBLIQUE(0x02),
    INSIDE_LOCK_ON(0x03),
    INSIDE_LOCK_OFF(0x04),
    AWAY_MODE_ON(0x05),
    AWAY_MODE_OFF(0x06),
    SAFE_MODE_ON(0x07),
    SAFE_MODE_OFF(0x08),
    ADD_CODES(0x09),
    DELETE_CODES(0x0A),
    ENTER_MASTER_MODE(0x0B),
    EXIT_MASTER_MODE(0x0C),
    ALARM_BASE(0x80),;
    private final int eventID;

    RecordType(int eventID) {
        this.eventID = eventID;
    }

    /**
     * Any other ID gives UNKNOWN; alarm IDs other than ALARM_BASE itself are UNKNOWN too.
     */
    public static RecordType valueFrom(int eventID) {
        for (RecordType e : values()) {
            if (e.eventID == eventID) {
                return e;
            }
        }
        return UNKNOWN;
    }

    public int toEventID() {
        return eventID;
    }
}
