/*
 * A country the user can pick for a phone number or a server region: its calling code, its
 * region code (ISO 3166, such as "DE") and the code of its continent.
 */
package com.elrifen.home.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Locale;
import java.util.Objects;

public class CountryData implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("code")
    public int code;
    @SerializedName("region")
    public String region;
    @SerializedName("continent")
    public String continent;

    /**
     * Marks the row the country picker shows as chosen; not part of the JSON.
     */
    private transient boolean chosen;

    public boolean isChosen() {
        return chosen;
    }

    public void setChosen(boolean chosen) {
        this.chosen = chosen;
    }

    public String printFormatCode() {
        return "+" + code;
    }

    /**
     * The country's name in the current language.
     */
    public String printFormatRegion() {
        return new Locale("", region == null ? "" : region).getDisplayCountry(Locale.getDefault());
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof CountryData)) {
            return false;
        }
        CountryData other = (CountryData) obj;
        return code == other.code && TextUtils.equals(region, other.region);
    }

    @Override
    public int hashCode() {
        return Objects.hash(code, region);
    }
}
