/*
 * A district users pick a time zone by: the time zone's name, its UTC text and the district's
 * name in each supported language.
 */
package com.elrifen.home.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson reads each language's name from its two-letter key, and a name missing from the JSON stays
 * null; TimeZoneJson reuses these keys unchanged for the asset.
 */
public class TimeZoneDistrict {
    @SerializedName("tzName")
    private String name;
    /**
     * The key here is "tzUtc", not the "tzUTC" of TimeZoneBean; its text is what TimeZoneItem
     * parses for whole hours.
     */
    @SerializedName("tzUtc")
    private String utc;
    @SerializedName("en")
    private String english;
    @SerializedName("zh")
    private String chinese;
    /**
     * Japanese is read from "jp", while the locale's language code is "ja", which
     * TimeZoneItem.showName maps to this field.
     */
    @SerializedName("jp")
    private String japanese;
    @SerializedName("de")
    private String deutsch;
    @SerializedName("fr")
    private String french;
    @SerializedName("it")
    private String italian;
    @SerializedName("es")
    private String spanish;
    @SerializedName("pt")
    private String portuguese;
    @SerializedName("ko")
    private String korean;

    /**
     * Getters hand back the parsed values as they are, null included.
     */
    public String getName() {
        return name;
    }

    public String getUTC() {
        return utc;
    }

    public String getEnglish() {
        return english;
    }

    public String getChinese() {
        return chinese;
    }

    public String getJapanese() {
        return japanese;
    }

    public String getDeutsch() {
        return deutsch;
    }

    public String getFrench() {
        return french;
    }

    public String getItalian() {
        return italian;
    }

    public String getSpanish() {
        return spanish;
    }

    public String getPortuguese() {
        return portuguese;
    }

    public String getKorean() {
        return korean;
    }
}
