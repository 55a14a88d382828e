/*
 * Forwards every click to performAction on the GatewayWifiListFragment's presenter, which is read
 * at click time.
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
        dialog.presenter.performAction();
    }

}
