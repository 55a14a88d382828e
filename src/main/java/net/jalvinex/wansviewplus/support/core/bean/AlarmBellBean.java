package net.jalvinex.wansviewplus.support.core.bean;

import java.io.Serializable;

/**
 * One alarm of a doorbell or battery camera: its picture, its recorded clip and when it happened.
 */
public class AlarmBellBean implements Serializable {
    public String did;
    public String cts;
    public String groupId;
    public String type;
    public String segments;
    public String intraPicture;
    public String m3u8Url;
    public String createLocalDate;
    public String createLocalTime;
    public long tsStart;
    public long tsEnd;
}
