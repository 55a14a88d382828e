/*
 * Lists the Wi-Fi hotspots held by the host and lets the user pick one. A refresh clears the list,
 * waits one second and runs sshKeyTask. It ends when onWifiListResult or onError posts
 * refreshRunnable, which reloads the host's hotspots into the adapter. The refreshing flag spans
 * this whole cycle: it blocks a second refresh, blocks picks, and decides whether a list result is
 * used or dropped.
 */
package apconfig;

import app.prisavio.HotspotListAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elrifen.home.base.BaseTaskFragment;
import com.elrifen.home.model.APConfigWifiHotspotBean;
import com.elrifen.home.model.APConfigWifiResponseBean;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.ui.add.IAPTransceiverUI;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

/**
 * 底层SSID列表页面
 */
public class HotspotListFragment extends BaseAddGatewayFragment implements HotspotListAdapter.HotspotListener {

    public HotspotListAdapter adapter;

    public SwipeRefreshLayout refreshLayout;

    /**
     * True from the start of a refresh until a list result or an error arrives.
     */
    public boolean refreshing;

    /**
     * Reads host.getHotspotList() afresh instead of holding a copy, so it shows whatever the host has
     * stored by then.
     */
    public final Runnable refreshRunnable = new Runnable() {

        @Override
        public void run() {
            adapter.hotspots = host.getHotspotList();
            adapter.notifyDataSetChanged();
            refreshLayout.setRefreshing(false);
        }

    };

    @Override
    public final View onMyCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_binding_gateway_ssid_list, container, false);
        refreshLayout = rootView.findViewById(R.id.view_hotspots_refresh);
        refreshLayout.setColorSchemeColors(MiscUtils.resolveColor(R.color.afColorPrimary), MiscUtils.resolveColor(R.color.afColorAccent));
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // The swipe spinner is hidden right away either way, and a swipe during a refresh
                // does nothing else.
                if (refreshing) {
                    refreshLayout.setRefreshing(false);
                } else {
                    refreshLayout.setRefreshing(false);
                    refreshing = true;
                    // A null list empties the adapter until refreshRunnable restores it.
                    adapter.hotspots = null;
                    adapter.notifyDataSetChanged();
                    postTaskDelayed(1000, sshKeyTask);
                }
            }

        });
        RecyclerView listView = rootView.findViewById(R.id.list_gateway_hotspots);
        listView.setItemAnimator(new DefaultItemAnimator());
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new HotspotListAdapter(getActivity(), host.getHotspotList(), this);
        listView.setAdapter(adapter);
        // An empty host list at creation starts the same refresh that a swipe would.
        if (host.getHotspotList().size() == 0) {
            refreshing = true;
            adapter.hotspots = null;
            adapter.notifyDataSetChanged();
            postTaskDelayed(1000, sshKeyTask);
        }
        return rootView;
    }

    @Override
    public final void onChannelReady(IAPTransceiverUI.Channel channel) {
        // When the socket becomes ready during a refresh, sshKeyTask gets another try after one
        // second. Other channels, and ready events outside a refresh, are ignored.
        if (channel == IAPTransceiverUI.Channel.socket && refreshing) {
            trace("Refreshing, try to reconnect to gateway socket ...");
            postTaskDelayed(1000, sshKeyTask);
        }
    }

    @Override
    public final void onConnecting() {
        // Each onConnecting call posts a new RequestWifiListTask after one second.
        postTaskDelayed(1000, new RequestWifiListTask(this));
    }

    @Override
    public final void onWifiListResult(APConfigWifiResponseBean.Code code, AlfredError error) {
        if (refreshing) {
            if (code != APConfigWifiResponseBean.Code.SUCCESS) {
                // A timeout is reported with the error's description, and any other failure code
                // with code.print(). Success shows nothing, and in every case the refresh ends.
                if (error == AlfredError.REQUEST_TIMEOUT) {
                    runTask(error.toDescription());
                } else {
                    runTask(code.print());
                }
            }
            refreshing = false;
            postTask(refreshRunnable);
        } else {
            // Results that arrive after the refresh has ended are dropped.
            warn("Current page is not refreshing, skip!");
        }
    }

    @Override
    public final void onNoticeClick() {
        // This fragment is passed as the dialog's RestartListener.
        new WifiHotspotFailedDialog(getActivity(), this).show();
    }

    @Override
    public final void onHotspotClick(int pos) {
        if (refreshing) {
            warn("Refreshing, skip!");
            return;
        }
        // pos indexes host.getHotspotList() directly, so the adapter must show that same list in the
        // same order. The cast assumes every element is an APConfigWifiHotspotBean.
        APConfigWifiHotspotBean hotspot = (APConfigWifiHotspotBean) host.getHotspotList().get(pos);
        // Passes the hotspot's index and SSID, with -1 and null for the other arguments, and then
        // moves to the next step.
        host.setApInfo(hotspot.getIndex(), -1, hotspot.getSsid(), null);
        host.postTask();
    }

    @Override
    public final void onError(AlfredError error) {
        // Any error ends the refresh and redraws the list from the host.
        refreshing = false;
        postTask(refreshRunnable);
    }

}
