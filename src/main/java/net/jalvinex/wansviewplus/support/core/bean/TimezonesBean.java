package net.jalvinex.wansviewplus.support.core.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The time zones a device can be set to.
 */
public class TimezonesBean implements Serializable {
    public List<TimezoneInfo> timeZones;

    public static class TimezoneInfo implements Serializable {
        public String tzValue;
    }
}
