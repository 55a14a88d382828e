/*
 * Return code a lock puts in byte 4 of a reply frame, and the AlfredError each one stands for.
 * Codes the table does not know count as a failed request.
 */
package com.elrifen.home.business.smartlock;

import com.elrifen.home.model.AlfredError;

public enum BleLockRetCode {
    SUCCESS((byte) 0x00, AlfredError.NONE_ERROR),
    FAILURE((byte) 0x01, AlfredError.BLE_REQUEST_FAILURE),
    TIMEOUT((byte) 0x02, AlfredError.BLE_REQUEST_TIMEOUT),
    BUSY((byte) 0x03, AlfredError.REQUEST_BUSYING),
    NOT_FOUND((byte) 0x04, AlfredError.BLE_REQUEST_NOT_FOUND),
    ILLEGAL_PARAMETER((byte) 0x05, AlfredError.REQUEST_ILLEGAL_PARAMETER),
    NOT_SUPPORTED((byte) 0x06, AlfredError.REQUSET_NOT_SUPPORTED),
    SAFE_MODE((byte) 0x07, AlfredError.REQUEST_BLOCK_SAFE_MODE),
    INSIDE_LOCK((byte) 0x08, AlfredError.REQUEST_BLOCK_INSIDE_LOCK),
    UNKNOWN((byte) 0xFF, AlfredError.REQUEST_FAILED);

    private final byte code;
    private final AlfredError error;

    BleLockRetCode(byte code, AlfredError error) {
        this.code = code;
        this.error = error;
    }

    public static BleLockRetCode valueFrom(byte code) {
        for (BleLockRetCode value : values()) {
            if (value.code == code) {
                return value;
            }
        }
        return UNKNOWN;
    }

    public byte toCode() {
        return code;
    }

    public AlfredError toError() {
        return error;
    }
}
