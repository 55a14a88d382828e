/*
 * Starts reconfiguration of the gateway held by GatewaySettingsFragment by opening
 * AddBridgeActivity through the fragment's activityLauncher, so the result returns to the
 * fragment; with no gateway it only logs.
 */
package app.obvaria.ui;

import android.content.Intent;
import android.view.View;

import com.elrifen.home.ui.add.bridge.AddBridgeActivity;

public final class GatewayReconfigClickListener implements View.OnClickListener {

    public final GatewaySettingsFragment fragment;

    public GatewayReconfigClickListener(GatewaySettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.gateway == null)
            fragment.trace("Not assigned to any gateway!!");
        else {
            Intent intent = new Intent(fragment.getActivity(),
                    AddBridgeActivity.class);
            // The reconfigure flag and the current gateway's device ID go to AddBridgeActivity as
            // extras.
            intent.putExtra("ReconfigFlag", true);
            intent.putExtra("GatewayID",
                    fragment.gateway.getDeviceID());
            fragment.activityLauncher.launch(intent);
        }
    }
}
