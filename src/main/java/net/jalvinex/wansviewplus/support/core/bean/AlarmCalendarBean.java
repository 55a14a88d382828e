package net.jalvinex.wansviewplus.support.core.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The days (yyyyMMdd) that hold alarms or recordings.
 */
public class AlarmCalendarBean implements Serializable {
    public List<String> cdates;
}
