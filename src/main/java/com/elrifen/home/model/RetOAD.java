/*
 * Return codes of TI's over-the-air download (OAD) profile, as a lock reports them while its
 * firmware is being updated, each with a localized description.
 */
package com.elrifen.home.model;

import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

/**
 * The codes run without gaps from 0x00 to 0x10, and 0xFF is the one code outside that range.
 */
public enum RetOAD {
    OAD_SUCCESS(0x00, R.string.oad_ret_success),
    OAD_CRC_ERR(0x01, R.string.oad_ret_crc_error),
    OAD_FLASH_ERR(0x02, R.string.oad_ret_flash_error),
    OAD_BUFFER_OFL(0x03, R.string.oad_ret_buffer_overflow),
    OAD_ALREADY_STARTED(0x04, R.string.oad_ret_already_started),
    OAD_NOT_STARTED(0x05, R.string.oad_ret_not_started),
    OAD_DL_NOT_COMPLETE(0x06, R.string.oad_ret_download_incomplete),
    OAD_NO_RESOURCES(0x07, R.string.oad_ret_no_resources),
    OAD_IMAGE_TOO_BIG(0x08, R.string.oad_ret_image_too_big),
    OAD_INCOMPATIBLE_IMAGE(0x09, R.string.oad_ret_incompatible_image),
    OAD_INVALID_FILE(0x0A, R.string.oad_ret_invalid_file),
    OAD_INCOMPATIBLE_FILE(0x0B, R.string.oad_ret_incompatible_file),
    OAD_AUTH_FAIL(0x0C, R.string.oad_ret_auth_failed),
    OAD_EXT_NOT_SUPPORTED(0x0D, R.string.oad_ret_not_supported),
    OAD_DL_COMPLETE(0x0E, R.string.oad_ret_download_complete),
    OAD_CCCD_NOT_ENABLED(0x0F, R.string.oad_ret_notify_disabled),
    OAD_IMG_ID_TIMEOUT(0x10, R.string.oad_ret_identify_timeout),
    /**
     * Returned both for a reported 0xFF and for any code not listed.
     */
    OAD_UNKNOWN(0xFF, R.string.oad_ret_unknown),;
    private final int code;
    /**
     * A string resource ID, looked up only when toDescription is called, so the text follows the
     * locale in force at that time.
     */
    private final int description;

    RetOAD(int code, int description) {
        this.code = code;
        this.description = description;
    }

    /**
     * The byte is read unsigned; a code not listed gives OAD_UNKNOWN.
     */
    public static RetOAD valueFrom(byte code) {
        // A linear scan over the 18 values, and the first match wins; codes are unique, so only
        // one can match.
        for (RetOAD e : values()) {
            // Byte 0x0E gives 14 and OAD_DL_COMPLETE; byte -1 becomes 255 and so matches
            // OAD_UNKNOWN by its code.
            if (e.code == (code & 0xff)) {
                return e;
            }
        }
        return OAD_UNKNOWN;
    }

    public int toCode() {
        return code;
    }

    public String toDescription() {
        return MiscUtils.getStringRes(description);
    }
}
