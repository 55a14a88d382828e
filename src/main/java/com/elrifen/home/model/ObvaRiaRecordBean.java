/*
 * Gson-parsed page of a lock's records from the cloud, with the time of the newest record the
 * cloud holds.
 */
package com.elrifen.home.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ObvaRiaRecordBean {
    @SerializedName("lasttime")
    private long lastTime;
    @SerializedName("records")
    private List<ObvaRiaRecord> records = new ArrayList<>();

    public long getLastTime() {
        return lastTime;
    }

    public List<ObvaRiaRecord> getRecords() {
        return records;
    }
}
