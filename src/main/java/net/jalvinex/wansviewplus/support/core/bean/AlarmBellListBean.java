package net.jalvinex.wansviewplus.support.core.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of doorbell or battery camera alarms.
 */
public class AlarmBellListBean implements Serializable {
    public List<AlarmBellBean> alarms;
}
