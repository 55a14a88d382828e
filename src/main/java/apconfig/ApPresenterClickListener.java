/*
 * Finishes the activity hosting the LegacyGatewayWifiListFragment on every click, as the
 * add-bridge screens do when the gateway does not support the sub-device type.
 */
package apconfig;

import android.view.View;

public final class ApPresenterClickListener implements View.OnClickListener {

    public final LegacyGatewayWifiListFragment dialog;

    public ApPresenterClickListener(LegacyGatewayWifiListFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.requireActivity().finish();
    }

}
