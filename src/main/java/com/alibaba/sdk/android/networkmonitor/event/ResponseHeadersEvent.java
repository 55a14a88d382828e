/*
 * Carries the response headers as one string plus the HTTP status, under an id chosen by the
 * caller.
 */
package com.alibaba.sdk.android.networkmonitor.event;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseHeadersEvent extends NetworkEvent {

    private String headers;
    private int httpCode;

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();

        if (headers != null) {
            json.put("headers", headers);
            // length is the byte count of the headers in the platform default charset, so
            // non-ASCII characters can count as several bytes; for example, "A: b" gives 4.
            json.put("length", headers.getBytes().length);
        }

        // A status of 0, the default when unset, is not written.
        if (httpCode > 0) {
            json.put("httpCode", httpCode);
        }

        return json;
    }

    public void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }

    public void setHeaders(String headers) {
        this.headers = headers;
    }

    public ResponseHeadersEvent(String eventId, long timestamp) {
        super(eventId, timestamp);
    }
}
