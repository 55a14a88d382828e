/*
 * Whether a scanned device is bound to an account: not yet known, free (IDEL), bound to this
 * user or bound to another user; the cloud sends the ordinal.
 */
package com.elrifen.home.model;

public enum BindStatus {
    UNKNOWN,
    IDEL,
    BOUND_BY_MYSELF,
    BOUND_BY_OTHERS,;

    public static BindStatus valueFrom(int value) {
        for (BindStatus e : values()) {
            if (e.ordinal() == value) {
                return e;
            }
        }
        return UNKNOWN;
    }
}
