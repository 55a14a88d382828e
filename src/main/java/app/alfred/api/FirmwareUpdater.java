/*
 * Drives a lock's firmware update as a numbered sequence of steps and reports progress and outcome
 * to a LockOperationListener. start resets progress, posts a slow progress ticker and calls
 * startProcessor. onStep then runs the work for each step number, and onProcessSuccess moves on
 * with moveToNextStep. Step 1 sends one update request for lock and WLAN firmware. Step 2 polls the
 * camera status every second until it reports online status 4, step 3 polls every 20 seconds until
 * status 2 and then refreshes the lock to compare versions, and step 4 runs the progress bar
 * quickly to 100. Each polling step arms TimeoutChecker, and every runnable reads the shared step
 * field, treating UNSET as a stop signal.
 */
package app.alfred.api;

import android.text.TextUtils;

import com.elrifen.home.base.BaseTaskProcessor;
import com.elrifen.home.base.BaseTaskObject;
import com.elrifen.home.base.ResultCallback;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.CameraLockStatus;
import com.elrifen.home.model.DeviceStatus;
import com.elrifen.home.model.DeviceStatusResponse;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.model.NewVersionBean;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;
import app.obvaria.ui.LockOperation;
import app.obvaria.DeviceStatusApi;
import app.obvaria.CameraLockUpdateApi;

import java.util.Collections;

public final class FirmwareUpdater extends BaseTaskProcessor implements LockOperation {

    /**
     * Value of step meaning no update is running; the status pollers and TimeoutChecker log and
     * return instead of polling when they see it.
     */
    public static final int UNSET = 0;

    /**
     * Delayed task that re-runs pollRebootStatus during step 2. It is reposted by that method's
     * callbacks rather than by itself, so removing it from the task queue ends the loop.
     */
    public class CameraStatusPoller implements Runnable {
        @Override
        public void run() {
            if (step == UNSET) {
                error("Updating was stopped, skip!!!");
            } else {
                pollRebootStatus();
            }
        }
    }

    /**
     * Same pattern for step 3: re-runs pollOnlineStatusForVersion unless the update was stopped.
     */
    public class WlanStatusPoller implements Runnable {
        @Override
        public void run() {
            if (step == UNSET) {
                error("Updating was stopped, skip!!!");
            } else {
                pollOnlineStatusForVersion();
            }
        }
    }

    /**
     * Fires once when the current polling step's deadline passes, 20 s for step 2 and 120 s for
     * step 3; the status callbacks remove it when their target state arrives first.
     */
    public class TimeoutChecker implements Runnable {
        public final FirmwareUpdater owner;

        public TimeoutChecker(FirmwareUpdater owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            FirmwareUpdater firmwareUpdater = this.owner;
            // Step 0 equals UNSET: the update was already stopped, so no result is posted.
            if (firmwareUpdater.step == 0) {
                firmwareUpdater.error("Updating was stopped, skip!!!");
                return;
            }
            // A step-2 timeout is not a failure outright: the lock is refreshed and its reported
            // versions compared, so a device that updated but never reported status 4 can still
            // succeed.
            if (firmwareUpdater.step == 2) {
                BaseTaskObject.removePostTask(firmwareUpdater.cameraStatusPoller);
                firmwareUpdater.lock.refreshDetails(new TimeoutRefreshCallback(this));
                return;
            }
            // Any other step, including 3, fails with the firmware-update timeout message.
            firmwareUpdater.postError(new Object[]{MiscUtils.getStringRes(R.string.home_lock_bluetooth_fwupdate_timeout)});
        }

        /**
         * Result of the refresh started by a step-2 timeout; a failed refresh and unmatched
         * versions both end in the request-timeout message.
         */
        public class TimeoutRefreshCallback implements ResultCallback {

            public final TimeoutChecker checker;

            public TimeoutRefreshCallback(TimeoutChecker checker) {
                this.checker = checker;
            }

