/*
 * The countries listed in the app's countrycode.json asset.
 */
package com.elrifen.home.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CountryDataJson {
    @SerializedName("countries")
    private List<CountryData> countries;

    public List<CountryData> getCountries() {
        return countries;
    }
}
