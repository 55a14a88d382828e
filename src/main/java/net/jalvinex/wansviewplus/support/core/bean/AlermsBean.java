package net.jalvinex.wansviewplus.support.core.bean;

import com.elrifen.library.model.AlarmBean;
import java.io.Serializable;
import java.util.List;

/**
 * Alarms answered by the alarm portal.
 */
public class AlermsBean implements Serializable {
    public List<AlarmBean> alarms;
}
