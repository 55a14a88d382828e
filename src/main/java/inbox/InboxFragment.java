/*
 * Shows the inbox tab as a swipe-to-refresh list, backed by InboxAdapter over
 * DeviceShareHelper.waitingShares and AppState.alarmBeans. A refresh starts from a swipe, from
 * resuming with both lists empty, or from a DeviceNoticeEvent. Each refresh runs two background
 * loads in parallel, then a follow-up step once both finish. The fragment registers with the event
 * bus when its view is created, and when the view is destroyed it unregisters and drops pending
 * handler messages.
 */
package inbox;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.y0_2;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elrifen.home.base.BaseTaskFragment;
import com.elrifen.home.business.housekeeper.DeviceShareHelper;
import com.elrifen.home.model.DeviceShareIn;
import com.elrifen.home.model.IHomepageView;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import app.state.AppState;

import net.jalvinex.wansviewplus.support.event.AlarmUnreadEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.DeviceNoticeEvent;
import app.event.DevicesChangedEvent;

public class InboxFragment extends BaseTaskFragment implements IHomepageView {

    @Override
    public int getText() {
        return R.string.inbox_title;
    }

    @Override
    public int getTitle() {
        return R.string.inbox_title;
    }

    @Override
    public int getIcon() {
        return R.drawable.tab_inbox_img_selector;
    }

    public SwipeRefreshLayout refreshLayout;
    public InboxAdapter adapter;
    /** Set when the device list changes during a refresh: its redraw starts one more. */
    public boolean refreshAgain;

    @Override
    public View onMyCreateView(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle viewStatus) {
        View view = inflater.inflate(R.layout.fragment_inbox, parent, false);
        refreshLayout = view.findViewById(R.id.view_message_refresh);
        refreshLayout.setColorSchemeColors(MiscUtils.resolveColor(R.color.afColorPrimary),
                MiscUtils.resolveColor(R.color.afColorAccent));
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        final RecyclerView invitations = view.findViewById(R.id.view_message_list);
        invitations.setLayoutManager(new LinearLayoutManager(getActivity()));
        invitations.setItemAnimator(new DefaultItemAnimator());
        // The adapter reads these shared lists directly, so any load that changes them must be
        // followed by notifyDataSetChanged.
        invitations.setAdapter(adapter = new InboxAdapter(getActivity(), DeviceShareHelper.waitingShares, AppState.alarmBeans));
        // Registration pairs with the unregister in onMyDestroyView; a DeviceNoticeEvent already
        // posted as sticky is delivered right away on registration.
        EventBus.getDefault().register(this);
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAlarmUnread(AlarmUnreadEvent alarmUnreadEvent) {
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onMyDestroyView() {
        // Passing null clears every pending callback and message on the static handler, not only
        // those posted by this fragment.
        BaseTaskFragment.handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onMyResume() {
        List<DeviceShareIn> waitingShares = DeviceShareHelper.waitingShares;
        // A load happens only when both lists are empty; otherwise the list is just redrawn from
        // data already held.
        if (waitingShares.size() == 0 && AppState.alarmBeans.size() == 0) {
            refreshData();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    public final void refreshData() {
        // The guard skips setting the spinner when a swipe has already shown it.
        if (!refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
        }
        try {
            // thenRunAsync starts the follow-up once both futures complete, whether normally or
            // exceptionally. The catch sees only exceptions thrown while scheduling, because
            // failures inside the tasks complete the futures exceptionally instead.
            CompletableFuture.allOf(CompletableFuture.runAsync(new InboxLoadTask(this, TASK_LOAD_INVITATIONS)),
                                    CompletableFuture.runAsync(new y0_2(this, 20))
            ).exceptionally(t -> null).thenRunAsync(new androidx.activity.d_2(this, 16));
        } catch (Exception ex) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvDevicesChanged(DevicesChangedEvent event) {
        // A refresh under way still fills its lists off the main thread, so the next one waits for its redraw
        if (refreshLayout.isRefreshing()) {
            refreshAgain = true;
        } else {
            refreshData();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvRefreshMessages(DeviceNoticeEvent event) {
        trace("EvRefreshMessages");
        refreshData();

        //remove sticky event
        DeviceNoticeEvent stickyEvent = EventBus.getDefault().getStickyEvent(DeviceNoticeEvent.class);
        // Removing the sticky copy stops it from triggering another refresh when the view is
        // recreated and the fragment registers again.
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
    }


    /**
     * Selects the invitation-fetch branch in InboxLoadTask.run; any other value selects its redraw
     * branch.
     */
    static final int TASK_LOAD_INVITATIONS = 0;
}
