/*
 * Click listener that picks its behaviour from the action code given at construction. target and
 * payload are typed as Object and cast for the action, so the caller must pair the code with the
 * matching types, or the click throws ClassCastException. Code 0 confirms deleting a shared
 * camera; any other code throws IllegalArgumentException.
 */
package app.device.list;

import android.view.View;

import com.philips.home.R;

import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.dialog.ConfirmDialog;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;
    public final Object payload;

    public ActionClickListener(int action, Object target, Object payload) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            // Code 0 asks the user to confirm deleting a shared camera. The device ID is taken
            // now, so the confirm listener acts on the camera that was clicked.
            case 0:
                final var adapter = (CameraListAdapter)target;
                final var camera = (Camera)payload;

                final var deviceId = camera.deviceId;
                // The adapter is cast to DeviceListAdapter to reach its context, so the
                // CameraListAdapter passed in must also be a DeviceListAdapter.
                final var dialog = new ConfirmDialog(((DeviceListAdapter) adapter).context);
                dialog.setTittle(((DeviceListAdapter) adapter).context.getResources().getString(R.string.set_delete_invitation));
                dialog.setDialogClickListener(new GuestUnbindConfirmListener(adapter, deviceId));
                dialog.show();
                break;
            default:
                throw new IllegalArgumentException("Unknown action " + action);
        }
    }
}
