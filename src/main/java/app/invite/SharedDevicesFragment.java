/*
 * Shows the devices this user has shared out, one row per non-empty share set. Creation builds the
 * list and starts the sending-info fetch, and SharedDevicesCallback fills devices. Each resume
 * reloads devices from DeviceShareHelper's current sets. A row click opens the invited-members
 * screen for that row's device type and id.
 */
package app.invite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrifen.home.base.BaseTaskFragment;
import com.elrifen.home.business.housekeeper.DeviceShareHelper;
import com.elrifen.home.model.DeviceShareOutSet;
import com.elrifen.home.ui.share.InvitedSharingMembersActivity;
import com.philips.home.R;

import java.util.ArrayList;

/**
 * Shared Devices
 */
public class SharedDevicesFragment extends BaseTaskFragment implements SharedDevicesAdapter.SharedDeviceListener {

    public ArrayList<DeviceShareOutSet> devices;
    public SharedDevicesAdapter adapter;

    @Override
    public final View onMyCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_sharing_info, container, false);

        RecyclerView recyclerView = view.findViewById(R.id.view_device_share_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The fragment passes itself as the listener, so card clicks come back to
        // onSharedDeviceItemClick.
        recyclerView.setAdapter(adapter = new SharedDevicesAdapter(getActivity(), this));

        devices = new ArrayList<>();
        DeviceShareHelper.fetchSendingInfo(new SharedDevicesCallback(this));
        return view;
    }

    @Override
    public final void onMyResume() {
        // notify data changed
        devices.clear();
        // Resume does not rebuild the sets; it shows whatever DeviceShareHelper last built, and
        // the adapter shows this list only after the callback has set adapter.items to it.
        devices.addAll(DeviceShareHelper.getNonEmptyOutSets());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSharedDeviceItemClick(int position) {
        // position comes from the card tag set at bind time and indexes devices, the same list the
        // callback gives the adapter as its items.
        DeviceShareOutSet outSet = devices.get(position);
        InvitedSharingMembersActivity.start(getActivity(), outSet.getDeviceType(), outSet.getDeviceID());
    }
}
