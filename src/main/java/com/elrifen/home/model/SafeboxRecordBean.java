/*
 * Gson-parsed page of a safebox's event records.
 */
package com.elrifen.home.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SafeboxRecordBean {
    /**
     * Starts empty, so when the reply has no "records" key, getRecords returns an empty list
     * rather than null.
     */
    @SerializedName("records")
    private List<SafeboxRecord> records = new ArrayList<>();

    public List<SafeboxRecord> getRecords() {
        return records;
    }
}