            @Override
            public void onFail(Object obj) {
                ApiError apiError = (ApiError) obj;
                this.checker.owner.postError(MiscUtils.getStringRes(R.string.airer_updater_request_timeout));
            }

            @Override
            public void onSucc(Object obj) {
                ObvaRia refreshedLock = (ObvaRia) obj;
                FirmwareUpdater firmwareUpdater = this.checker.owner;
                // Compares the target versions read when the updater was built with the freshly
                // refreshed lock; see checkVersionsUpdated.
                if (checkVersionsUpdated(firmwareUpdater)) {
                    firmwareUpdater.postSuccess(new Object[0]);
                    return;
                }
                firmwareUpdater.postError(new Object[]{MiscUtils.getStringRes(R.string.airer_updater_request_timeout)});
            }
        }
    }

    /**
     * Step-4 finish: adds 8 every 100 ms and reports each value through onIndexSelected until
     * progress reaches 100, then calls onLockDeleted once. From 40 it reports 48, 56 … 96, and the
     * next tick gives 104, which ends the loop. It never checks step, so it keeps running after
     * stop().
     */
    public class FastProgressPoller implements Runnable {
        @Override
        public void run() {
            FirmwareUpdater firmwareUpdater = FirmwareUpdater.this;
            firmwareUpdater.progress += 8;
            LockOperationListener operationListener = firmwareUpdater.listener;
            if (firmwareUpdater.progress >= 100) {
                if (operationListener != null) {
                    operationListener.onLockDeleted(firmwareUpdater.lock);
                }
            } else {
                if (operationListener != null) {
                    operationListener.onIndexSelected(firmwareUpdater.progress);
                }
                BaseTaskObject.postTask(100L, firmwareUpdater.fastProgressPoller);
            }
        }
    }

    /**
     * Slow ticker posted by start: adds 1 every 2 s and reports 1 to 99. Starting from 0, the
     * first tick runs at once, 99 is reported about 196 s later, and at 100 it neither reports nor
     * reposts itself.
     */
    public class ProgressPoller implements Runnable {
        @Override
        public void run() {
            FirmwareUpdater firmwareUpdater = FirmwareUpdater.this;
            int n = firmwareUpdater.progress + 1;
            firmwareUpdater.progress = n;
            if (n < 100) {
                LockOperationListener operationListener = firmwareUpdater.listener;
                if (operationListener != null) {
                    operationListener.onIndexSelected(n);
                }
                BaseTaskObject.postTask(2000L, firmwareUpdater.progressPoller);
            }
        }
    }

    /**
     * One instance of each runnable is kept, and the same object is handed to postTask and
     * removePostTask.
     */
    public final ProgressPoller progressPoller = new ProgressPoller();
    public final FastProgressPoller fastProgressPoller = new FastProgressPoller();
    public final TimeoutChecker timeoutChecker = new TimeoutChecker(this);
    public final CameraStatusPoller cameraStatusPoller = new CameraStatusPoller();
    public final WlanStatusPoller wlanStatusPoller = new WlanStatusPoller();

    public final ObvaRia lock;
    public final LockOperationListener listener;
    /**
     * Target versions captured at construction from the lock; either may be null, which skips that
     * comparison in checkVersionsUpdated.
     */
    public final NewVersionBean lockVersion;
    public final NewVersionBean wlanVersion;
    /**
     * Shared by both progress tickers; start resets it to 0.
     */
    public int progress;

    public FirmwareUpdater(ObvaRia lock, LockOperationListener operationListener) {
        this.lock = lock;
        this.listener = operationListener;
        this.lockVersion = lock.getLockVersion();
        this.wlanVersion = lock.getWlanVersion();
    }

