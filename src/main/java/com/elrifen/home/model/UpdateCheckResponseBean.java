/*
 * Gson-parsed reply of a firmware query: one result per queried device or module.
 */
package com.elrifen.home.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UpdateCheckResponseBean {
    @SerializedName("results")
    private List<UpdateCheckResultBean> results = new ArrayList<>();

    public List<UpdateCheckResultBean> getResults() {
        return results;
    }
}
