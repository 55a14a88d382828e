/*
 * The cloud's time zone data: its version, the time zones and the districts to pick them by.
 */
package com.elrifen.home.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TimeZoneInfo {
    @SerializedName("version")
    private String version;
    @SerializedName("timezones")
    private List<TimeZoneBean> timeZoneBeans = new ArrayList<>();
    @SerializedName("districts")
    private List<TimeZoneDistrict> timeZoneDistricts = new ArrayList<>();

    public String getVersion() {
        return version == null ? "" : version;
    }

    public List<TimeZoneBean> getTimeZoneBeans() {
        return timeZoneBeans;
    }

    public List<TimeZoneDistrict> getTimeZoneDistricts() {
        return timeZoneDistricts;
    }
}
