/*
 * Finishes the activity hosting the GatewaySsidCheckFragment on every click, as the add-bridge
 * screens do when the gateway does not support the sub-device type.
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
        dialog.requireActivity().finish();
    }

}
