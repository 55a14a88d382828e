/*
 * Shows the Wi-Fi hotspots reported by the safebox and lets the user pick one. The list lives in
 * ui, and updateAdapterTask copies it into the adapter on the main thread. refreshing marks a
 * cycle in progress. A swipe or an empty list clears the adapter and posts refreshRunnable after
 * one second. onConnecting then posts a WifiListRequest after one second, and onWifiListResult
 * or onConnectFailed clears the flag and redraws. While refreshing, clicks and swipes are ignored
 * and a lost connection is retried.
 */
package apconfig2;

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

import java.util.Iterator;

public class HotspotListFragment extends ApConfigFragment implements HotspotListAdapter.HotspotListener {
    public SwipeRefreshLayout refreshLayout;
    public HotspotListAdapter hotspotAdapter;
    public boolean refreshing;
    public final Runnable updateAdapterTask = new Runnable() {
        @Override
        public final void run() {
            HotspotListFragment.this.hotspotAdapter.hotspots = HotspotListFragment.this.ui.getHotspotList();
            HotspotListFragment.this.hotspotAdapter.notifyDataSetChanged();
        }
    };

    @Override
    public final void onError(AlfredError alfredError) {
        this.refreshing = false;
        // A failed connection ends the refresh and redraws whatever list ui still holds.
        BaseTaskFragment.postOnMain(this.updateAdapterTask);
    }

    @Override
    public final void onConnecting() {
        BaseTaskFragment.postDelayed(1000L, new WifiListRequest(this));
    }

    @Override
    public final void onDisconnected() {
        // A disconnect is retried after one second only during a refresh. At other times it is
        // ignored.
        if (this.refreshing) {
            trace("Refreshing, try to reconnect to gateway socket ...");
            BaseTaskFragment.postDelayed(1000L, this.refreshRunnable);
        }
    }

    @Override
    public final void onNoticeClick() {
    }

    @Override
    public final void onHotspotClick(int i) {
        if (this.refreshing) {
            warn("Refreshing, skip!");
            return;
        }
        // Position i indexes ui's list, which is the list the adapter was last given. The
        // hotspot's index, channel and SSID go to ui with a null last value, then ui.postTask is
        // called.
        APConfigWifiHotspotBean aPConfigWifiHotspotBean = (APConfigWifiHotspotBean) this.ui.getHotspotList().get(i);
        this.ui.setApInfo(aPConfigWifiHotspotBean.getIndex(), aPConfigWifiHotspotBean.getChannel(), aPConfigWifiHotspotBean.getSsid(), null);
        this.ui.postTask();
    }

    @Override
    public final void onWifiListResult(APConfigWifiResponseBean.Code code, AlfredError alfredError) {
        if (this.refreshing) {
            // A failed result passes text to runTask: the timeout description for REQUEST_TIMEOUT,
            // otherwise the printed code. Success or failure, refreshing ends and the list is
            // redrawn.
            if (code != APConfigWifiResponseBean.Code.SUCCESS) {
                if (alfredError == AlfredError.REQUEST_TIMEOUT) {
                    runTask(alfredError.toDescription());
                } else {
                    runTask(code.print());
                }
            }
            this.refreshing = false;
            BaseTaskFragment.postOnMain(this.updateAdapterTask);
            return;
        }
        // Results that arrive outside a refresh are dropped, so a late reply does not end a cycle
        // that was never started.
        warn("Current page is not refreshing, skip!");
    }

    @Override
    public final View onMyCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(com.philips.home.R.layout.fragment_binding_safebox_hotspot_list, viewGroup, false);
        this.refreshLayout = (SwipeRefreshLayout) inflate.findViewById(com.philips.home.R.id.view_hotspots_refresh);
        this.refreshLayout.setColorSchemeColors(MiscUtils.resolveColor(com.philips.home.R.color.afColorPrimary), MiscUtils.resolveColor(com.philips.home.R.color.afColorAccent));
        // Size 0 is SwipeRefreshLayout.LARGE.
        this.refreshLayout.setSize(0);
        this.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                if (HotspotListFragment.this.refreshing) {
                    HotspotListFragment.this.warn("Refreshing, skip!");
                    HotspotListFragment.this.refreshLayout.setRefreshing(false);
                    return;
                }
                // The spinner is hidden at once. The empty list and the refreshing flag carry the
                // cycle until a result arrives.
                HotspotListFragment.this.refreshLayout.setRefreshing(false);
                HotspotListFragment.this.refreshing = true;
                HotspotListFragment.this.hotspotAdapter.hotspots = null;
                HotspotListFragment.this.hotspotAdapter.notifyDataSetChanged();
                BaseTaskFragment.postDelayed(1000L, HotspotListFragment.this.refreshRunnable);
            }
        });
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(com.philips.home.R.id.view_hotspots_list);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Checked before the adapter is replaced, so it is true only for this instance's first
        // view. The automatic SSID match therefore runs once, not each time the view is recreated.
        boolean isFirstCreate = this.hotspotAdapter == null;
        this.hotspotAdapter = new HotspotListAdapter(getActivity(), null, this);
        // refreshing starts true on every view creation, and each branch below either keeps it for
        // a refresh or clears it.
        this.refreshing = true;
        recyclerView.setAdapter(this.hotspotAdapter);
        // An empty list in ui starts a refresh cycle. A non-empty list is shown directly, with no
        // request to the device.
        if (this.ui.getHotspotList().size() == 0) {
            this.refreshing = true;
            this.hotspotAdapter.hotspots = null;
            this.hotspotAdapter.notifyDataSetChanged();
            BaseTaskFragment.postDelayed(1000L, this.refreshRunnable);
        } else {
            this.hotspotAdapter.hotspots = this.ui.getHotspotList();
            // on first creation, pick the hotspot matching the known SSID right away
            if (isFirstCreate && !TextUtils.isEmpty(this.ui.getSsid())) {
                trace("We will try to find \"%s\" in the current hotspots ...", this.ui.getSsid());
                Iterator<APConfigWifiHotspotBean> it = this.ui.getHotspotList().iterator();
                // Stops at the first hotspot whose SSID equals ui's SSID. With hotspots A, B, B
                // and SSID B, the first B is chosen, ui.postTask runs and the view returns without
                // the list being drawn.
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    APConfigWifiHotspotBean next = it.next();
                    if (TextUtils.equals(next.getSsid(), this.ui.getSsid())) {
                        trace("We find it!");
                        this.refreshing = false;
                        this.ui.setApInfo(next.getIndex(), next.getChannel(), next.getSsid(), null);
                        this.ui.postTask();
                        return inflate;
                    }
                }
                trace("We didn't find it");
            }
            // No match, or no SSID to match, so the list is shown for the user to choose from.
            this.refreshing = false;
            BaseTaskFragment.postOnMain(this.updateAdapterTask);
        }
        return inflate;
    }
}
