/*
 * Reports the result of a door-open request, sent over Bluetooth or remotely, back to the owning
 * lock fragment. Each callback first logs the outcome with the lock's shared level, device ID,
 * type and model. It then passes the lock's did to owner.onStatusUpdate with status 6 on success
 * or 7 on failure. Only the remote callbacks also schedule a state query 6000 ms later, on both
 * success and failure. Failures are shown to the user as a snackbar on the Bluetooth path, or on
 * the remote path as a dialog chosen from the converted error code.
 */
package app.obvaria.ui;

import app.alfred.ui.InsideLockNotifyDialog;
import app.alfred.ui.NotifyDialogWrapper;
import app.alfred.ui.SafeModeNotifyDialog;
import app.http.response.ApiError;
import app.obvaria.ObvaRiaRequestCallback;

import com.elrifen.home.business.logger.Logger;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.CommandResultBean;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.util.SnackbarUtils;
import com.philips.home.R;

/**
 * 开门操作回调, 同时处理远程开门和蓝牙开门的结果.
 */
public final class DoorOpenCallback implements ObvaRiaRequestCallback {

    /**
     * The fragment supplies the log tag, the view, the activity and the status and query hooks
     * that every callback here uses.
     */
    public final ObvaRiaBaseFragment owner;

    public DoorOpenCallback(ObvaRiaBaseFragment owner) {
        this.owner = owner;
    }

    /*
     * 蓝牙开门成功的回调
     */
    @Override
    public void onRequestBluetoothSucc(ObvaRia lock, byte[] data) {
        Logger.logAndSendAlt(owner.tag, MiscUtils.formatWithLocale("%s unlocked successfully.", lock.printSharedLevel()),
                lock.getDeviceID(), lock.getType().toString(), lock.getModel());

        // Status 6 is the code every success path here reports, so both success callbacks use the
        // same value.
        owner.onStatusUpdate(lock.getDid(), 6);
    }

    /*
     * 蓝牙开门出错的回调
     */
    @Override
    public void onRequestBluetoothFail(ObvaRia lock, AlfredError error) {
        Logger.logAndSendAlt(owner.tag, MiscUtils.formatWithLocale("%s unlocked failed(%s).", lock.printSharedLevel(), error.toDescription()),
                lock.getDeviceID(), lock.getType().toString(), lock.getModel());

        // The status is updated before the snackbar, so the fragment's state reflects the failure
        // even if showing the message fails.
        owner.onStatusUpdate(lock.getDid(), 7);

        //then we should notice user to know
        SnackbarUtils.showLong(owner.getView(), R.string.home_device_gateway_open_door_fail);
    }

    /*
     * 远程开门成功的回调
     */
    @Override
    public void onRequestRemoteSucc(ObvaRia lock) {
        Logger.logAndSendAlt(owner.tag, MiscUtils.formatWithLocale("%s unlocked through %s successfully.", lock.printSharedLevel(), lock.getMasterID()),
                lock.getDeviceID(), lock.getType().toString(), lock.getModel());

        owner.onStatusUpdate(lock.getDid(), 6);

        // Bluetooth success has no follow-up query; this remote path re-reads state 6000 ms after
        // reporting success.
        owner.scheduleStateQuery(6000);
    }

    /*
     * 远程开门出错的回调
     */
    @Override
    public void onRequestRemoteFail(ObvaRia lock, ApiError error) {
        String msg = MiscUtils.formatWithLocale("%s unlocked through %s failed(%s).", lock.printSharedLevel(), lock.getMasterID(), error.message);
        Logger.logAndSendAlt(owner.tag, msg, lock.getDeviceID(), lock.getType().toString(), lock.getModel());

        owner.onStatusUpdate(lock.getDid(), 7);

        owner.scheduleStateQuery(6000);

        // Timeout and disconnect show the server's own error message under the generic failure
        // title. Safe-mode and inside-lock blocks each get a dedicated dialog. Any other code
        // shows the failure title with the bind-lock tip text. The early returns and the breaks
        // end the method in the same way.
        switch (CommandResultBean.convertErrorCode(error.code)) {
            case REQUEST_TIMEOUT:
            case CONNECTION_DISCONNECTED:
                new NotifyDialogWrapper(owner.getActivity()
                        , MiscUtils.getStringRes(R.string.home_device_gateway_open_door_fail)
                        , error.message).showDialog();
                break;
            case REQUEST_BLOCK_SAFE_MODE:
                new SafeModeNotifyDialog(owner.getActivity()).show();
                return;
            case REQUEST_BLOCK_INSIDE_LOCK:
                new InsideLockNotifyDialog(owner.getActivity()).show();
                return;
            default:
                new NotifyDialogWrapper(owner.getActivity()
                        , MiscUtils.getStringRes(R.string.home_device_gateway_open_door_fail)
                        , MiscUtils.getStringRes(R.string.home_gateway_setting_child_devices_bindlock_tip)).showDialog();
                break;
        }
    }
}
