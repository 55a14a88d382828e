/*
 * Lets the scheduled executor call processQueue for one service each tick, and swallows exceptions
 * so that one failing run does not cancel the fixed-delay schedule.
 */
package com.elrifen.home.business.smartlock;

public final class LockTaskRunnable implements Runnable {
        
    private final LockTaskService service;

    public LockTaskRunnable(LockTaskService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        try {
            LockTaskService.processQueue(service);
        } catch (Exception ignored) {
        }
    }
}
