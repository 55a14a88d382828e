/*
 * Runs when the user confirms a guest unbind: it shows the CameraK_Q.LOADING dialog on the
 * adapter's context and sends guestUnbind for deviceId, with a DeviceDeleteCallback that closes
 * that dialog and, on success, sends the delete event.
 */
package app.device.list;

import android.content.Context;

import net.jalvinex.wansviewplus.main.device.widget.type.CameraK_Q;
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit;
import net.jalvinex.wansviewplus.support.customview.dialog.ConfirmDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.ProgressDialogManager;

public final class GuestUnbindConfirmListener implements ConfirmDialog.OnDialogClickListener {
    public final CameraListAdapter owner;
    public final String deviceId;

    public GuestUnbindConfirmListener(CameraListAdapter owner, String deviceId) {
        this.owner = owner;
        this.deviceId = deviceId;
    }

    @Override
    public final void confirm() {
        CameraListAdapter owner = this.owner;
        // The owner is cast to DeviceListAdapter for its context, so it must also be one.
        Context context = ((DeviceListAdapter) owner).context;
        ProgressDialogManager.getDialogManager().showDialog(CameraK_Q.LOADING, context);
        UserApiUnit unit = new UserApiUnit(context);
        String deviceId = this.deviceId;
        unit.guestUnbind(deviceId, new DeviceDeleteCallback(deviceId));
    }
}
