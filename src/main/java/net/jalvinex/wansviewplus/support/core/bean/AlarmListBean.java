package net.jalvinex.wansviewplus.support.core.bean;

import com.elrifen.library.model.AlarmBean;
import java.io.Serializable;
import java.util.List;

/**
 * A page of camera alarms.
 */
public class AlarmListBean implements Serializable {
    public List<AlarmBean> alarms;
}
