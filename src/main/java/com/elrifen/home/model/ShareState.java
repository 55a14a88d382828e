/*
 * Where a device share stands: sent and waiting for the receiver, received, expired or deleted;
 * the cloud sends the numeric value.
 */
package com.elrifen.home.model;

public enum ShareState {
    WAITING(0),
    RECEIVED(1),
    EXPIRED(2),
    DELETED(3),;
    private final int value;

    ShareState(int value) {
        this.value = value;
    }

    /**
     * Any unknown value counts as DELETED.
     */
    public static ShareState valueFrom(int value) {
        for (ShareState e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return DELETED;
    }

    public int toValue() {
        return value;
    }
}
