package net.jalvinex.wansviewplus.support.core.bean;

import com.elrifen.library.model.AlarmBean;

/**
 * A camera alarm in the edit list, with its selection and playing state.
 */
public class AlarmEditBean extends AlarmBean {
    private boolean selected;
    private boolean playing;

    public AlarmEditBean(AlarmBean bean) {
        did = bean.did;
        cts = bean.cts;
        cdate = bean.cdate;
        ctime = bean.ctime;
        avs = bean.avs;
        images = bean.images;
        face = bean.face;
        human = bean.human;
        triggerSource = bean.triggerSource;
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
