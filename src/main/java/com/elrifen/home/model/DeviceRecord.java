/*
 * An event a device (airer rack, safebox) reported, as the cloud lists it: when it happened and
 * its event code.
 */
package com.elrifen.home.model;

import com.elrifen.home.util.MiscUtils;
import com.google.gson.annotations.SerializedName;
import com.philips.home.R;

public class DeviceRecord extends Message {
    @SerializedName("time")
    private long eventTime;
    @SerializedName("event")
    private int event;

    /**
     * A day header for the day of that time.
     */
    public DeviceRecord(long eventTime) {
        this.eventTime = eventTime;
        this.head = true;
    }

    @Override
    public long getEventTime() {
        return eventTime;
    }

    public int getEvent() {
        return event;
    }

    @Override
    public int showIcon() {
        return R.drawable.sm_device_unknown;
    }

    @Override
    public String printDescription() {
        return MiscUtils.getFormattedString(R.string.device_record_event_tmpl, event);
    }
}
