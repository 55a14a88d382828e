/*
 * Cancel button of the binding update failure panel: gives up the update and sends the host back
 * to its first step, as the other binding failure screens do.
 */
package app.binding;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final BindingUpdateFragment fragment;

    public CancelClickListener(BindingUpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.addDeviceUi.postFirstStep();
    }
}
