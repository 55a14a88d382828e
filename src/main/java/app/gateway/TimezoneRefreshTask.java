/*
 * Runnable that calls refreshList on the activity; the switch has only a default branch, so every
 * kind behaves the same.
 */
package app.gateway;

import com.elrifen.home.ui.gateway.GatewayTimezoneActivity;

public final class TimezoneRefreshTask implements Runnable {
    public final int kind;
    public final GatewayTimezoneActivity activity;
    
    public TimezoneRefreshTask(final GatewayTimezoneActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        switch (kind) {
        	default: {
        	    final int flag = GatewayTimezoneActivity.DEFAULT_FLAG;
        	    this.activity.refreshList();
        	    break;
        	}
        }
    }
}
