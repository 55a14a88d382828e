/*
 * Forwards a click to the fragment's queryFirmwareUpdate, so a retry button runs the firmware
 * update query again.
 */
package app.binding;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {
    public final BindingUpdateFragment fragment;

    public RetryClickListener(BindingUpdateFragment fragment) {
        this.fragment = fragment;
    }

    // :::::::::: Overrides ::::::::::

    @Override
    public void onClick(View v) {
        fragment.queryFirmwareUpdate();
    }
}
