/*
 * Models the Gson-parsed reply to a BLE request: status, error code and sequence number, with
 * helpers that turn the raw ints into Status and AlfredError values.
 */
package com.elrifen.home.model;

import com.elrifen.home.business.smartlock.BleLockRetCode;
import com.google.gson.annotations.SerializedName;

public class APConfigBleResponseBean extends APConfigResponseBean {
    @SerializedName("status")
    private int status;
    @SerializedName("err")
    private int errorCode;
    @SerializedName("seq")
    private int sequence;

    {
        // Every instance starts with FAILED's ordinal, so one built from an AlfredError reports
        // failure.
        this.status = CommandResultBean.Status.FAILED.ordinal();
    }

    public APConfigBleResponseBean(AlfredError error) {
        this.errorCode = error.ordinal();
    }

    public AlfredError getError() {
        // The int is narrowed to a byte before BleLockRetCode maps it, so only its low eight bits
        // count; for example, 258 is read as 2.
        return BleLockRetCode.valueFrom((byte) errorCode).toError();
    }

    public int getErrorValue() {
        return errorCode;
    }

    public int getSequence() {
        return sequence;
    }

    public CommandResultBean.Status getStatus() {
        return CommandResultBean.Status.valueFrom(status);
    }

    public int getStatusValue() {
        return status;
    }
}
