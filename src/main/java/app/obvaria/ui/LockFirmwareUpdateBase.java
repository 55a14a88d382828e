/*
 * Firmware update dialog for locks that also listens to a LockOperation. Confirming hides the
 * buttons and starts the operation held in updateTask, whose callbacks then drive the progress bar
 * and close the dialog. Each ending callback dismisses the dialog first, then reports to the
 * listener if one is set. onLockSelected reports a cancel, onLockDeleted logs success and reports
 * onUpdateRequested, and onLockRenamed logs the error and reports a failure.
 */
package app.obvaria.ui;

import android.content.Context;

import android.view.View;

import com.elrifen.home.base.BaseTaskObject;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

import app.alfred.ui.FirmwareUpdateDialog;

public abstract class LockFirmwareUpdateBase extends FirmwareUpdateDialog<ObvaRia> implements LockOperation.LockOperationListener
{
    /**
     * Must hold a LockOperation before the user confirms; onConfirm casts it, so a null or another
     * type fails there.
     */
    public BaseTaskObject updateTask;

    protected LockFirmwareUpdateBase(Context context, UpdateDialogListener<ObvaRia> listener, String contentUrl, int type)
    {
        super(context, listener, contentUrl, type);
    }

    @Override
    public void onConfirm()
    {
        // Once the buttons are gone they cannot be tapped again while the operation runs.
        buttonsLayout.setVisibility(View.GONE);
        LockOperation operation = (LockOperation) updateTask;
        operation.start();
    }

    @Override
    public final void onCancel()
    {
    }

    @Override
    public final void onIndexSelected(int progress)
    {
        // Clamps the value to 0..100 before display; for example, 130 shows as 100 and -5 shows as
        // 0.
        if (progress < 0) {
            progress = 0;
        } else if (progress > 100) {
            progress = 100;
        }
        progressBar.setProgress(progress);
        progressText.setText(
                MiscUtils.getFormattedString(R.string.ble_update_progress_tmpl, progress));
    }

    @Override
    public final void onLockSelected(ObvaRia lock)
    {
        dismissDialog();
        if (listener != null) {
            listener.onUpdateCancelled(lock);
        }
    }

    @Override
    public final void onLockDeleted(ObvaRia lock)
    {
        trace("# Update %s %s success!", lock.getType().name(), lock.getDeviceID());
        dismissDialog();
        if (listener != null) {
            listener.onUpdateRequested(lock);
        }
    }

    @Override
    public final void onLockRenamed(ObvaRia lock, String errMsg)
    {
        warn("# Update %s %s failed!(%s)", lock.getType().name(), lock.getDeviceID(), errMsg);
        dismissDialog();
        if (listener != null) {
            listener.onUpdateFailed(lock, errMsg);
        }
    }

    @Override
    public String getTipsText()
    {
        return MiscUtils.getStringRes(R.string.home_lock_bluetooth_fwupdate_wait);
    }

    @Override
    public final String getTitleText()
    {
        return MiscUtils.getStringRes(R.string.dialog_new_version_1);
    }
}
