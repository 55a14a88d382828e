/*
 * Forwards a click to the fragment's add-device UI as confirm(Boolean.TRUE), letting a button
 * confirm the current binding step.
 */
package app.binding;

import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {
    public final BindingUpdateFragment fragment;

    public ConfirmClickListener(BindingUpdateFragment fragment) {
        this.fragment = fragment;
    }

    // :::::::::: Overrides ::::::::::

    @Override
    public void onClick(View v) {
        fragment.addDeviceUi.postTask(Boolean.TRUE);
    }
}
