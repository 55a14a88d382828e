/*
 * Ties the basic settings page to the device update flow by supplying AirerRackUpdateTask as the
 * worker.
 */
package com.elrifen.home.ui.airer;

import com.elrifen.home.model.Airer;
import com.elrifen.home.model.DeviceType;

import app.device.list.DeviceUpdateView;
import app.device.list.DeviceWorker;

public final class AirerRackUpdateView extends DeviceUpdateView<Airer> {

    public AirerRackUpdateView(AirerRackBasicSettingsActivity parent, AirerRackBasicSettingsActivity activity,
            String tag, int opt, String action) {
        // The device type is fixed to AIRER_RACK. All other arguments pass through to
        // DeviceUpdateView unchanged.
        super(parent, activity, tag, opt, action, DeviceType.AIRER_RACK);
    }

    @Override
    public final DeviceWorker<Airer> createController() {
        // A new task is made from the current device each time the base class asks for one.
        return new AirerRackUpdateTask(device, this);
    }

}
