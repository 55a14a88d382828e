/*
 * Records the end of a connection under the id connectEnd, adding the remote IP and the protocol
 * name.
 */
package com.alibaba.sdk.android.networkmonitor.event;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnectEndEvent extends NetworkEvent {

    private InetSocketAddress address;
    private String protocolName;

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        // The IP is written only when both the socket address and its InetAddress exist, so an
        // unresolved address yields no ip key.
        if (address != null) {
            InetAddress ia = address.getAddress();
            if (ia != null) {
                json.put("ip", ia.getHostAddress());
            }
        }
        // A null protocol name leaves the key out, because put with null removes it.
        json.put("networkProtocolName", protocolName);
        return json;
    }

    public void setProtocolName(String protocolName) {
        this.protocolName = protocolName;
    }

    public void setAddress(InetSocketAddress address) {
        this.address = address;
    }

    public ConnectEndEvent(long timestamp) {
        super("connectEnd", timestamp);
    }
}
