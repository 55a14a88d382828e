/*
 * One click listener class shared by several screens, which picks its behaviour from the action
 * code given at construction. target and payload are typed as Object and cast separately for each
 * action. Each caller must therefore pair the code with the matching types, or the click throws
 * ClassCastException. Codes 0 to 4 have their own branches, and any other code runs the camera
 * delete-dialog handler.
 */
package app.device.list;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.philips.home.R;

import net.jalvinex.wansviewplus.entity.CloudStorageOrderInfo;
import net.jalvinex.wansviewplus.main.cloud.adapter.CloudHistoryAdapter;
import net.jalvinex.wansviewplus.main.cloud.adapter.CloudStorageOrderAdapter;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.adapter.BindLockAdapter;
import net.jalvinex.wansviewplus.main.device.widget.type.CameraK_Q;
import net.jalvinex.wansviewplus.support.core.bean.BindLockItemBean;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean;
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
            // default is written first, but Java still tries every numbered case before falling
            // back to it.
            default:
                CameraK_Q.deleteDialogClick((CameraK_Q) target, (Camera) payload, v);
                break;
            case 1:
                Snackbar.a((Snackbar)target, (View.OnClickListener)payload, v);
                break;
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
            case 3:
                CloudStorageOrderAdapter.onAddClick((CloudStorageOrderAdapter)target, (CloudStorageOrderInfo)payload, v);
                break;
            case 4:
                BindLockAdapter.onBindButtonClick((BindLockAdapter)target, (BindLockItemBean)payload, v);
                break;
            case 2:
                CloudHistoryAdapter.invokeDelete((CloudHistoryAdapter)target, (CloudStorageOrderBean.CloudStorageOrder)payload, v);
                break;
        }
    }
}
