/*
 * Opens gateway basic settings for the fragment's gateway and device, passing their IDs as
 * MasterID and SlaveID.
 */
package app.obvaria.ui;

import android.content.Intent;
import android.view.View;

import com.elrifen.home.ui.gateway.GatewayBasicSettingsActivity;

public final class GatewayBasicSettingsClickListener implements View.OnClickListener {
	
	public final GatewaySettingsFragment owner;

	public GatewayBasicSettingsClickListener(GatewaySettingsFragment owner0) {
		owner = owner0;
	}

	@Override
	public void onClick(View v) {
		// Only a detail flag of 2 lets the screen open; any other value shows a message and opens
		// nothing.
		if (owner.gateway.getDetailFlag() != 2) {
			owner.showMessage("Illegal gateway data!!");
			return;
		}
		
		Intent i = new Intent(owner.getActivity(), GatewayBasicSettingsActivity.class);
		i.putExtra("MasterID", owner.gateway.getDeviceID());
		i.putExtra("SlaveID", owner.lock.getDeviceID());
		owner.startActivity(i);
	}

}
