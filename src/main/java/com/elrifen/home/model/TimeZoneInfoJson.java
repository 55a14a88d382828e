/*
 * The app's timezone.json asset: the districts to pick a time zone by when the cloud's data is
 * not loaded yet.
 */
package com.elrifen.home.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TimeZoneInfoJson {
    @SerializedName("timezones")
    private List<TimeZoneJson> timezones;

    public List<TimeZoneJson> getTimezones() {
        return timezones;
    }
}