    /**
     * Returns true when at least one non-null target equals the lock's current version. A WLAN
     * mismatch returns the lock result, and a WLAN match returns true, so a matching lock with a
     * differing WLAN still gives true. With both targets null it gives false. TextUtils.equals
     * counts two nulls as equal.
     */
    public static boolean checkVersionsUpdated(FirmwareUpdater firmwareUpdater) {
        ObvaRia lock = firmwareUpdater.lock;
        boolean deviceUpdated = false;
        NewVersionBean version = firmwareUpdater.lockVersion;
        if (version != null) {
            firmwareUpdater.trace("Expect device version    : %s", version.getVersion());
            firmwareUpdater.trace("Current device version   : %s", lock.getExt().getFirmwareVer());
            if (TextUtils.equals(version.getVersion(), lock.getExt().getFirmwareVer())) {
                firmwareUpdater.trace("Device firmware updated success!");
                deviceUpdated = true;
            }
        }
        version = firmwareUpdater.wlanVersion;
        boolean updated = deviceUpdated;
        if (version != null) {
            firmwareUpdater.trace("Expect WLAN version    : %s", version.getVersion());
            firmwareUpdater.trace("Current WLAN version   : %s", lock.getExt().getWlanFirmwareVer());
            if (!TextUtils.equals(version.getVersion(), lock.getExt().getWlanFirmwareVer())) {
                return updated;
            }
            firmwareUpdater.trace("WLAN firmware updated success!");
            updated = true;
        }
        return updated;
    }

    @Override
    public final void onProcessError(int errCode, Object... obj) {
        // Posted tasks are removed and the process stopped before the listener is told; the error
        // text goes out through onLockRenamed.
        BaseTaskObject.removePostTasks();
        stop();
        LockOperationListener listener = this.listener;
        if (listener != null) {
            listener.onLockRenamed(this.lock, (String) obj[0]);
        }
    }

    @Override
    public final void onProcessSuccess() {
        moveToNextStep();
    }

    @Override
    public final void onStep(int step) {
        // Steps 2 and 3 arm TimeoutChecker before their first poll, so the deadline counts from
        // the start of polling.
        switch (step) {
            case 1:
                ObvaRia lock = this.lock;
                CameraLockUpdateApi updateApi = lock.getCameraRemoteServer();
                // Without a remote server the lock cannot be updated; the problem is logged and
                // reported as an internal error.
                if (updateApi == null) {
                    error("%s \"%s\" with illegal remote server!!!", lock.getType(), lock.getDeviceID());
                    postError(AlfredError.INTERNAL_ERROR.toDescription());
                } else {
                    UpdateRequestCallback callback = new UpdateRequestCallback(this);
                    // Lock and WLAN confirm-update requests go in one call; UpdateRequestCallback
                    // posts either success or the server's message.
                    updateApi.update(callback, lock.buildLockConfirmUpdateRequest(), lock.buildWlanConfirmUpdateRequest());
                }
                break;
            case 3:
                // Step 3 allows 120 s of status polling before TimeoutChecker reports a timeout.
                BaseTaskObject.postTask(120000L, this.timeoutChecker);
                pollOnlineStatusForVersion();
                break;
            case 4:
                BaseTaskObject.removePostTasks();
                stop();
                // fastProgressPoller is posted after stop(), and because it ignores step it still
                // carries progress to 100.
                BaseTaskObject.postTask(this.fastProgressPoller);
                break;
            case 2:
                // Step 2 allows 20 s; on expiry TimeoutChecker checks versions instead of failing
                // at once.
                BaseTaskObject.postTask(20000L, this.timeoutChecker);
                pollRebootStatus();
                break;
        }
    }

