/*
 * Holds one lock credential (PIN, access card, fingerprint or face ID), identified by its type and
 * slot index and carrying an optional access schedule, for Gson and Java serialization.
 * getSchedule and setSchedule are inverses. For schedule type 3 the stored start and end are
 * shifted by the lock time zone's raw offset, while other types pass the strings through
 * unchanged. Static helpers turn a type number into a display name, icon or label, and translate
 * between lock code types and key source types. Equality and hashing use only type and index, so
 * keys with different names or schedules still compare equal.
 */
package com.elrifen.home.model;

import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.util.MiscUtils;
import com.google.gson.annotations.SerializedName;
import com.philips.home.R;

import java.io.Serializable;
import java.util.Objects;
import java.util.TimeZone;

public class ObvaRiaKey implements Serializable {

    @SerializedName("name")
    private String alias;
    @SerializedName("type")
    private int type;
    @SerializedName("index")
    private int index;
    @SerializedName("scheduleid")
    private int scheduleID;
    @SerializedName("scheduletype")
    private int scheduleType;
    @SerializedName("week")
    private int[] weekdays;
    @SerializedName("start")
    private String start;
    @SerializedName("end")
    private String end;

    private static final String TAG = "ObvaRiaKey";

    /**
     * Transient, so it is never serialized; the copy constructor always resets it to false.
     */
    private transient boolean isNew;

    private static final long serialVersionUID = -1560960234158234703L;

    /**
     * A new key starts with the default schedule from clearSchedule.
     */
    public ObvaRiaKey () {
        clearSchedule();
    }

    @Override
    public boolean equals(Object obj) {
        // Two keys are equal exactly when type and index match, which is consistent with hashCode.
        // Any other object falls through to identity, which is false here because obj is not this
        // key's class.
        if (obj instanceof ObvaRiaKey) {
            ObvaRiaKey   key = (ObvaRiaKey) obj;
            return (type == key.getType()) && (index == key.getIndex());
        } else {
            return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, index);
    }

    /**
     * The weekdays array is shared with the template, not duplicated, so an in-place edit of one
     * key's array shows up in the other.
     */
    public ObvaRiaKey (ObvaRiaKey template) {
        this.type = template.getType();
        this.index = template.getIndex();
        this.alias = template.getAlias();
        this.scheduleID = template.getScheduleID();
        this.scheduleType = template.getScheduleType();
        this.weekdays = template.getWeekdays();
        this.start = template.getStart();
        this.end = template.getEnd();
        this.isNew = false;
    }

    public static String printName(byte type, int index) {
        // The type is narrowed to a byte; index is shown only in the template-based names, not for
        // the three reserved PIN slots.
        switch (type) {
            case 0: // PIN; indexes 250, 252 and 254 are reserved slots
                return (index == 250) ? MiscUtils.getStringRes(R.string.home_lock_temporary_password_title) :
                        ((index == 252) ? MiscUtils.getStringRes(R.string.lock_record_open_door_onetimekey) :
                                ((index == 254) ? MiscUtils.getStringRes(R.string.lock_record_open_door_administratorkey) :
                                        MiscUtils.getFormattedString(R.string.lock_pin_key_tmpl, index)));
            case 3: // access card
                return MiscUtils.getFormattedString(R.string.lock_access_card_tmpl, index);
            case 7: // face ID
                return MiscUtils.getFormattedString(R.string.lock_face_id_tmpl, index);
            case 4: // fingerprint
                return MiscUtils.getFormattedString(R.string.lock_fingerprint_tmpl, index);
            default:
                // Unknown types get a blank resource string rather than null.
                return MiscUtils.getStringRes(R.string.common_blank);
        }
    }

    public String printName() {
        return printName((byte) type, index);
    }

    public static int showType(byte type) {
        // Any unrecognised type, including 0, falls back to the PIN icon.
        switch (type) {
            case 3:
                return R.drawable.icon_access_card;
            case 7:
                return R.drawable.icon_face_id;
            case 4:
                return R.drawable.icon_touch;
            default:
                return R.drawable.icon_pin;
        }
    }

    public static String printType(byte type) {
        switch (type) {
            case 0:
                return MiscUtils.getStringRes(R.string.lock_pin_key);
            case 3:
                return MiscUtils.getStringRes(R.string.lock_access_card);
            case 7:
                return MiscUtils.getStringRes(R.string.lock_face_id);
            case 4:
                return MiscUtils.getStringRes(R.string.lock_fingerprint);
            default:
                // Unknown types give an empty string, unlike printName, which uses a string
                // resource.
                return "";
        }
    }

    public String printType() {
        return printType((byte) type);
    }

    private void debug(String format) {
    }

    private void debug(String format, Object... params) {
        MiscUtils.formatWithLocale(format, params);
    }

    /**
     * Resets to the defaults: ID -1, type 1, seven zero weekday flags, and empty start and end.
     */
    public void clearSchedule() {
        this.scheduleID = -1;
        this.scheduleType = 1;
        this.weekdays = new int[]{0, 0, 0, 0, 0, 0, 0};
        this.start = "";
        this.end = "";
    }

    /**
     * A lock the manager does not know uses the device's default zone. A known lock's zone comes
     * from its ext, which must not be null.
     */
    public static TimeZone getTimeZone(String did) {
        ObvaRiaCommonDevice device = DelegatingDeviceManager.getInstance().getLock(did);
        if (device == null) {
            return TimeZone.getDefault();
        }
        else {
            return device.getExt().getTimeZone();
        }
    }

