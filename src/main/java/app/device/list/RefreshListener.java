/*
 * Turns a pull-to-refresh gesture into a HomeRefreshEvent(true) and does nothing else.
 */
package app.device.list;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.event.HomeRefreshEvent;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    @Override
    public final void onRefresh() {
        cb.c_2.b().f(new HomeRefreshEvent(true));
    }
}
