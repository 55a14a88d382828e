/*
 * Whether a user's association with a device is in force, by its numeric value from the cloud.
 */
package com.elrifen.home.model;

public enum DeviceAssocStatus {
    INVALID(0),
    VALID(1),;
    private final int value;

    DeviceAssocStatus(int value) {
        this.value = value;
    }

    /**
     * Any value other than VALID's gives INVALID.
     */
    public static DeviceAssocStatus valueFrom(int value) {
        for (DeviceAssocStatus e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return INVALID;
    }

    public int toValue() {
        return value;
    }
}
