/*
 * A video lock's battery level as reported by the cloud; the reported number is the ordinal.
 */
package com.elrifen.home.model;

public enum BatteryLevel {
    UNAVAILABLE,
    MODULE_UNAVAILABLE,
    ENERGY_SAVING,
    NORMAL,;

    /**
     * Any number outside the declaration order gives UNAVAILABLE.
     */
    public static BatteryLevel valueFrom(int level) {
        for (BatteryLevel e : values()) {
            if (e.ordinal() == level) {
                return e;
            }
        }
        return UNAVAILABLE;
    }
}
