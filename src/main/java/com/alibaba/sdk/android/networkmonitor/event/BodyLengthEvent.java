/*
 * A network event that adds a byte count, set through setLength, under the key length beside the
 * inherited id and ts; the count is 0 when never set.
 */
package com.alibaba.sdk.android.networkmonitor.event;

import org.json.JSONException;
import org.json.JSONObject;

public class BodyLengthEvent extends NetworkEvent {

    private long length;

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("length", length);
        return json;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public BodyLengthEvent(String eventId, long timestamp) {
        super(eventId, timestamp);
    }
}
