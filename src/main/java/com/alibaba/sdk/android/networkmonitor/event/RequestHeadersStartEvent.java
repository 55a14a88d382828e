/*
 * Marks the start of sending request headers under the id requestHeadersStart and adds the HTTP
 * method; a null method leaves the key out.
 */
package com.alibaba.sdk.android.networkmonitor.event;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestHeadersStartEvent extends NetworkEvent {

    private String method;

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("method", method);
        return json;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public RequestHeadersStartEvent(long timestamp) {
        super("requestHeadersStart", timestamp);
    }
}
