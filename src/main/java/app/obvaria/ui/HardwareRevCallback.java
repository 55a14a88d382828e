/*
 * Handles two asynchronous results for the lock info screen: the hardware revision read from the
 * lock (onSucc/onFail) and the cloud reply to the device-info update (CloudCallback). A read
 * revision is converted to ASCII, cut at the first dash, stored in the lock's ext data and added
 * to updateParams under "hardversion". UpdateLockDescriptionRunnable and LockInfoLaunchTask are
 * then posted in that order. Every cloud reply ends by dismissing the loading dialog, except for a
 * legacy lock with a valid model, which instead starts a product-model update.
 */
package app.obvaria.ui;

import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.base.Callback2;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.model.PhilipsProduct;
import com.elrifen.home.ui.obvaria.ObvaRiaInfoActivity;
import com.elrifen.home.util.MiscUtils;

import app.http.response.ApiError;
import app.obvaria.CloudCallback;
import app.ui.view.AppHelper;

public final class HardwareRevCallback implements CloudCallback, Callback2 {

    public final ObvaRiaInfoActivity activity;

    public HardwareRevCallback(ObvaRiaInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(Object owner) {
        activity.warn("# Get HardwareRev failed!");

        // A failed read stores nothing and posts LockInfoLaunchTaskAlt instead of the two tasks
        // used on success.
        BaseTaskActivity.postTask(new LockInfoLaunchTaskAlt(this));
    }

    @Override
    public void onSucc(Object owner) {
        String hardwareRev = MiscUtils.bytesToAscii((byte[]) owner);

        activity.trace("# We got HardwareRev: %s", hardwareRev);

        // Trailing empty parts are dropped by split. "V1.2" and "V1.2-" both give one part and are
        // stored whole, "V1.2-abc" stores "V1.2", and "a-b-c" gives three parts and goes to the
        // warning branch.
        String[] parts = hardwareRev.split("-");

        if (parts.length == 1) {
            activity.currentLock.getExt().setHardwareVer(hardwareRev);
        } else if (parts.length == 2) {
            activity.currentLock.getExt().setHardwareVer(parts[0]);
        } else {
            activity.warn("# Unknown HardwareRev value!");

            // An unparsable revision leaves updateParams and the stored version unchanged and
            // posts only ShowLockInfoRunnable.
            BaseTaskActivity.postTask(new ShowLockInfoRunnable(this));

            return;
        }

        activity.updateParams.put("hardversion", activity.currentLock.getExt().getHardwareVer());

        BaseTaskActivity.postTask(new UpdateLockDescriptionRunnable(this));

        BaseTaskActivity.postTask(new LockInfoLaunchTask(this));
    }

    @Override
    public void onCloudSuccess(ObvaRia lock, Object extra) {
        activity.trace("# Try to update device info successfully");

        // special handling for legacy models
        if (activity.currentLock.getExt().needCompatible() && activity.updateParams.containsKey("modelnum")) {
            String model = PhilipsProduct.convertOldModel(activity.currentLock.getExt().getModelNumber());

            if (!PhilipsProduct.isIllegal(model)) {
                activity.currentLock.setModel(model);

                // try to update product model
                activity.trace("# Try to update product model ...");

                AppHelper.scheduleApi.setDeviceMode(activity.currentLock.getDid(), activity.currentLock.getDeviceID(), activity.currentLock.getModel(), new ProductModelUpdateCallback(activity));

                // Returning here skips the dismissDialog call below, so the loading dialog stays
                // up while ProductModelUpdateCallback handles the model update.
                return;
            } else {
                activity.error("# Illegal philips lock model \"%s\", skip to update!", model);
            }
        }

        // dismiss loading dialog
        activity.mMaskDialog.dismissDialog();
    }

    @Override
    public void onCloudError(ObvaRia lock, ApiError error) {
        activity.warn("# Try to update device info failed!(%d, \"%s\")", error.code, error.message);

        // dismiss loading dialog
        activity.mMaskDialog.dismissDialog();
    }
}
