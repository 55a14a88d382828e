/*
 * Turns a pull-to-refresh gesture into a HomeRefreshEvent(true) and does nothing else.
 */
package app.device.list;

import org.greenrobot.eventbus.EventBus;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.event.HomeRefreshEvent;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    @Override
    public final void onRefresh() {
        EventBus.getDefault().post(new HomeRefreshEvent(true));
    }
}
