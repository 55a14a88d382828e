/*
 * Immutable pair of an action to run and a flag named background that goes with it.
 */
package com.elrifen.home.base;

public final class RunnableWrapper {

    public final Runnable action;
    public final boolean background;

    public RunnableWrapper(Runnable action, boolean background) {
        this.action = action;
        this.background = background;
    }
}
