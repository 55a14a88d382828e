/*
 * Runnable that hands a new FamilyRefreshEvent to c_2.b().f each time it runs.
 */
package com.elrifen.home.ui.family;

import app.keys.c_2;
import events.FamilyRefreshEvent;

public final class RefreshEventRunnable implements Runnable {
    @Override
    public final void run() {
        c_2.b().f(new FamilyRefreshEvent());
    }
}
