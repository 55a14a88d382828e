/*
 * Opens the gateway timezone screen, but only after three checks in order: a gateway is assigned,
 * its detail flag is 2, and it is online.
 */
package app.obvaria.ui;

import android.content.Intent;
import android.view.View;

import com.elrifen.home.ui.gateway.GatewayTimezoneActivity;
import com.elrifen.home.util.SnackbarUtils;
import com.philips.home.R;

public final class GatewayTimezoneClickListener implements View.OnClickListener {
	
	public final GatewaySettingsFragment owner;

	public GatewayTimezoneClickListener(GatewaySettingsFragment owner0) {
		owner = owner0;
	}

	@Override
	public void onClick(View v) {
		// Each failed check shows its own message and opens nothing. The null check comes first
		// because the next two read the gateway.
		if (owner.gateway == null) {
			owner.showMessage("Not assigned to any gateway!!");
			return;
		}
		
		if (owner.gateway.getDetailFlag() != 2) {
			owner.showMessage("Illegal gateway data!!");
			return;
		}
		
		if (!owner.gateway.isOnline()) {
			SnackbarUtils.showLong(owner.getView(), R.string.home_device_lock_wifilock_offline);
			return;
		}
		
		Intent i = new Intent(owner.getActivity(), GatewayTimezoneActivity.class);
		i.putExtra("GatewayID", owner.gateway.getDeviceID());
		owner.startActivity(i);
		
	}

}
