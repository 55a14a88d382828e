/*
 * Click listener for camera list rows, which picks a handler from the action code set at
 * construction. Code 0 handles a camera row and acts only when refreshStatus is 1 or 2; the alert
 * adapters handle their own taps. Any other code throws IllegalArgumentException.
 */
package app.device.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.philips.home.R;

import net.jalvinex.wansviewplus.main.device.bSeriesCamera.BatteryPlayActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.DeviceDetailActivity;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;

public final class AlertItemClickListener implements View.OnClickListener {
    public final int action;
    public final RecyclerView.Adapter adapter;
    public final Object item;
    public final RecyclerView.ViewHolder holder;

    public AlertItemClickListener(RecyclerView.Adapter adapter, Object item, RecyclerView.ViewHolder holder, int action) {
        this.action = action;
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // This local name hides the field, so from here on adapter means the cast
                // CameraListAdapter.
                final var adapter = (CameraListAdapter)this.adapter;
                final var camera = (Camera)item;
                final var viewHolder = (CameraListAdapter.ViewHolder)holder;

                // Any other refreshStatus, such as 0, makes the tap do nothing. Example:
                // refreshStatus 2 with onlineStatus 4 shows the updating tip instead of opening a
                // screen.
                if (camera.refreshStatus == 2 || camera.refreshStatus == 1) {
                    if (camera.onlineStatus == 4) {
                        MessageUtil.snackbar(viewHolder.itemView, R.string.device_updating_tips);
                    } else if (camera.isSingleCamera() || camera.isMultipleCamera()) {
                        // Unlike CameraItemClickListener, this path passes 1 and false to the
                        // screen it starts.
                        BatteryPlayActivity.start(((DeviceListAdapter) adapter).context, camera.deviceId, 1, false);
                    } else {
                        DeviceDetailActivity.start(((DeviceListAdapter) adapter).context, camera.deviceId, 1, false);
                    }
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown action " + action);
        }
    }
}
