/*
 * Shows the hotspots the gateway reports and lets the user pick one, around one refreshing flag. A
 * refresh clears the list and posts deviceInfoTask after a second. onConnecting then posts a
 * WifiListRequestTask after a second, and onWifiListResult ends the refresh and redraws from the
 * callback's list. While refreshing, a socket disconnect starts a reconnect and taps are ignored.
 * Choosing a hotspot sends its index, channel and SSID to the callback and posts the next task.
 */
package app.binding.wifilock;

import app.prisavio.HotspotListAdapter;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.elrifen.home.util.MiscUtils;

/**
 * Lists the hotspots found by the gateway and lets the user choose one
 */
public class WifiHotspotListFragment
        extends WifiLockConfigBase
        implements HotspotListAdapter.HotspotListener {

    public SwipeRefreshLayout             refreshLayout;
    public HotspotListAdapter             hotspotAdapter;
    /**
     * True from view creation until a list result or an error arrives; clicks, pull-to-refresh and
     * late results are all checked against it.
     */
    public boolean                        refreshing;
    /**
     * Copies the callback's current list into the adapter and redraws, so the adapter always shows
     * the shared list and never a copy.
     */
    public final Runnable                 refreshTask = new Runnable() {
        @Override
        public void run() {
            hotspotAdapter.hotspots = callback.getHotspotList();
            hotspotAdapter.notifyDataSetChanged();
        }
    };

    @Override
    public final void onError(AlfredError error) {
        // An error ends the refresh without a message and shows whatever list the callback holds.
        refreshing = false;
        BaseTaskFragment.post(refreshTask);
    }

    @Override
    public final void onConnecting() {
        // The list request is sent one second after the socket reports it is connecting.
        BaseTaskFragment.postDelayed(1000, new WifiListRequestTask(this));
    }

    @Override
    public final void onDisconnected() {
        // A disconnect outside a refresh is ignored; during a refresh the device-info step is
        // posted again a second later.
        if (refreshing) {
            trace("Refreshing, try to reconnect to gateway socket ...");
            BaseTaskFragment.postDelayed(1000, deviceInfoTask);
        }
    }

    @Override
    public final void onWifiListResult(APConfigWifiResponseBean.Code resultCode, AlfredError error) {
        // A result that arrives when no refresh is running is logged and dropped.
        if (!refreshing) {
            warn("Current page is not refreshing, skip!");
        } else {
            if (resultCode != APConfigWifiResponseBean.Code.SUCCESS) {
                // A timeout shows the error's own description; any other failure shows the printed
                // result code.
                if (error == AlfredError.REQUEST_TIMEOUT) {
                    showError(error.toDescription());
                } else {
                    showError(resultCode.print());
                }
            }
            // A failure still ends the refresh, and the list is redrawn either way.
            refreshing = false;
            BaseTaskFragment.post(refreshTask);
        }
    }

    @Override
    public final void onNoticeClick() {

    }

    @Override
    public final void onHotspotClick(int position) {
        // The list may be cleared during a refresh, so a tap could point at a stale position.
        if (refreshing) {
            warn("Refreshing, skip!");
            return;
        }
        // The position indexes the callback's list, the same list the adapter shows once
        // refreshing is over.
        APConfigWifiHotspotBean hotspot = callback.getHotspotList().get(position);
        // The password argument is always passed as null from this screen.
        callback.setApInfo(hotspot.getIndex(), hotspot.getChannel(), hotspot.getSsid(), null);
        callback.postTask();
    }

    @Override
    public final View onMyCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.philips.home.R.layout.fragment_binding_wifi_lock_hotspot_list, container, false);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(com.philips.home.R.id.view_hotspots_refresh);
        refreshLayout.setColorSchemeColors(MiscUtils.resolveColor(com.philips.home.R.color.afColorPrimary), MiscUtils.resolveColor(com.philips.home.R.color.afColorAccent));
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is hidden at once in both branches; progress is shown only by
                // the emptied list.
                if (refreshing) {
                    warn("Refreshing, skip!");
                    refreshLayout.setRefreshing(false);
                } else {
                    refreshLayout.setRefreshing(false);
                    refreshing = true;
                    hotspotAdapter.hotspots = null;
                    hotspotAdapter.notifyDataSetChanged();
                    BaseTaskFragment.postDelayed(1000, deviceInfoTask);
                }
            }
        });
        RecyclerView hotspotList = (RecyclerView) view.findViewById(com.philips.home.R.id.view_hotspots_list);
        hotspotList.setItemAnimator(new DefaultItemAnimator());
        hotspotList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // True only on the first view creation; when the view is rebuilt, the adapter already
        // exists and the automatic SSID match is skipped.
        boolean currentListNull = hotspotAdapter == null;
        hotspotAdapter = new HotspotListAdapter(getActivity(), null, this);
        // Marked as refreshing during setup, so taps are ignored until one of the branches below
        // clears it.
        refreshing = true;
        hotspotList.setAdapter(hotspotAdapter);
        // An empty list starts the same fetch as pull-to-refresh.
        if (callback.getHotspotList().size() == 0) {
            refreshing = true;
            hotspotAdapter.hotspots = null;
            hotspotAdapter.notifyDataSetChanged();
            BaseTaskFragment.postDelayed(1000, deviceInfoTask);
        } else {
            hotspotAdapter.hotspots = callback.getHotspotList();
            // On the first view, connect straight away if the remembered hotspot is in the list
            if (currentListNull && !TextUtils.isEmpty(callback.getSsid())) {
                trace("We will try to find \"%s\" in the current hotspots ...", callback.getSsid());
                boolean find = false;
                for (APConfigWifiHotspotBean hotspot : callback.getHotspotList()) {
                    if (TextUtils.equals(hotspot.getSsid(), callback.getSsid())) {
                        trace("We find it!");
                        find = true;
                        // A match ends the refresh and moves straight on with that hotspot, as if
                        // it had been tapped.
                        refreshing = false;
                        callback.setApInfo(hotspot.getIndex(), hotspot.getChannel(), hotspot.getSsid(), null);
                        callback.postTask();
                        break;
                    }
                }
                // Without a match the list is simply shown and the user picks a hotspot.
                if (!find) {
                    trace("We didn't find it");
                    refreshing = false;
                    BaseTaskFragment.post(refreshTask);
                }
            } else {
                // Either a rebuilt view or no remembered SSID: the list is shown as it is.
                refreshing = false;
                BaseTaskFragment.post(refreshTask);
            }
        }
        return view;
    }
}
