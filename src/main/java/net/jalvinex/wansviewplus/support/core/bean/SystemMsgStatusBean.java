package net.jalvinex.wansviewplus.support.core.bean;

import java.io.Serializable;

/**
 * Whether there are unread system messages.
 */
public class SystemMsgStatusBean implements Serializable {
}
