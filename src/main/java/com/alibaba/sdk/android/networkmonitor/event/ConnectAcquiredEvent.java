/*
 * A connection event fixed to the id connectAcquired that adds the request url and ip. Both are
 * put even when null, and JSONObject.put with a null value removes the key, so unset fields are
 * simply absent.
 */
package com.alibaba.sdk.android.networkmonitor.event;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnectAcquiredEvent extends ConnectionEvent {

    private String url;
    private String ip;

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("url", url);
        json.put("ip", ip);
        return json;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public ConnectAcquiredEvent(long timestamp) {
        super("connectAcquired", timestamp);
    }
}
