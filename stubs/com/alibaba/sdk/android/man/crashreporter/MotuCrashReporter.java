/*
 * Stand-in for the Alibaba crash reporter's MotuCrashReporter (the com.alibaba man SDK, which no
 * registry here serves); not the real SDK. No reporter is ever started, so its state stays -1 and
 * the ANR watchdog reports every stall itself.
 */
package com.alibaba.sdk.android.man.crashreporter;

public class MotuCrashReporter {
    private static final MotuCrashReporter INSTANCE = new MotuCrashReporter();

    private int crashReporterState = -1;

    public static MotuCrashReporter getInstance() {
        return INSTANCE;
    }

    public int getCrashReporterState() {
        return crashReporterState;
    }
}
