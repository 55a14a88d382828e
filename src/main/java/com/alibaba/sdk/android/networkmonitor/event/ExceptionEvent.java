/*
 * Records an error met during a request under the id encounterException, adding its message.
 */
package com.alibaba.sdk.android.networkmonitor.event;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ExceptionEvent extends NetworkEvent {

    private String message;

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();

        // Null or empty messages are dropped, so msg appears only when it has text.
        if (!TextUtils.isEmpty(message)) {
            json.put("msg", message);
        }

        return json;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ExceptionEvent(long timestamp) {
        super("encounterException", timestamp);
    }
}
