/*
 * Wraps a doorbell alarm for the edit list. The constructor copies a plain alarm's fields, and two
 * flags record whether the row is selected and whether its clip is playing. The list can flip the
 * selection with the no-argument setter or set it outright.
 */
package net.jalvinex.wansviewplus.support.core.bean;

/**
 * A doorbell alarm in the edit list, with its selection and playing state.
 */
public class AlarmEditBellBean extends AlarmBellBean {

    private boolean selected;
    private boolean playing;

    /**
     * Copies the alarm's identity, clip and time fields from bean. Both selected and playing start
     * false, so a new edit row is unselected and idle.
     */
    public AlarmEditBellBean(AlarmBellBean bean) {
        did = bean.did;
        cts = bean.cts;
        groupId = bean.groupId;
        type = bean.type;
        segments = bean.segments;
        intraPicture = bean.intraPicture;
        m3u8Url = bean.m3u8Url;
        createLocalDate = bean.createLocalDate;
        createLocalTime = bean.createLocalTime;
        tsStart = bean.tsStart;
        tsEnd = bean.tsEnd;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** Toggles the selection. */
    public void setSelected() {
        selected = !selected;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
