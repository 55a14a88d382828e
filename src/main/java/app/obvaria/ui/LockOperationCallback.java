/*
 * Reports the outcome of a lock command sent over Bluetooth or through the lock's master device.
 * Every outcome logs a formatted line and then passes status 7 on success or 6 on failure to the
 * fragment for the lock's did. Both remote outcomes also schedule a state query after 6000 ms, and
 * a remote failure picks a dialog from its converted error code.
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

public final class LockOperationCallback
    implements ObvaRiaRequestCallback {
    public final ObvaRiaBaseFragment fragment;

    public LockOperationCallback(ObvaRiaBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRequestBluetoothSucc
        (ObvaRia lock, byte[] response) {
        String message = MiscUtils.formatWithLocale(
            "%s locked successfully.",
            lock.printSharedLevel());
        // logAndSendAlt gets a five-element array in a fixed order (tag, message, device ID, type,
        // model), and every path here keeps that order.
        Logger.logAndSendAlt(new String[]{fragment.tag,
            message,lock.getDeviceID(),
            lock.getType().toString(),lock.getModel()});
        fragment.onStatusUpdate(lock.getDid(),7);
    }

    @Override
    public void onRequestBluetoothFail
        (ObvaRia lock, AlfredError error) {
        String message = MiscUtils.formatWithLocale(
            "%s locked failed(%s).",
            lock.printSharedLevel(),error.toDescription());
        Logger.logAndSendAlt(new String[]{fragment.tag,
            message,lock.getDeviceID(),
            lock.getType().toString(),lock.getModel()});
        fragment.onStatusUpdate(lock.getDid(),6);
        // Bluetooth failures get a long snackbar, while remote failures show a dialog instead.
        SnackbarUtils.showLong(fragment.getView(), R.string.home_device_gateway_close_door_fail);
    }

    @Override
    public void onRequestRemoteSucc(ObvaRia lock) {
        String message = MiscUtils.formatWithLocale(
            "%s locked through %s successfully.",
            lock.printSharedLevel(),lock.getMasterID());
        Logger.logAndSendAlt(new String[]{fragment.tag,
            message,lock.getDeviceID(),
            lock.getType().toString(),lock.getModel()});
        fragment.onStatusUpdate(lock.getDid(),7);
        // Only the remote paths schedule this follow-up state query; the Bluetooth paths rely on
        // the status passed just above.
        fragment.scheduleStateQuery(6_000);
    }

    @Override
    public void onRequestRemoteFail
        (ObvaRia lock, ApiError error) {
        String message = MiscUtils.formatWithLocale(
            "%s locked through %s failed(%s).",
            lock.printSharedLevel(),
            lock.getMasterID(),
            error.message);
        Logger.logAndSendAlt(new String[]{fragment.tag,
            message,lock.getDeviceID(),
            lock.getType().toString(),lock.getModel()});

        fragment.onStatusUpdate(lock.getDid(),6);
        fragment.scheduleStateQuery(6_000);

        // The raw error code is mapped to a result type. REQUEST_BLOCK_SAFE_MODE and
        // REQUEST_BLOCK_INSIDE_LOCK get their own dialogs. Timeout and disconnect show the
        // close-door failure title with the server message, and any other type shows that title
        // with the child-device bind-lock tip.
        switch (CommandResultBean.convertErrorCode(error.code)) {
            case REQUEST_BLOCK_SAFE_MODE:
                SafeModeNotifyDialog safeModeNotifyDialog = new SafeModeNotifyDialog(fragment.getActivity());
                safeModeNotifyDialog.show();
                break;
            case REQUEST_BLOCK_INSIDE_LOCK:
                InsideLockNotifyDialog insideLockNotifyDialog = new InsideLockNotifyDialog(fragment.getActivity());
                insideLockNotifyDialog.show();
                break;
            case REQUEST_TIMEOUT:
            case CONNECTION_DISCONNECTED:
                NotifyDialogWrapper wrapper = new NotifyDialogWrapper(
                    fragment.getActivity(),MiscUtils.getStringRes(R.string.home_device_gateway_close_door_fail),error.message);
                wrapper.showDialog();
                break;
            default:
                NotifyDialogWrapper wrapper2 = new NotifyDialogWrapper(
                    fragment.getActivity(),MiscUtils.getStringRes(R.string.home_device_gateway_close_door_fail),
                    MiscUtils.getStringRes(R.string.home_gateway_setting_child_devices_bindlock_tip));
                wrapper2.showDialog();
                break;
        }
    }
}
