/*
 * Opens AddDeviceActivity from the device list's context when the bound view is tapped, using an
 * explicit Intent to that class.
 */
package app.device.list;

import android.content.Intent;
import android.view.View;

import com.elrifen.home.ui.add.AddDeviceActivity;

public final class AddDeviceClickListener implements View.OnClickListener {
    public final DeviceListAdapter owner;

    public AddDeviceClickListener(DeviceListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View p1) {
        DeviceListAdapter owner = this.owner;
        owner.context.startActivity(new Intent(
                owner.context, AddDeviceActivity.class));
    }
}
