/*
 * Maps the status byte of a bootloader response to one of these constants and resolves each
 * constant's string resource into a readable message. fromResponse picks the constant when a
 * response arrives, and toDescription turns it into the text shown to the user.
 */
package com.elrifen.home.business.smartlock.cypress;

import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

/**
 * status code
 */
enum StatusCode {
    
    CASE_SUCCESS(R.string.ota_return_success),
    
    CASE_ERR_1(R.string.ota_return_error_1),
    
    CASE_ERR_VERIFY(R.string.ota_return_error_verify),
    
    CASE_ERR_LENGTH(R.string.ota_return_error_length),
    
    CASE_ERR_DATA(R.string.ota_return_error_data),
    
    CASE_ERR_CMD(R.string.ota_return_error_cmd),
    
    CASE_ERR_6(R.string.ota_return_error_6),
    
    CASE_ERR_7(R.string.ota_return_error_7),
    
    CASE_ERR_CHECKSUM(R.string.ota_return_error_checksum),
    
    CASE_ERR_9(R.string.ota_return_error_9),
    
    CASE_ERR_ROW(R.string.ota_return_error_row),
    
    CASE_ERR_ROW_ACCESS(R.string.ota_return_error_row_access),
    
    CASE_ERR_12(R.string.ota_return_error_12),
    
    CASE_ERR_13(R.string.ota_return_error_13),
    
    CASE_ERR_14(R.string.ota_return_error_14),
    
    CASE_ERR_UNKNOWN(R.string.ota_return_error_unk);
    
    /**
     * String resource id of the message, resolved by toDescription through MiscUtils.getStringRes.
     */
    private int description;
    
    StatusCode(int description) {
        this.description = description;
    }
    
    // index of status code in return data
    public static final int RESP_STATUS_CODE_START = 1;
    
    // size of status code in return data
    public static final int RESP_STATUS_CODE_SIZE = 1;
    
    // index of data content in return data
    public static final int RESP_DATA_START = 4;
    
    /**
     * get case type with data byte
     */
    public static StatusCode fromResponse(byte[] data) {
        // The declaration order is the wire mapping: the decoded status value is used directly as
        // an index into values(), so reordering or inserting constants changes which status means
        // what.
        StatusCode[] values = StatusCode.values();
        int index = 0;
        if (RESP_STATUS_CODE_START + RESP_STATUS_CODE_SIZE <= data.length) {
            for (int i = RESP_STATUS_CODE_START + RESP_STATUS_CODE_SIZE;
                    --i >= RESP_STATUS_CODE_START; ) {
                // With a size of one byte this is just data[1]: for example, data {0x01, 0x08,
                // ...} gives index 8, which is CASE_ERR_CHECKSUM. A larger size would treat the
                // higher array position as the more significant byte.
                index = (data[i] & 0xFF) + (index << 8);
            }
        }
        // Any value past the last ordinal falls through to CASE_ERR_UNKNOWN, the same constant
        // that index 15 selects.
        if (index >= 0 && index < values.length) {
            return values[index];
        }
        return CASE_ERR_UNKNOWN;
    }
    
    /**
     * return description of case type
     */
    public String toDescription() {
        return MiscUtils.getStringRes(description);
    }
}