    public Schedule getSchedule(String did) {
        return getSchedule(getTimeZone(did));
    }

    /**
     * The time zone chosen here decides the type-3 conversion below.
     */
    public Schedule getSchedule(TimeZone tz) {
        Schedule schedule = new Schedule(tz);
        schedule.setId(this.scheduleID);
        // A stored schedule type of 0 is reported as type 1; the conversion check below still
        // reads the raw field.
        schedule.setType(this.scheduleType == 0 ? 1 : this.scheduleType);
        schedule.setWeekdays(Schedule.getWeekdays(this.weekdays));
        if (scheduleType == 3) {
            // getRawOffset excludes daylight saving, so the shift is the same all year.
            // Long.valueOf throws NumberFormatException on empty or non-numeric start or end
            // values, such as the ones clearSchedule leaves.
            long tzOffset = schedule.getTimeZone().getRawOffset() / 1000;
            debug("# Lock TimeZone offset seconds: %d", tzOffset);
            long localStart = Long.valueOf(this.start);
            debug("# Start time: %d (UTC time: %d)", localStart, localStart - tzOffset);
            // For example, a stored start of 1700028800 in a UTC+8 zone (offset 28800) becomes
            // 1700000000.
            schedule.setStart(String.valueOf(localStart - tzOffset));

            long localEnd = Long.valueOf(this.end);
            debug("# End time: %d (UTC time: %d)", localEnd, localEnd - tzOffset);
            schedule.setEnd(String.valueOf(localEnd - tzOffset));
        }
        else {
            schedule.setStart(this.start);
            schedule.setEnd(this.end);
        }

        return schedule;
    }

    /**
     * The schedule type is stored as given, with no 0-to-1 normalisation, and the schedule's own
     * time zone drives the shift.
     */
    public void setSchedule( Schedule schedule) {
        this.scheduleID = schedule.getId();
        this.scheduleType = schedule.getType();
        this.weekdays = Schedule.getWeekdays(schedule.getWeekdays());
        if (schedule.getType() == 3) {
            long tzOffset = schedule.getTimeZone().getRawOffset() / 1000;
            debug("# Lock TimeZone offset seconds: %d", tzOffset);
            long utcStart = Long.valueOf(schedule.getStart());
            debug("# Start time: %d (UTC time: %d)", utcStart + tzOffset, utcStart);
            // Inverse of getSchedule: a start of 1700000000 in a UTC+8 zone is stored as
            // 1700028800.
            this.start = String.valueOf(utcStart + tzOffset);

            long utcEnd = Long.valueOf(schedule.getEnd());
            debug("# End time: %d (UTC time: %d)", utcEnd + tzOffset, utcEnd);
            this.end = String.valueOf(utcEnd + tzOffset);
        }
        else {
            this.start = schedule.getStart();
            this.end = schedule.getEnd();
        }
    }

    public String getAlias() {
        // A missing JSON name reads as an empty string, never null.
        return (null == alias) ? "" : alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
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

    public int getScheduleID() {
        return scheduleID;
    }

    public void setScheduleID(int scheduleID) {
        this.scheduleID = scheduleID;
    }

    public int getScheduleType() {
        return scheduleType;
    }

    public void setScheduleType(int scheduleType) {
        this.scheduleType = scheduleType;
    }

    public int[] getWeekdays() {
        return weekdays;
    }

    public void setWeekdays(int[] weekdays) {
        this.weekdays = weekdays;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public boolean isNew() {
        return this.isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    @Override
    public String toString() {
        // Prints only the identity fields, for example "{0, 5}" for PIN slot 5.
        return new StringBuilder().append("{").append(type).append(", ").append(index).append("}").toString();
    }

    // Maps a lock code type to a key source type
    public static int getSourceType(int codeType) {
        // The value is narrowed to a byte first, so 257 behaves as 1. Unknown codes map to source
        // type 0, the PIN type.
        switch ((byte) codeType) {
            case 1:
                return 0;
            case 8:
                return 7;
            case 2:
                return 4;
            case 3:
                return 3;
            default:
                return 0;
        }
    }

    // Maps a key source type to a lock code type
    public static int getCodeType(int sourceType) {
        // The reverse of getSourceType for the four known types; any unknown source type maps to
        // code 1.
        switch ((byte) sourceType) {
            case 0:
                return 1;
            case 7:
                return 8;
            case 4:
                return 2;
            case 3:
                return 3;
            default:
                return 1;
        }
    }

    public String showSchedule(String did) {
        return getSchedule(did).getScheduleString();
    }

    public String showSchedule(TimeZone tz) {
        return getSchedule(tz).getScheduleString();
    }

    public static boolean scheduleEquals(TimeZone tz, ObvaRiaKey lockKey1, ObvaRiaKey lockKey2) {
        // Two null keys count as the same schedule, and a single null key never matches.
        if (lockKey1 == null && lockKey2 == null) {
            return true;
        }

        if (lockKey1 == null && lockKey2 != null || lockKey1 != null && lockKey2 == null) {
            return false;
        }

        // Both keys are converted in the same zone, so the result depends only on Schedule.equals
        // over the converted values.
        Schedule schedule1 = lockKey1.getSchedule(tz);
        Schedule schedule2 = lockKey2.getSchedule(tz);
        return schedule1.equals(schedule2);
    }
}
