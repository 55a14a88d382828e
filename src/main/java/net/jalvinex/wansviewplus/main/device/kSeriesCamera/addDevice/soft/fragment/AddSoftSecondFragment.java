/*
 * Shows a step screen whose only control opens the system Wi-Fi settings. onCreateView inflates
 * the layout, and onViewCreated, which runs once that view exists, finds the button and attaches
 * the click handler.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.soft.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.soft.AddDeviceControlActivity;

public class AddSoftSecondFragment extends Fragment {
    private AddDeviceControlActivity activity = (AddDeviceControlActivity) getActivity();
    public static AddSoftSecondFragment newInstance() {
        AddSoftSecondFragment addSoftTwoFragment = new AddSoftSecondFragment();
        return addSoftTwoFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_add_soft_second, container, false);
    }
    /**
     * Set only in onViewCreated, so it is null before the view is created.
     */
    private Button mIntoWifiSet;
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The lookup uses the view passed in, which is the one onCreateView returned.
        mIntoWifiSet = view.findViewById(R.id.btn_into_wifi_set);
        mIntoWifiSet.setOnClickListener(v -> intoSystemWifi());

    }
    private void intoSystemWifi(){
        // Opens the system Wi-Fi settings screen. startActivity returns no result, so this
        // fragment gets no information about any network the user picks.
        Intent wifiSetingsIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        startActivity(wifiSetingsIntent);
    }

    /**
     * Target of ClickActionRouter (selector 3).
     */
    public static void onWifiSetClicked(AddSoftSecondFragment fragment, View v) {
        fragment.intoSystemWifi();
    }
}
