package net.jalvinex.wansviewplus.support.core.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of system messages.
 */
public class SystemMsgJsonBean implements Serializable {
    public List<SystemMsgBean> messages;
}
