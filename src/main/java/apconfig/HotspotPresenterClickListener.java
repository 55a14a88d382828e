/*
 * Finishes the activity hosting the GatewayWifiListFragment on every click, as the add-bridge
 * screens do when the gateway does not support the sub-device type.
 */
package apconfig;

import android.view.View;

public final class HotspotPresenterClickListener implements View.OnClickListener {

    public final GatewayWifiListFragment dialog;

    public HotspotPresenterClickListener(GatewayWifiListFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.requireActivity().finish();
    }

}
