/*
 * Forwards every click to performAction on the GatewayWifiListFragment2's presenter, which is read
 * at click time.
 */
package apconfig;

import android.view.View;

public final class ApPresenterClickListener implements View.OnClickListener {

    public final GatewayWifiListFragment2 dialog;

    public ApPresenterClickListener(GatewayWifiListFragment2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.presenter.performAction();
    }

}
