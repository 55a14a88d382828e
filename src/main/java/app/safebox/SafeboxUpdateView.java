/*
 * Adapts DeviceUpdateView to safe box firmware updates. The constructor passes the firmware
 * version, size and URL to the parent together with DeviceType.SAFE_BOX. The class supplies the
 * tips text, hides the progress view after confirmation, and builds an UpdateWorker as the
 * controller for the device.
 */
package app.safebox;

import android.view.View;

import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.SafeBox;
import com.elrifen.home.ui.safebox.SafeboxBasicSettingsActivity;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

import app.device.list.DeviceUpdateView;
import app.device.list.DeviceWorker;

public final class SafeboxUpdateView extends DeviceUpdateView<SafeBox> {

    public SafeboxUpdateView(SafeboxBasicSettingsActivity activity, SafeboxBasicSettingsActivity host, String firmwareVersion, int firmwareSize, String firmwareURL) {
        super(activity, host, firmwareVersion, firmwareSize, firmwareURL, DeviceType.SAFE_BOX);
    }

    @Override
    public final String getTipsText() {
        return MiscUtils.getStringRes(R.string.wifi_lock_update_progress_tips);
    }

    @Override
    public final void onConfirm() {
        // The parent's confirm logic runs first, and progressLayout is hidden afterwards.
        super.onConfirm();
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    public final DeviceWorker<SafeBox> createController() {
        return new UpdateWorker(device, this);
    }
}
