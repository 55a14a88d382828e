/*
 * Base for events tied to a connection: it adds an integer connection value, written under
 * connection and 0 when unset, on top of id and ts.
 */
package com.alibaba.sdk.android.networkmonitor.event;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnectionEvent extends NetworkEvent {

    /**
     * Protected, so subclasses can set it directly as well as through setConnection.
     */
    protected int connection;

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();

        json.put("connection", connection);

        return json;
    }

    public void setConnection(int connection) {
        this.connection = connection;
    }

    public ConnectionEvent(String eventId, long timestamp) {
        super(eventId, timestamp);
    }
}
