/*
 * Gson-parsed page of a device's event records.
 */
package com.elrifen.home.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * When the reply has no records key, the initializer leaves an empty list instead of null.
 */
public class DeviceRecordResponse {
    @SerializedName("records")
    private List<DeviceRecord> records = new ArrayList<>();

    public List<DeviceRecord> getRecords() {
        return records;
    }
}