    /**
     * Polls the device status once. A failed request, an empty or unparsable response, or any
     * online status other than 2 reposts wlanStatusPoller 20 s later. Status 2 cancels the timeout
     * and the pending poll and refreshes the lock, after which LockRefreshCallback decides the
     * outcome by the versions.
     */
    public final void pollOnlineStatusForVersion() {
        ObvaRia lock = this.lock;
        final DeviceStatusApi deviceApi = lock.getCameraRemoteServer();
        if (deviceApi == null) {
            error("%s \"%s\" with illegal remote server!!!", lock.getType(), lock.getDeviceID());
            postError(AlfredError.INTERNAL_ERROR.toDescription());
        } else {
            final ResponseCallback<DeviceStatusResponse> callback = new ResponseCallback<DeviceStatusResponse>() {
                @Override
                public final void onFail(ApiError apiError) {
                    BaseTaskObject.postTask(20000L, FirmwareUpdater.this.wlanStatusPoller);
                }

                @Override
                public final void onSucc(DeviceStatusResponse response) {
                    FirmwareUpdater firmwareUpdater = FirmwareUpdater.this;
                    try {
                        // Throwing sends a bad response into the catch, which falls through to the
                        // repost below.
                        if (response.getDevices() == null || response.getDevices().size() == 0) {
                            throw new Exception("checkDevicesStatus with illegal response!!!");
                        }
                        DeviceStatus status = (CameraLockStatus) response.getDevice(0, CameraLockStatus.class);
                        if (status == null) {
                            throw new Exception("status response parse from json failed!!!");
                        }
                        if (status.getOnlineStatus() == 2) {
                            // Both pending tasks are removed so neither the timeout nor another
                            // poll competes with the refresh result.
                            BaseTaskObject.removePostTask(firmwareUpdater.timeoutChecker);
                            BaseTaskObject.removePostTask(firmwareUpdater.wlanStatusPoller);
                            ObvaRia lock = firmwareUpdater.lock;
                            ResultCallback callback = new LockRefreshCallback(firmwareUpdater);
                            lock.refreshDetails(callback);
                            return;
                        }
                    } catch (Exception e) {
                        // an unusable response counts as not ready yet; poll again below
                    }
                    BaseTaskObject.postTask(20000L, firmwareUpdater.wlanStatusPoller);
                }
            };
            deviceApi.fetchStatus(Collections.singletonList(lock.buildCameraStateRequest()), callback);
        }
    }

    /**
     * Same loop as pollOnlineStatusForVersion, at 1-second intervals and waiting for online status
     * 4. Reaching it cancels the timeout and the pending poll and posts success for step 2.
     */
    public final void pollRebootStatus() {
        ObvaRia lock = this.lock;
        final DeviceStatusApi deviceApi = lock.getCameraRemoteServer();
        if (deviceApi == null) {
            error("%s \"%s\" with illegal remote server!!!", lock.getType(), lock.getDeviceID());
            postError(AlfredError.INTERNAL_ERROR.toDescription());
        } else {
            final ResponseCallback<DeviceStatusResponse> callback = new ResponseCallback<DeviceStatusResponse>() {
                @Override
                public final void onFail(ApiError apiError) {
                    BaseTaskObject.postTask(1000L, FirmwareUpdater.this.cameraStatusPoller);
                }

                @Override
                public final void onSucc(DeviceStatusResponse response) {
                    FirmwareUpdater firmwareUpdater = FirmwareUpdater.this;
                    try {
                        if (response.getDevices() == null || response.getDevices().size() == 0) {
                            throw new Exception("checkDevicesStatus with illegal response!!!");
                        }
                        DeviceStatus status = (CameraLockStatus) response.getDevice(0, CameraLockStatus.class);
                        if (status == null) {
                            throw new Exception("status response parse from json failed!!!");
                        }
                        if (status.getOnlineStatus() == 4) {
                            BaseTaskObject.removePostTask(firmwareUpdater.timeoutChecker);
                            BaseTaskObject.removePostTask(firmwareUpdater.cameraStatusPoller);
                            firmwareUpdater.postSuccess();
                            return;
                        }
                    } catch (Exception e) {
                        // an unusable response counts as not ready yet; poll again below
                    }
                    BaseTaskObject.postTask(1000L, firmwareUpdater.cameraStatusPoller);
                }
            };
            deviceApi.fetchStatus(Collections.singletonList(lock.buildCameraStateRequest()), callback);
        }
    }

    /**
     * Calling start again restarts the progress count from 0 and posts another slow ticker.
     */
    @Override
    public final void start() {
        this.progress = 0;
        BaseTaskObject.postTask(this.progressPoller);
        startProcessor();
    }

}
