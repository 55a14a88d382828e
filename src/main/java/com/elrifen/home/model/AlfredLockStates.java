/*
 * The state flags a lock reports over Bluetooth in its base info (bytes 8..11): one bit per state,
 * lowest bit first, and the report API version in the top byte.
 */
package com.elrifen.home.model;

import com.elrifen.home.util.MiscUtils;

/**
 * The class holds the raw state word, which starts at 0 until setValue is called. Bits 0..7 are
 * flags and the top byte is the report API version.
 */
public class AlfredLockStates {
    /**
     * The masks cover bits 0 to 7. Bits 8..23 stay in value but are read only by toString's hex.
     */
    private static final int MAIN_LOCK = 1;
    private static final int INSIDE_LOCK = 1 << 1;
    private static final int SAFE_MODE = 1 << 2;
    private static final int INITIAL_ADMIN_CODES = 1 << 3;
    private static final int AUTO_LOCK = 1 << 4;
    private static final int AWAY_MODE = 1 << 5;
    private static final int POWER_SAVE = 1 << 6;
    private static final int NEED_COMPATIBLE = 1 << 7;

    private int value;

    public void setValue(int value) {
        this.value = value;
    }

    public boolean isMainLock() {
        return (value & MAIN_LOCK) != 0;
    }

    public boolean isInsideLock() {
        return (value & INSIDE_LOCK) != 0;
    }

    public boolean isSafeMode() {
        return (value & SAFE_MODE) != 0;
    }

    public boolean isInitialAdminCodes() {
        return (value & INITIAL_ADMIN_CODES) != 0;
    }

    public boolean isAutoLock() {
        return (value & AUTO_LOCK) != 0;
    }

    public boolean isAwayMode() {
        return (value & AWAY_MODE) != 0;
    }

    public boolean isPowerSave() {
        return (value & POWER_SAVE) != 0;
    }

    public boolean isNeedCompatible() {
        return (value & NEED_COMPATIBLE) != 0;
    }

    /**
     * The unsigned shift moves the top byte down, and the mask keeps it in 0..255. For example,
     * 0x03000021 gives 3, with main lock and away mode set, and 0x80000000 gives 128, not a
     * negative value.
     */
    public int getReportAPI() {
        return (value >>> 24) & 0xff;
    }

    @Override
    public String toString() {
        // The report API version is printed as a decimal number, while the raw word is printed in
        // hex.
        return MiscUtils.formatWithLocale("# states: 0x%08X {mainLock: %b, insideLock: %b, safeMode: %b, initialAdminCodes: %b, autoLock: %b, awayMode: %b, powerSave: %b, needCompatible: %b, reportAPI: %d}",
                value, isMainLock(), isInsideLock(), isSafeMode(), isInitialAdminCodes(), isAutoLock(), isAwayMode(),
                isPowerSave(), isNeedCompatible(), getReportAPI());
    }
}
