/*
 * Routes a tap on an alarm row's more area to the alert detail screen for that camera, using the
 * same rules as AlarmThumbnailClickListener. A null camera gets a snackbar on the unread dot
 * instead.
 */
package inbox;

import android.view.View;

import com.elrifen.library.model.AlarmBean;
import com.philips.home.R;

import net.jalvinex.wansviewplus.main.alert.AlertDetailCommonActivity;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.BatteryReplayActivity;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;

public final class AlarmCardClickListener implements View.OnClickListener {
    public final InboxAdapter adapter;
    public final Camera camera;
    public final InboxAdapter.AlarmViewHolder holder;
    public final AlarmBean alarm;

    public AlarmCardClickListener(final InboxAdapter adapter, final Camera camera, final InboxAdapter.AlarmViewHolder holder, final AlarmBean alarm) {
        this.adapter = adapter;
        this.camera = camera;
        this.holder = holder;
        this.alarm = alarm;
    }

    @Override
    public void onClick(View view) {
        if (camera == null) {
            MessageUtil.snackbar(holder.unreadDot, R.string.device_unknow);
            return;
        }
        // Navigation happens only for refreshStatus 1 or 2; other values do nothing.
        if (camera.refreshStatus == 2 || camera.refreshStatus == 1) {
            if (camera.isSingleCamera()) {
                BatteryReplayActivity.start(adapter.context, alarm.did);
                return;
            }
            // Multi-camera devices are the one case keyed by camera.deviceId rather than
            // alarm.did, so these two ids may differ for such devices.
            if (camera.isMultipleCamera()) {
                AlertDetailCommonActivity.start(adapter.context, camera.deviceId);
                return;
            }
            AlertDetailCommonActivity.start(adapter.context, alarm.did);
        }
    }
}
