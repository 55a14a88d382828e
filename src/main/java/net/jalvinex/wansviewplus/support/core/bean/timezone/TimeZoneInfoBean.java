package net.jalvinex.wansviewplus.support.core.bean.timezone;

import java.io.Serializable;

/**
 * A time zone to choose from: the district shown, its zone name and UTC offset.
 */
public class TimeZoneInfoBean implements Serializable {
    public String districtName;
    public String tzName;
    public String tzValue;
    public String tzUtc;

    private transient boolean selected;

    public String getDistrictName() {
        return districtName;
    }

    public String getTzUtc() {
        return tzUtc;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
