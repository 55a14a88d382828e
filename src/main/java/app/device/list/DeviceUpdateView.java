/*
 * Firmware update dialog tied to one cached device: the constructor finds the device. Confirming
 * hides the buttons, asks the subclass for a DeviceWorker and starts it; the worker reports back
 * through the TaskListener this class implements.
 */
package app.device.list;

import android.content.Context;
import android.view.View;

import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.model.AbstractDevice;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

import app.alfred.ui.FirmwareUpdateDialog;

public abstract class DeviceUpdateView<DEVICE extends AbstractDevice<?>>
        extends FirmwareUpdateDialog<DEVICE>
        implements DeviceWorker.TaskListener<DEVICE> {

    public final DEVICE device;
    public DeviceWorker<DEVICE> updater;

    public abstract DeviceWorker<DEVICE> createController();

    public DeviceUpdateView(
            Context context,
            FirmwareUpdateDialog.UpdateDialogListener<DEVICE> listener,
            String firmwareUrl,
            int version,
            String deviceID,
            DeviceType type
    ) {
        super(context, listener, firmwareUrl, version);
        this.device = DelegatingDeviceManager.getInstance().findDevice(type, deviceID);
        if (this.device == null) {
            // A device missing from the cache makes construction fail at once with an
            // IllegalArgumentException naming the type and id.
            throw new IllegalArgumentException(MiscUtils.formatWithLocale("Missing local cache data of %s \"%s\" !!!", type.name(), deviceID));
        }
    }

    @Override
    public final String getTitleText() {
        return MiscUtils.getStringRes(R.string.home_gateway_new_firmware_version);
    }

    @Override
    public String getTipsText() {
        return MiscUtils.getStringRes(R.string.device_updating_tips);
    }

    @Override
    public final void onCancel() {}

    @Override
    public void onConfirm() {
        this.buttonsLayout.setVisibility(View.GONE);
        // made when first needed, once the subclass's own fields are set
        if (this.updater == null) {
            this.updater = this.createController();
        }
        this.updater.start();
    }
}
