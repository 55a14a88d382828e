/*
 * Gson-parsed result of a lock command relayed by the cloud: its status and error code.
 */
package com.elrifen.home.model;

import com.elrifen.home.business.smartlock.BleLockRetCode;
import com.google.gson.annotations.SerializedName;

public class CommandResultBean {
    @SerializedName("status")
    private int status;
    @SerializedName("err")
    private int errorCode;

    /**
     * Cloud error codes of relayed commands carry the lock's own return code.
     */
    public static AlfredError convertErrorCode(int code) {
        return BleLockRetCode.valueFrom((byte) code).toError();
    }

    public AlfredError getErrorCode() {
        return convertErrorCode(errorCode);
    }

    public int getErrorCodeValue() {
        return errorCode;
    }

    public Status getStatus() {
        return Status.valueFrom(status);
    }

    /**
     * The status int is the ordinal; a missing field (0) means the command has no result yet.
     */
    public enum Status {
        UNKNOWN,
        SUCCESS,
        FAILED,;

        public static Status valueFrom(int value) {
            for (Status e : values()) {
                if (e.ordinal() == value) {
                    return e;
                }
            }
            return UNKNOWN;
        }
    }
}
