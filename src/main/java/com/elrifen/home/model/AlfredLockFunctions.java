/*
 * The function flags a lock reports over Bluetooth in its base info (bytes 4..7), one bit per
 * feature, lowest bit first.
 */
package com.elrifen.home.model;

import com.elrifen.home.util.MiscUtils;

/**
 * The class holds the raw flag word. value starts at 0, so until setValue is called every query
 * returns false.
 */
public class AlfredLockFunctions {
    /**
     * The masks cover bits 0 to 9. Higher bits stay in value and show in toString's hex, but no
     * query reads them.
     */
    private static final int BLUETOOTH = 1;
    private static final int FINGERPRINT = 1 << 1;
    private static final int ACCESS_CARD = 1 << 2;
    private static final int FACE_ID = 1 << 3;
    private static final int INSIDE_LOCK = 1 << 4;
    private static final int SAFE_MODE = 1 << 5;
    private static final int INIT_MASTER_CODES = 1 << 6;
    private static final int AUTO_LOCK = 1 << 7;
    private static final int AWAY_MODE = 1 << 8;
    private static final int REPORT_API = 1 << 9;

    private int value;

    /**
     * The word is stored as given, with no masking. A later call replaces it whole.
     */
    public void setValue(int value) {
        this.value = value;
    }

    /**
     * Each query tests one bit. For example, value 0x0000000B (binary 1011) gives bluetooth,
     * fingerprint and face ID, but not access card.
     */
    public boolean isSupportBluetooth() {
        return (value & BLUETOOTH) != 0;
    }

    public boolean isSupportFingerprint() {
        return (value & FINGERPRINT) != 0;
    }

    public boolean isSupportAccessCard() {
        return (value & ACCESS_CARD) != 0;
    }

    public boolean isSupportFaceID() {
        return (value & FACE_ID) != 0;
    }

    public boolean isSupportInsideLock() {
        return (value & INSIDE_LOCK) != 0;
    }

    public boolean isSupportSafeMode() {
        return (value & SAFE_MODE) != 0;
    }

    public boolean isSupportInitMasterCodes() {
        return (value & INIT_MASTER_CODES) != 0;
    }

    public boolean isSupportAutoLock() {
        return (value & AUTO_LOCK) != 0;
    }

    public boolean isSupportAwayMode() {
        return (value & AWAY_MODE) != 0;
    }

    public boolean isSupportReportAPI() {
        return (value & REPORT_API) != 0;
    }

    @Override
    public String toString() {
        // %08X prints all 32 bits as eight hex digits, so unread high bits are visible, e.g.
        // 0x0000040B.
        return MiscUtils.formatWithLocale("# functions: 0x%08X {bluetooth: %b, fingerprint: %b, accessCard: %b, faceID: %b, insideLock: %b, safeMode: %b, initMasterCodes: %b, autoLock: %b, awayMode: %b, reportAPI: %b}",
                value, isSupportBluetooth(), isSupportFingerprint(), isSupportAccessCard(), isSupportFaceID(), isSupportInsideLock(),
                isSupportSafeMode(), isSupportInitMasterCodes(), isSupportAutoLock(), isSupportAwayMode(), isSupportReportAPI());
    }
}
