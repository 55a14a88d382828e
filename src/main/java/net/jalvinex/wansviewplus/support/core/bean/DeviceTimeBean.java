package net.jalvinex.wansviewplus.support.core.bean;

import java.io.Serializable;

/**
 * A device's time zone: its name (such as Europe/Paris) and UTC offset value.
 */
public class DeviceTimeBean implements Serializable {
    public String tzName;
    public String tzValue;

    public String getTzName() {
        return tzName;
    }

    public String getTzValue() {
        return tzValue;
    }
}
