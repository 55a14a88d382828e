/*
 * Errors of lock, gateway and device requests over Bluetooth, sockets and the cloud, each tied to
 * a localized description.
 */
package com.elrifen.home.model;

import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

/**
 * Each constant holds a string resource ID, not text. The description is looked up on every
 * toDescription call rather than when the enum is loaded.
 */
public enum AlfredError {
    NONE_ERROR(R.string.alfred_error_none),
    INTERNAL_ERROR(R.string.alfred_error_internal),
    REQUEST_FAILED(R.string.alfred_error_request_failed),
    REQUEST_TIMEOUT(R.string.alfred_error_request_timeout),
    REQUEST_BUSYING(R.string.alfred_error_request_busy),
    REQUEST_ILLEGAL_PARAMETER(R.string.alfred_error_illegal_parameter),
    REQUEST_ILLEGAL_FORMAT(R.string.alfred_error_illegal_request),
    REQUSET_NOT_SUPPORTED(R.string.alfred_error_not_supported),
    REQUEST_BLOCK_SAFE_MODE(R.string.alfred_error_safe_mode),
    REQUEST_BLOCK_INSIDE_LOCK(R.string.alfred_error_inside_lock),
    RESPONSE_ILLEGAL_FORMAT(R.string.alfred_error_illegal_response),
    CONNECTION_CREATE_FAILED(R.string.alfred_error_connect_failed),
    CONNECTION_DISCONNECTED(R.string.alfred_error_disconnected),
    CONNECTION_BUSYING(R.string.alfred_error_connection_busy),
    CONNECTION_ON_UPDATE(R.string.alfred_error_on_update),
    CONNECTION_OCCUPIED(R.string.alfred_error_occupied),
    BLE_REQUEST_FAILURE(R.string.alfred_error_ble_failed),
    BLE_REQUEST_TIMEOUT(R.string.alfred_error_ble_timeout),
    BLE_REQUEST_NOT_FOUND(R.string.alfred_error_ble_not_found),;
    /**
     * This is the string resource ID passed in by each constant.
     */
    private final int description;

    AlfredError(int description) {
        this.description = description;
    }

    /**
     * This resolves the resource ID through MiscUtils.getStringRes on each call, so repeated calls
     * repeat the lookup.
     */
    public String toDescription() {
        return MiscUtils.getStringRes(description);
    }
}
