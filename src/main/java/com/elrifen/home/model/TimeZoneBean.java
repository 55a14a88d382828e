/*
 * A time zone as the cloud lists it: its name, UTC and GMT texts, offset value and display text.
 */
package com.elrifen.home.model;

import com.google.gson.annotations.SerializedName;

public class TimeZoneBean {
    @SerializedName("tzName")
    private String name;
    @SerializedName("tzUTC")
    private String utc;
    @SerializedName("tzGMT")
    private String gmt;
    @SerializedName("tzValue")
    private int value;
    @SerializedName("tzString")
    private String string;

    public String getName() {
        return name;
    }

    public String getUTC() {
        return utc;
    }

    public String getGMT() {
        return gmt;
    }

    public int getValue() {
        return value;
    }

    public String getString() {
        return string;
    }
}
