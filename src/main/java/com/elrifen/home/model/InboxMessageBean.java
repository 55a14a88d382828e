/*
 * Gson-parsed page of inbox messages, with the time to continue paging from.
 */
package com.elrifen.home.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class InboxMessageBean {
    @SerializedName("messages")
    private List<InboxMessage> messages = new ArrayList<>();
    @SerializedName("tailTime")
    private String tailTime;

    public List<InboxMessage> getMessages() {
        return messages;
    }

    public String getTailTime() {
        return tailTime;
    }
}
