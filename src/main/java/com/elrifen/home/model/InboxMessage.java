/*
 * An event message a device or the account received: the device it is about, its time of day
 * and creation time in seconds, the local date text, and its text.
 */
package com.elrifen.home.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.philips.home.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class InboxMessage extends Message {
    @SerializedName("deviceId")
    private String deviceID;
    @SerializedName("ctime")
    private String ctime;
    @SerializedName("createTime")
    private long createTime;
    @SerializedName("localtime")
    private String localtime;
    @SerializedName("content")
    private String content;

    /**
     * A day header carrying the source message's times.
     */
    public InboxMessage(String deviceID, String ctime, long createTime, String localtime) {
        this.deviceID = deviceID;
        this.ctime = ctime;
        this.createTime = createTime;
        this.localtime = localtime;
        this.head = true;
    }

    /**
     * Today's date, "yyyy-MM-dd", in the named time zone.
     */
    public static String printCurrentData(String timeZone) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone(timeZone));
        return format.format(new Date());
    }

    public String getDeviceID() {
        return deviceID;
    }

    public String getCtime() {
        return ctime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getLocaltime() {
        return localtime;
    }

    @Override
    public long getEventTime() {
        return createTime;
    }

    @Override
    public int showIcon() {
        return R.drawable.sm_device_unknown;
    }

    @Override
    public String printDescription() {
        return TextUtils.isEmpty(content) ? "" : content;
    }
}
