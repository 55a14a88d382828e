/*
 * Marks the start of a DNS lookup under the id domainLookupStart and adds the domain name; a null
 * domain leaves the key out of the JSON.
 */
package com.alibaba.sdk.android.networkmonitor.event;

import org.json.JSONException;
import org.json.JSONObject;

public class DomainLookupStartEvent extends NetworkEvent {

    private String domain;

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("domain", domain);
        return json;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public DomainLookupStartEvent(long timestamp) {
        super("domainLookupStart", timestamp);
    }
}
