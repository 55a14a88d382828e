package net.jalvinex.wansviewplus.support.tools;

import android.os.SystemClock;

/**
 * Guards against repeated taps: once locked, isLock answers true until the hold time has passed.
 */
public class TimeLock {
    private static final long DEFAULT_HOLD = 1000;

    private final long hold;
    private long lockedAt = -1;

    public TimeLock() {
        this(DEFAULT_HOLD);
    }

    public TimeLock(long hold) {
        this.hold = hold;
    }

    public void lock() {
        lockedAt = SystemClock.elapsedRealtime();
    }

    public boolean isLock() {
        return lockedAt >= 0 && SystemClock.elapsedRealtime() - lockedAt < hold;
    }
}
