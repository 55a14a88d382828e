/*
 * Opens the alert detail screen that matches the camera's kind when an alarm thumbnail is tapped.
 * It uses the adapter, camera, view holder and alarm captured when the row was bound. If the
 * camera is missing, it shows a snackbar anchored on the holder's unread dot instead.
 */
package inbox;

import android.view.View;

import com.elrifen.library.model.AlarmBean;
import com.philips.home.R;

import net.jalvinex.wansviewplus.main.alert.AlertDetailCommonActivity;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.BatteryReplayActivity;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;

public final class AlarmThumbnailClickListener implements View.OnClickListener {
    public final InboxAdapter adapter;
    public final Camera camera;
    public final InboxAdapter.AlarmViewHolder holder;
    public final AlarmBean alarm;

    public AlarmThumbnailClickListener(final InboxAdapter adapter, final Camera camera, final InboxAdapter.AlarmViewHolder holder, final AlarmBean alarm) {
        this.adapter = adapter;
        this.camera = camera;
        this.holder = holder;
        this.alarm = alarm;
    }

    @Override
    public void onClick(View v) {
        if (camera == null) {
            MessageUtil.snackbar(holder.unreadDot, R.string.device_unknow);
            return;
        }
        // Only refreshStatus values 1 and 2 lead anywhere; any other value leaves the tap silent,
        // with no message shown.
        if (camera.refreshStatus == 2 || camera.refreshStatus == 1) {
            // Single-camera devices open the battery detail keyed by the alarm's did, multi-camera
            // devices open the common detail keyed by the camera's own deviceId, and every other
            // camera opens the common detail keyed by the alarm's did.
            if (camera.isSingleCamera()) {
                BatteryReplayActivity.start(adapter.context, alarm.did);
                return;
            }
            if (camera.isMultipleCamera()) {
                AlertDetailCommonActivity.start(adapter.context, camera.deviceId);
                return;
            }
            AlertDetailCommonActivity.start(adapter.context, alarm.did);
        }

    }
}
