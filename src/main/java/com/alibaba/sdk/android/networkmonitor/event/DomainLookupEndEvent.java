/*
 * Reports the end of a DNS lookup under the id domainLookupEnd, with the queried domain and the
 * addresses it resolved to.
 */
package com.alibaba.sdk.android.networkmonitor.event;

import java.net.InetAddress;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DomainLookupEndEvent extends NetworkEvent {

    private String domain;
    private List<InetAddress> dnsAddresses;

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();

        json.put("domain", domain);
        // A null or empty list leaves out dnsIPs entirely instead of writing an empty array.
        if (dnsAddresses != null && !dnsAddresses.isEmpty()) {
            JSONArray dnsIps = new JSONArray();
            for (InetAddress addr : dnsAddresses) {
                // Each address becomes its textual IP in list order, so two addresses give a
                // two-element string array.
                dnsIps.put(addr.getHostAddress());
            }
            json.put("dnsIPs", dnsIps);
        }

        return json;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setDnsAddresses(List<InetAddress> dnsAddresses) {
        // The list is kept by reference and read only when toJson runs.
        this.dnsAddresses = dnsAddresses;
    }

    public DomainLookupEndEvent(long timestamp) {
        super("domainLookupEnd", timestamp);
    }
}
