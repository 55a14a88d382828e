/*
 * Detects a stalled Android main thread. This background thread posts a counter-advancing task to
 * the main looper, then checks once a second whether the counter moved. If it moved, the listener
 * gets a tick and a new round starts after a pause. If it did not move for the whole window while
 * the crash reporter state is -1, the listener gets a timeout and the thread ends. Setters replace
 * null with no-op instances, so run never null-checks them; call them before start, because run
 * reads these plain fields from its own thread.
 */
package com.alibaba.sdk.android.man.crashreporter.handler.watchdog;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.man.crashreporter.MotuCrashReporter;

public class AnrWatchDog extends Thread {
    private static final AnrListener NO_OP_LISTENER = new AnrListener() {
        @Override
        public void onTick(String string, int n) {
        }

        @Override
        public void onTimeout(String string) {
        }
    };

    private static final InterruptHandler NO_OP_INTERRUPT_HANDLER = new InterruptHandler() {
        @Override
        public void onInterrupted(InterruptedException exception) {
            exception.getMessage();
        }
    };

    private static final int DEFAULT_TIMEOUT_MS = 5000;
    private final Handler mainHandler;
    private final int timeoutMs;
    private boolean enabled;

    private String message;

    private AnrListener listener = NO_OP_LISTENER;
    private InterruptHandler interruptHandler = NO_OP_INTERRUPT_HANDLER;

    /**
     * Written on the main thread and read by the watchdog, hence volatile; the value stays within
     * 0 to 9 and is only compared for change.
     */
    private volatile int tick = 0;

    // Posted to the main thread; advances the tick only when the main looper is responsive.
    private final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            tick = (tick + 1) % 10;
        }
    };

    public AnrWatchDog() {
        this(DEFAULT_TIMEOUT_MS);
    }

    public AnrWatchDog(int timeoutMs) {
        this.enabled = false;
        this.message = "";
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.timeoutMs = timeoutMs;
    }

    /**
     * Unlike setMessage, this leaves the message null, so onTimeout then receives null.
     */
    public AnrWatchDog clearMessage() {
        message = null;
        return this;
    }

    public AnrWatchDog setListener(AnrListener listener) {
        this.listener = (listener == null) ? NO_OP_LISTENER : listener;
        return this;
    }

    public AnrWatchDog setInterruptHandler(InterruptHandler interruptHandler) {
        this.interruptHandler = (interruptHandler == null) ? NO_OP_INTERRUPT_HANDLER : interruptHandler;
        return this;
    }

    public AnrWatchDog setMessage(String message) {
        this.message = (message == null) ? "" : message;
        return this;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void run() {
        setName("ANR-WatchDog");
        // Counts responsive rounds in a row; the third one triggers the one-minute back-off and
        // resets the count to 1.
        int responsiveCount = 1;
        while (!isInterrupted()) {
            int lastTick = this.tick;
            mainHandler.post(tickRunnable);
            try {
                // The default 5000 ms gives 5 one-second polls. A timeout under 1000 gives 0
                // polls, so the stall check below runs right after posting.
                int div = timeoutMs / 1000;
                // Poll once per second; after more than three responsive rounds, back off for a minute.
                for (int i = 1; i <= div; i++) {
                    sleep(1000);
                    if (tick != lastTick) {
                        listener.onTick(String.valueOf(i), responsiveCount);
                        if (++responsiveCount > 3) {
                            sleep(60 * 1000);
                            responsiveCount = 1;
                        } else {
                            // Sleeps out the rest of the window so rounds start about timeoutMs
                            // apart: a reply seen at i=1 of 5 waits another 4 seconds.
                            sleep((div - i) * 1000);
                        }
                        break;
                    }
                }
            } catch (InterruptedException e) {
                // An interrupt during any sleep ends the thread once the handler has run.
                interruptHandler.onInterrupted(e);
                return;
            }
            // A full window without a tick counts as a stall only while the crash reporter state
            // is -1; otherwise the loop posts again and waits another window.
            if (tick == lastTick && MotuCrashReporter.getInstance().getCrashReporterState() == -1) {
                listener.onTimeout(message);
                return;
            }
        }
    }

    public interface AnrListener {

        void onTick(String ticks, int count);

        void onTimeout(String message);
    }

    public interface InterruptHandler {

        void onInterrupted(InterruptedException e);
    }
}
