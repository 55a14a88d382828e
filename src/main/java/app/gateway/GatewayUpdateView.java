/*
 * Update view for a single gateway that keeps the target version and supplies a
 * GatewayUpdateTask when the base class asks for its controller.
 */
package app.gateway;

import android.content.Context;

import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.Gateway;

import app.alfred.ui.FirmwareUpdateDialog;
import app.device.list.DeviceUpdateView;
import app.device.list.DeviceWorker;

public final class GatewayUpdateView extends DeviceUpdateView<Gateway> {
    public final String version;

    public GatewayUpdateView(final Context context, final FirmwareUpdateDialog.UpdateDialogListener<Gateway> updateDialogListener, final String version, final String noteUrl, final int priority, final String deviceId, final DeviceType deviceType) {
        super(context, updateDialogListener, noteUrl, priority, deviceId, deviceType);
        this.version = version;
    }

    @Override
    public final DeviceWorker<Gateway> createController() {
        // Passes the device held by the base class, the version captured at construction and this
        // view as the worker's callback target.
        return new GatewayUpdateTask(this.device, this.version, this);
    }
}
