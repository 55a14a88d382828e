/*
 * Records the end of a secure connection setup under the id secureConnectionEnd, with the TLS
 * version as tlsVersion; when the version is unset, the key is left out of the JSON.
 */
package com.alibaba.sdk.android.networkmonitor.event;

import org.json.JSONException;
import org.json.JSONObject;

public class SecureConnectionEndEvent extends NetworkEvent {

    private String tlsVersion;

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();

        json.put("tlsVersion", tlsVersion);

        return json;
    }

    public void setTlsVersion(String tlsVersion) {
        this.tlsVersion = tlsVersion;
    }

    public SecureConnectionEndEvent(long timestamp) {
        super("secureConnectionEnd", timestamp);
    }
}
