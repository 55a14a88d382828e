package net.jalvinex.wansviewplus.support.core.bean;

import java.io.Serializable;

/**
 * The answer to a settings update.
 */
public class UpdateBean implements Serializable {
    public String value;
}
