package net.jalvinex.wansviewplus.support.core.bean;

/**
 * A device's local (memory card) recording setting.
 */
public class LocalStorBean extends BaseBean {
    public String enable;

    public String getEnable() {
        return enable;
    }
}
