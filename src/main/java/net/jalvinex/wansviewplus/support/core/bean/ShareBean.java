package net.jalvinex.wansviewplus.support.core.bean;

import java.io.Serializable;

/**
 * A link to share with another user.
 */
public class ShareBean implements Serializable {
    public String shareurl;
}
