/*
 * Runnable that passes its public value field to process and swallows any Exception; set value
 * before running.
 */
package com.elrifen.home.base;

public abstract class ValueRunnable<P> implements Runnable {

    public P value = null;

    public abstract void process(P value);

    @Override
    public final void run() {
        try {
            process(value);
        } catch (Exception e) {
            // exceptions from the task are ignored
        }
    }
}
