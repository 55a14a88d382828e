/*
 * Handles hibernate and select taps by kind: kind 0 wakes a camera from the list, and any other
 * value forwards to VideoDownloadAdapter.onSelectClick. For kind 0 a loading dialog goes up before
 * the request, and DeviceHibernateCallback closes it whether the request succeeds or fails.
 */
package app.device.list;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elrifen.library.model.TaskModel;

import net.jalvinex.wansviewplus.main.device.widget.type.CameraK_Q;
import net.jalvinex.wansviewplus.main.mine.local.adapter.VideoDownloadAdapter;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.dialog.ProgressDialogManager;

public final class CameraHibernateClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object camera;

    public CameraHibernateClickListener(int kind, Object owner, Object camera) {
        this.kind = kind;
        this.owner = owner;
        this.camera = camera;
    }

    @Override
    public final void onClick(View p1) {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                CameraListAdapter cameraAdapter = (CameraListAdapter) owner;
                Camera target = (Camera) camera;
                String deviceId = target.deviceId;
                ProgressDialogManager dialogManager = ProgressDialogManager.getDialogManager();
                Context context = ((DeviceListAdapter) cameraAdapter).context;
                // The callback dismisses the dialog by the same CameraK_Q.LOADING key, so the two
                // keys must change together.
                dialogManager.showDialog(CameraK_Q.LOADING, context);
                // Wake the device by disabling its hibernation
                new DeviceApiUnit(context).hibernateConfig(deviceId, 0, new DeviceHibernateCallback(deviceId));
                return;
            }
            default:
                // Here owner is cast to TaskModel and the camera field to a ViewHolder, the
                // reverse of what the field names suggest, so code that creates this kind must
                // pass them in that order.
                VideoDownloadAdapter.onSelectClick((TaskModel) owner, (RecyclerView.ViewHolder) camera, p1);
                return;
        }
    }
}
