/*
 * Marks the start of a connection under the id connectStart, with the target socket address and
 * the proxy in use.
 */
package com.alibaba.sdk.android.networkmonitor.event;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnectStartEvent extends NetworkEvent {

    private InetSocketAddress address;
    private Proxy proxy;

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        if (address != null) {
            InetAddress ia = address.getAddress();
            // An unresolved address has no InetAddress, so no ip key is written for it.
            if (ia != null) {
                json.put("ip", ia.getHostAddress());
            }
        }
        if (proxy != null) {
            // The proxy is stored in its toString form; for example, a direct proxy gives DIRECT.
            json.put("proxy", proxy.toString());
        }
        return json;
    }

    public void setAddress(InetSocketAddress address) {
        this.address = address;
    }

    public void setProxy(Proxy proxy) {
        this.proxy = proxy;
    }

    public ConnectStartEvent(long timestamp) {
        super("connectStart", timestamp);
    }
}
