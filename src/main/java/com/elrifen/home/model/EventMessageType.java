/*
 * The kinds of push messages, by the "emType" value they carry: the doorbell call and motion
 * alarm use the camera push codes, every other kind its own name in lower case.
 */
package com.elrifen.home.model;

import android.text.TextUtils;

/**
 * Each constant keeps the exact string that valueFrom compares against, and the comparison is
 * case-sensitive: "warn_low_power" gives WARN_LOW_POWER, while "WARN_LOW_POWER" matches nothing.
 */
public enum EventMessageType {
    UNKNOWN(""),
    DOORBELL_CALL("6010"),
    NOTICE_ACCOUNT_LOGIN("notice_account_login"),
    NOTICE_DOOR_OPENED_ACCESSCARD("notice_door_opened_accesscard"),
    NOTICE_DOOR_OPENED_ACCESSCARD_MEM("notice_door_opened_accesscard_mem"),
    NOTICE_DOOR_OPENED_DOOR_HANDLE("notice_door_opened_door_handle"),
    NOTICE_DOOR_OPENED_FACE_ID("notice_door_opened_face_id"),
    NOTICE_DOOR_OPENED_FACE_ID_MEM("notice_door_opened_face_id_mem"),
    NOTICE_DOOR_OPENED_INSIDE_BUTTON("notice_door_opened_inside_button"),
    NOTICE_DOOR_OPENED_MANUAL("notice_door_opened_manual"),
    NOTICE_DOOR_OPENED_PINKEY("notice_door_opened_pinkey"),
    NOTICE_DOOR_OPENED_PINKEY_MEM("notice_door_opened_pinkey_mem"),
    NOTICE_DOOR_OPENED_SECURITY_MODE("notice_door_opened_security_mode"),
    NOTICE_DOOR_OPENED_SECURITY_MODE_MEM("notice_door_opened_security_mode_mem"),
    NOTICE_DOOR_OPENED_TEMPORARY_PASSWORD("notice_door_opened_temporary_password"),
    NOTICE_DOOR_OPENED_TOUCHKEY("notice_door_opened_touchkey"),
    NOTICE_DOOR_OPENED_TOUCHKEY_MEM("notice_door_opened_touchkey_mem"),
    NOTICE_GUEST_JOIN_INVITATION("notice_guest_join_invitation"),
    NOTICE_GUEST_QUIT_INVITATION("notice_guest_quit_invitation"),
    NOTICE_HOST_STOP_SHARING("notice_host_stop_sharing"),
    NOTICE_INCOMING_INVITATION("notice_incoming_invitation"),
    NOTICE_OWNER_DEL_SHAREKEY("notice_owner_del_sharekey"),
    NOTICE_SHARED_DOOR_UNLOCKED("notice_shared_door_unlocked"),
    NOTICE_SHAREKEY_ACTIVE("notice_sharekey_active"),
    NOTICE_SHAREKEY_OPEN("notice_sharekey_open"),
    NOTICE_SLAVE_SHAREKEY_DEL("notice_slave_sharekey_del"),
    WARN_BROKEN("warn_broken"),
    WARN_DEFENSE("warn_defense"),
    WARN_DURESS_KEY("warn_duress_key"),
    WARN_ENERGY_SAVE_LOWPOWER("warn_energy_save_lowpower"),
    WARN_FROZEN("warn_frozen"),
    WARN_HIJACK("warn_hijack"),
    WARN_LOW_POWER("warn_low_power"),
    WARN_MECHANICAL_MALFUNCTION("warn_mechanical_malfunction"),
    WARN_MECHANICAL_UNLOCK("warn_mechanical_unlock"),
    WARN_MOTION_ALARM("5010"),
    WARN_VIBRATION("warn_vibration");
    /**
     * Every constant except UNKNOWN has its own distinct value, so at most one constant can match
     * a given input.
     */
    private final String emType;

    EventMessageType(String emType) {
        this.emType = emType;
    }

    /**
     * Any unknown or missing value gives UNKNOWN.
     */
    public static EventMessageType valueFrom(String emType) {
        // A linear scan over values(), returning the first match in declaration order.
        for (EventMessageType e : values()) {
            // UNKNOWN is skipped so that it is never matched by value, only returned as the
            // fallback. TextUtils.equals treats two nulls as equal, but no constant holds a null,
            // so a null input also ends at UNKNOWN. Example: "6010" gives DOORBELL_CALL, "5010"
            // gives WARN_MOTION_ALARM, and "7010" gives UNKNOWN.
            if (e != UNKNOWN && TextUtils.equals(e.emType, emType)) {
                return e;
            }
        }
        // Reached for null, empty or unlisted values, so callers never get null back.
        return UNKNOWN;
    }
}
