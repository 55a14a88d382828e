/*
 * A row of the time zone picker: the time zone's name, its UTC text, the district's names in the
 * supported languages, its offset value and whether it is the chosen one.
 */
package com.elrifen.home.model;

import android.text.TextUtils;

import com.elrifen.library.model.TimeZoneDistrictDB;

import java.util.Locale;

/**
 * Built either from a stored district row or from the asset's district. Only the asset constructor
 * derives tzValue; chosen starts false and is flipped through setChosen.
 */
public class TimeZoneItem {
    private final String name;
    private final String utc;
    private final String english;
    private final String chinese;
    private final String japanese;
    private final String deutsch;
    private final String french;
    private final String italian;
    private final String spanish;
    private final String portuguese;
    private final String korean;
    private int tzValue;
    private boolean chosen;

    /**
     * tzValue stays 0 here until a caller sets it through setTzValue.
     */
    public TimeZoneItem(TimeZoneDistrictDB district) {
        this.name = district.getTzName();
        this.utc = district.getTzUtc();
        this.english = district.getEn();
        this.chinese = district.getZh();
        this.japanese = district.getJp();
        this.deutsch = district.getDe();
        this.french = district.getFr();
        this.italian = district.getIt();
        this.spanish = district.getEs();
        this.portuguese = district.getPt();
        this.korean = district.getKo();
    }

    /**
     * utc must be non-null and hold a ':' after index 3, or substring or parseInt throws;
     * "UTC-05:30" gives "-05", which is -5, and the minutes are dropped.
     */
    public TimeZoneItem(TimeZoneJson district) {
        this.name = district.getName();
        this.utc = district.getUTC();
        this.english = district.getEnglish();
        this.chinese = district.getChinese();
        this.japanese = district.getJapanese();
        this.deutsch = district.getDeutsch();
        this.french = district.getFrench();
        this.italian = district.getItalian();
        this.spanish = district.getSpanish();
        this.portuguese = district.getPortuguese();
        this.korean = district.getKorean();
        // the whole hours of its UTC text ("UTC+09:00" is 9), as the cloud's zone list gives tzValue
        this.tzValue = Integer.parseInt(utc.substring(3, utc.indexOf(':')));
    }

    public String getName() {
        return name;
    }

    public String getEnglish() {
        return english;
    }

    public int getTzValue() {
        return tzValue;
    }

    public void setTzValue(int tzValue) {
        this.tzValue = tzValue;
    }

    public boolean isChosen() {
        return chosen;
    }

    public void setChosen(boolean chosen) {
        this.chosen = chosen;
    }

    /**
     * The district's name in the current language, English when it has none.
     */
    public String showName() {
        String localized;
        // The default locale's language code picks the field; any language not listed, English
        // included, uses the English name.
        switch (Locale.getDefault().getLanguage()) {
            case "zh":
                localized = chinese;
                break;
            case "ja":
                localized = japanese;
                break;
            case "de":
                localized = deutsch;
                break;
            case "fr":
                localized = french;
                break;
            case "it":
                localized = italian;
                break;
            case "es":
                localized = spanish;
                break;
            case "pt":
                localized = portuguese;
                break;
            case "ko":
                localized = korean;
                break;
            default:
                localized = english;
                break;
        }
        // A null or empty localized name falls back to English, which is returned as it is even
        // when it is empty too.
        return TextUtils.isEmpty(localized) ? english : localized;
    }

    public String showArea() {
        // Returns the raw UTC text, such as "UTC+09:00", for the picker's area line.
        return utc;
    }
}
