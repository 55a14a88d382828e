package net.jalvinex.wansviewplus.support.core.bean;

import java.io.Serializable;

/**
 * The token the cloud hands out before a device is paired.
 */
public class PreBindBean implements Serializable {
    public String token;
}
