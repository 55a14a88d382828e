/*
 * How a user holds a device: as its host (owner) or as a guest it was shared with.
 */
package com.elrifen.home.model;

public enum DeviceAssocType {
    UNKNOWN(0),
    HOST(1),
    GUEST(2),;
    private final int value;

    DeviceAssocType(int value) {
        this.value = value;
    }

    public static DeviceAssocType valueFrom(int value) {
        for (DeviceAssocType e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return UNKNOWN;
    }

    public int toValue() {
        return value;
    }
}
