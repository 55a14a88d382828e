/*
 * One record of a lock: the event it reports, when, the key (type and index) that caused it, an
 * optional second key, the user's name and, for alarms reported as a bit field, the alarm code.
 * From Bluetooth a record is 9 bytes: event ID, key index, key type, the time as 4 big-endian
 * bytes of epoch seconds, then the second key's type and index.
 */
package com.elrifen.home.model;

import com.elrifen.home.util.MiscUtils;
import com.google.gson.annotations.SerializedName;
import com.philips.home.R;

import java.util.Objects;

/**
 * Overrides Message's equality with its own key fields, so a record from the lock and the cloud's
 * copy of it count as one entry in a record set.
 */
public class ObvaRiaRecord extends Message {
    @SerializedName("lockevent")
    private int eventID;
    @SerializedName("time")
    private long eventTime;
    @SerializedName("name")
    private String name;
    @SerializedName("type")
    private int type;
    @SerializedName("index")
    private int index;
    @SerializedName("type1")
    private int type2;
    @SerializedName("index1")
    private int index2;
    /**
     * Not read from JSON nor from the lock's bytes; only setAlarmCode sets it, and a non-zero
     * value makes printDescription treat the record as an alarm.
     */
    private transient int alarmCode;

    /**
     * Gson builds records through this constructor and then sets the fields from JSON.
     */
    public ObvaRiaRecord() {
    }

    /**
     * A day header for the day of that time.
     */
    public ObvaRiaRecord(long eventTime) {
        this.eventTime = eventTime;
        // A header's event, type and index stay 0, so equals matches any two headers with the same
        // time.
        this.head = true;
    }

    /**
     * Needs at least 9 bytes; a shorter array throws ArrayIndexOutOfBoundsException. Each byte is
     * masked with 0xff, so 0xC8 gives 200 rather than -56.
     */
    public ObvaRiaRecord(byte[] bytes) {
        this.eventID = bytes[0] & 0xff;
        this.index = bytes[1] & 0xff;
        this.type = bytes[2] & 0xff;
        // Masking with the long 0xffL keeps a high byte from sign-extending: bytes 65 00 00 01
        // give 0x65000001 = 1694498817, and a first byte of 0x80 gives 2147483648 instead of a
        // negative time.
        this.eventTime = ((bytes[3] & 0xffL) << 24) | ((bytes[4] & 0xffL) << 16) | ((bytes[5] & 0xffL) << 8) | (bytes[6] & 0xffL);
        this.type2 = bytes[7] & 0xff;
        this.index2 = bytes[8] & 0xff;
    }

    public RecordType getRecordType() {
        // IDs not in the enum, alarm IDs such as 0x81 among them, give UNKNOWN.
        return RecordType.valueFrom(eventID);
    }

    public int getEventID() {
        return eventID;
    }

    public void setEventID(int eventID) {
        this.eventID = eventID;
    }

    @Override
    public long getEventTime() {
        return eventTime;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getType2() {
        return type2;
    }

    public int getIndex2() {
        return index2;
    }

    public int getAlarmCode() {
        return alarmCode;
    }

    public void setAlarmCode(int alarmCode) {
        this.alarmCode = alarmCode;
    }

    /**
     * A record is the same event when its event, time and key are; its name may differ between
     * the lock's copy and the cloud's.
     */
    @Override
    public boolean equals(Object obj) {
        // A null or any other class gives false; instanceof also lets a subclass instance equal a
        // record. The second key and alarmCode are ignored like the name.
        if (!(obj instanceof ObvaRiaRecord)) {
            return false;
        }
        ObvaRiaRecord other = (ObvaRiaRecord) obj;
        return head == other.head && eventID == other.eventID && eventTime == other.eventTime
                && type == other.type && index == other.index;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, which a LinkedHashSet-based MessageSet needs
        // to drop duplicates.
        return Objects.hash(head, eventID, eventTime, type, index);
    }

    @Override
    public int showIcon() {
        // Only unlock records show the icon of the key type used; every other event shows the lock
        // drawable.
        return getRecordType() == RecordType.UNLOCK_OBLIQUE ? ObvaRiaKey.showType((byte) type) : R.drawable.sm_device_lock;
    }

    @Override
    public String printDescription() {
        // An ID is an alarm when all ALARM_BASE bits are set: 0x85 & 0x80 is 0x80, so it prints
        // the alarm template with 133, while 0x05 falls through to the switch. A non-zero
        // alarmCode is printed in place of the ID.
        if ((eventID & RecordType.ALARM_BASE.toEventID()) == RecordType.ALARM_BASE.toEventID() || alarmCode != 0) {
            return MiscUtils.getFormattedString(R.string.lock_record_alarm_tmpl, alarmCode != 0 ? alarmCode : eventID);
        }
        switch (getRecordType()) {
            case UNLOCK_OBLIQUE: {
                // A null or empty user name falls back to a name built from the key type and
                // index.
                String key = (name == null || name.isEmpty()) ? ObvaRiaKey.printName((byte) type, index) : name;
                return MiscUtils.getFormattedString(R.string.lock_record_unlock_tmpl, key);
            }
            case LOCK_OBLIQUE:
                return MiscUtils.getStringRes(R.string.lock_record_lock);
            case INSIDE_LOCK_ON:
                return MiscUtils.getStringRes(R.string.lock_record_inside_lock_on);
            case INSIDE_LOCK_OFF:
                return MiscUtils.getStringRes(R.string.lock_record_inside_lock_off);
            case AWAY_MODE_ON:
                return MiscUtils.getStringRes(R.string.lock_record_away_mode_on);
            case AWAY_MODE_OFF:
                return MiscUtils.getStringRes(R.string.lock_record_away_mode_off);
            case SAFE_MODE_ON:
                return MiscUtils.getStringRes(R.string.lock_record_safe_mode_on);
            case SAFE_MODE_OFF:
                return MiscUtils.getStringRes(R.string.lock_record_safe_mode_off);
            case ADD_CODES:
                // The added key is always named from its type and index; the user name is not used
                // here.
                return MiscUtils.getFormattedString(R.string.lock_record_key_added_tmpl, ObvaRiaKey.printName((byte) type, index));
            case DELETE_CODES:
                return MiscUtils.getStringRes(R.string.lock_record_keys_deleted);
            case ENTER_MASTER_MODE:
                return MiscUtils.getStringRes(R.string.lock_record_master_mode_on);
            case EXIT_MASTER_MODE:
                return MiscUtils.getStringRes(R.string.lock_record_master_mode_off);
            default:
                // UNKNOWN, including ID 0, prints the raw event ID.
                return MiscUtils.getFormattedString(R.string.lock_record_event_tmpl, eventID);
        }
    }
}
