/*
 * Wraps a single message under the key "message", reusing SystemMsgBean's shape.
 */
package net.jalvinex.wansviewplus.support.core.bean;

import java.io.Serializable;

/**
 * One system message.
 */
public class SystemMsgSingleBean implements Serializable {
    public SystemMsgBean message;
}
