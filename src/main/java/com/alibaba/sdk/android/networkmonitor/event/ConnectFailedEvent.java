/*
 * Describes a failed connection under the id connectFailed, with the ip, the protocol name and the
 * throwable behind the failure.
 */
package com.alibaba.sdk.android.networkmonitor.event;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnectFailedEvent extends NetworkEvent {

    private String protocolName;
    private String ip;
    private Throwable error;

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        // A null or empty ip is skipped instead of being written as an empty string.
        if (!TextUtils.isEmpty(ip)) {
            json.put("ip", ip);
        }
        json.put("networkProtocolName", protocolName);
        if (error != null) {
            // Only the throwable's message is written, not its type or stack; a null message
            // leaves msg out.
            json.put("msg", error.getMessage());
        }
        return json;
    }

    public void setProtocolName(String protocolName) {
        this.protocolName = protocolName;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setError(Throwable error) {
        this.error = error;
    }

    public ConnectFailedEvent(long timestamp) {
        super("connectFailed", timestamp);
    }
}
