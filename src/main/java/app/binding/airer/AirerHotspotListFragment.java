/*
 * Shows the airer's Wi-Fi hotspot list and lets the user pick one. A pull-to-refresh, or an empty
 * host list, clears the adapter, sets refreshing and posts refreshTask after one second.
 * onConnecting then requests the list, and the reply reaches onWifiListResult, which clears
 * refreshing and posts showHotspotsTask to copy the host's list into the adapter. While refreshing
 * is set, taps and further pulls are ignored, and a disconnect reconnects. On first creation with
 * a known SSID, a matching hotspot is selected automatically.
 */
package app.binding.airer;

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

public class AirerHotspotListFragment extends BaseApConfigFragment
        implements HotspotListAdapter.HotspotListener {

    public SwipeRefreshLayout refreshLayout;
    public HotspotListAdapter hotspotAdapter;
    /**
     * Set when a refresh starts and cleared by a list result or an error. onWifiListResult drops
     * any reply that arrives while this is false.
     */
    public boolean refreshing;

    @Override
    public void onWifiListResult(final APConfigWifiResponseBean.Code code, final AlfredError error) {
        // A reply that no refresh asked for is dropped, so it cannot redraw the list.
        if (!refreshing) {
            warn("Current page is not refreshing, skip!");
            return;
        }
        if (code != APConfigWifiResponseBean.Code.SUCCESS) {
            // A timeout shows the error's description; any other failure shows the code's text. In
            // both cases the list is redrawn from the host, which a failed reply does not change.
            if (error == AlfredError.REQUEST_TIMEOUT) {
                showError(error.toDescription());
            } else {
                showError(code.print());
            }
        }
        refreshing = false;
        BaseTaskFragment.post(showHotspotsTask); // update the list
    }

    @Override
    public void onHotspotClick(final int position) {
        if (refreshing) {
            warn("Refreshing, skip!");
            return;
        }

        // The position indexes the host list, which is the same list showHotspotsTask puts into
        // the adapter, so the rows line up.
        final APConfigWifiHotspotBean ap = host.getHotspotList().get(position);
        host.setApInfo(ap.getIndex(), ap.getChannel(), ap.getSsid(), null);
        host.postTask();
    }

    @Override
    public void onNoticeClick() {

    }

    @Override
    public View onMyCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(com.philips.home.R.layout.fragment_binding_airer_hotspot_list, container, false);

        refreshLayout = view.findViewById(com.philips.home.R.id.view_hotspots_refresh);
        refreshLayout.setColorSchemeColors(
                MiscUtils.resolveColor(com.philips.home.R.color.afColorPrimary),
                MiscUtils.resolveColor(com.philips.home.R.color.afColorAccent)
        );
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (refreshing) {
                    warn("Refreshing, skip!");
                    refreshLayout.setRefreshing(false);
                    return;
                }
                // The spinner stops at once; an empty list shows the refresh instead.
                refreshLayout.setRefreshing(false); // stop the rotating animation

                refreshing = true;
                hotspotAdapter.hotspots = null;
                hotspotAdapter.notifyDataSetChanged();
                BaseTaskFragment.postDelayed(1000L, refreshTask);
            }
        });
        final RecyclerView hotspotList = view.findViewById(com.philips.home.R.id.view_hotspots_list);
        hotspotList.setItemAnimator(new DefaultItemAnimator());
        hotspotList.setLayoutManager(new LinearLayoutManager(getActivity()));

        // True only the first time this fragment instance builds its view, so a return to this
        // page does not skip forward again by SSID.
        final boolean newView = hotspotAdapter == null;
        hotspotAdapter = new HotspotListAdapter(getActivity(), null, this);
        refreshing = true;
        hotspotList.setAdapter(hotspotAdapter);

        // With no hotspots yet, the page starts a refresh just as a pull would.
        if (host.getHotspotList().size() == 0) {
            refreshing = true;
            hotspotAdapter.hotspots = null;
            hotspotAdapter.notifyDataSetChanged();
            BaseTaskFragment.postDelayed(1000L, refreshTask);
        } else {
            hotspotAdapter.hotspots = host.getHotspotList();
            // Example: if the host SSID is "HomeNet" and a hotspot of that name is listed, its
            // index and channel go to the host, the flow advances, and the list is never shown.
            if (newView && !TextUtils.isEmpty(host.getSsid())) {
                trace("We will try to find \"%s\" in the current hotspots ...",
                        host.getSsid());
                for (final APConfigWifiHotspotBean ap : host.getHotspotList()) {
                    if (TextUtils.equals(ap.getSsid(), host.getSsid())) {
                        trace("We find it!");
                        refreshing = false;
                        host.setApInfo(ap.getIndex(), ap.getChannel(), ap.getSsid(), null);
                        host.postTask();
                        return view;
                    }
                }
                trace("We didn't find it");
            }
            refreshing = false;
            BaseTaskFragment.post(showHotspotsTask);
        }
        return view;
    }

    public final Runnable showHotspotsTask = new Runnable() {
        @Override
        public void run() {
            hotspotAdapter.hotspots = host.getHotspotList();
            hotspotAdapter.notifyDataSetChanged();
        }
    };

    @Override
    public void onConnecting() {
        // Waits one second after connecting before asking for the hotspot list.
        BaseTaskFragment.postDelayed(1000L, new RequestWifiListTask(this));
    }

    @Override
    public void onDisconnected() {
        // A disconnect only matters during a refresh; outside a refresh it is ignored.
        if (refreshing) {
            trace("Refreshing, try to reconnect to gateway socket ...");
            BaseTaskFragment.postDelayed(1000L, refreshTask);
        }
    }

    @Override
    public void onError(final AlfredError error) {
        // Ends the refresh and shows whatever list the host still holds, so the page does not stay
        // stuck.
        refreshing = false;
        BaseTaskFragment.post(showHotspotsTask);
    }
}
