/*
 * Basic info panel for a camera lock. It inflates its own layout and binds the WLAN signal, online
 * status and battery views on top of the base fragment's views. It fills them from the lock on
 * every update.
 */
package app.obvaria.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrifen.home.model.ObvaRia;
import com.philips.home.R;

public class CameraLockInfoFragment extends ObvaRiaBasicInfoFragment {

	public ImageView wifiSignalView;
	public TextView onlineStatusView;
	public ImageView batteryView;
	public TextView  batteryText;
	
	@Override
	public final View onMyCreateView(LayoutInflater inflater, 
			ViewGroup container, Bundle savedInstanceState) {
		
		View v0 = inflater.inflate(R.layout.view_kds_camera_lock_basic_info, container, false);
		initViews(v0);
	
		return v0;
	}

	@Override
	public final void initViews(View v0) {
		// The superclass binds its views first, from the same root.
		super.initViews(v0);
		
		wifiSignalView = (ImageView) v0.findViewById(R.id.img_dev_wifi_signal);
		onlineStatusView = (TextView) v0.findViewById(R.id.txt_dev_online_status);
		batteryView = (ImageView) v0.findViewById(R.id.img_dev_battery);
		batteryText = (TextView) v0.findViewById(R.id.txt_dev_battery);
	}
	
	@Override
	public final void onUpdateView(ObvaRia lock) {
		super.onUpdateView(lock);
		
		wifiSignalView.setImageResource(lock.showWlanSignal());
		// A status of 6 or above reads as online, so 6 shows online and 5 shows offline.
		onlineStatusView.setText(lock.getStatus() >= 6 ?
				R.string.home_online : R.string.home_offline);
		batteryView.setImageResource(lock.showBatteryView());
		batteryText.setText(lock.printBattery());
	}
	
	
}
