/*
 * Runnable that hands a new FamilyRefreshEvent to EventBus.getDefault().post each time it runs.
 */
package com.elrifen.home.ui.family;

import org.greenrobot.eventbus.EventBus;
import app.event.FamilyRefreshEvent;

public final class RefreshEventRunnable implements Runnable {
    @Override
    public final void run() {
        EventBus.getDefault().post(new FamilyRefreshEvent());
    }
}
