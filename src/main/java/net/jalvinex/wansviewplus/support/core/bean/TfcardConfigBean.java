package net.jalvinex.wansviewplus.support.core.bean;

import java.io.Serializable;

/**
 * A device's memory card: status (1 none, 2 normal, 3 needs formatting, 5 formatting) and space.
 */
public class TfcardConfigBean implements Serializable {
    public int status;
    public long capacityBytes;
    public long freespaceBytes;
}
