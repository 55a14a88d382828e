/*
 * Shows the devices that other accounts have shared with this user. onMyCreateView builds the list
 * view and its adapter, creates an empty devices list and then starts the receiving-info fetch.
 * GuestDevicesCallback later fills devices and hands it to the adapter.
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
import com.elrifen.home.model.DeviceShareIn;
import com.philips.home.R;

import java.util.ArrayList;

/**
 * Guest Devices
 */
public class GuestDevicesFragment extends BaseTaskFragment {

    public ArrayList<DeviceShareIn> devices;
    public GuestDeviceAdapter adapter;

    @Override
    public final View onMyCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_sharing_info, container, false);

        RecyclerView recyclerView = view.findViewById(R.id.view_device_share_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter field is assigned before the fetch starts because GuestDevicesCallback
        // writes adapter.items and calls notifyDataSetChanged on it.
        recyclerView.setAdapter(adapter = new GuestDeviceAdapter(getActivity()));

        // devices must exist before the fetch begins, since both callback paths read it and the
        // success path clears and refills it.
        devices = new ArrayList<>();
        DeviceShareHelper.fetchReceivingInfo(new GuestDevicesCallback(this));
        return view;
    }

}
