/*
 * Runnable that hands the stored params to taskRun and then always to taskFin, swallowing
 * exceptions from both. Without a prior setParams, both receive null.
 */
package com.elrifen.home.base;

public abstract class BaseTask<P> implements Runnable {
    private P[] params = null;

    public void clearParams() {
        params = null;
    }

    public P[] getParams() {
        return params;
    }

    @Override
    public void run() {
        try {
            taskRun(params);
        } catch (Exception e) {
            // ignored, taskFin still runs
        } finally {
            try {
                // In finally, so cleanup still runs after taskRun throws.
                taskFin(params);
            } catch (Exception e) {
                // ignored
            }
        }
    }

    public abstract void taskRun(P... params);

    public void taskFin(P... params) {}

    public void setParams(P... params) {
        this.params = params;
    }

}
