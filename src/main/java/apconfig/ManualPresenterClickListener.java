/*
 * Forwards every click to performAction on the GatewaySsidCheckFragment's presenter, which is read
 * at click time.
 */
package apconfig;

import android.view.View;

public final class ManualPresenterClickListener implements View.OnClickListener {

    public final GatewaySsidCheckFragment dialog;

    public ManualPresenterClickListener(GatewaySsidCheckFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.presenter.performAction();
    }

}
