/*
 * Base for the network-monitor events: it holds an event id and timestamp and writes them as id
 * and ts, and subclasses extend toJson by adding keys to the object it returns.
 */
package com.alibaba.sdk.android.networkmonitor.event;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkEvent {

    private String eventId;
    private long timestamp;

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", eventId);
        json.put("ts", timestamp);
        return json;
    }

    public boolean isValid() {
        // An event whose id is null or empty counts as invalid.
        return !TextUtils.isEmpty(eventId);
    }

    public NetworkEvent(String eventId, long timestamp) {
        this.eventId = eventId;
        this.timestamp = timestamp;
    }
}
