/*
 * Drives a five-step camera lock firmware update while a timer-driven progress estimate goes to
 * the listener. Step 1 makes sure the camera channel is connected, step 2 requests the update,
 * step 3 polls the cloud until the lock reports online status 4, step 4 polls until it reports 2,
 * and step 5 runs the progress up quickly and signals completion. Each waiting step arms
 * timeoutTask, and onProcessSuccess moves to the next step through moveToNextStep. The posted
 * Runnables share the step and progress fields and treat step 0 as stopped, so tasks that fire late return
 * early. Every failure ends in onProcessError.
 */
package app.alfred.api;

import android.content.Context;

import com.elrifen.home.base.BaseTaskProcessor;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.CameraLockStateRequest;
import com.elrifen.home.model.CameraLockStatus;
import com.elrifen.home.model.DeviceStatusResponse;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.model.ObvaRiaCommonDevice;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

import java.util.Collections;
import java.util.List;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;
import app.obvaria.DeviceStatusApi;
import app.obvaria.ui.LockOperation;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.tcprelay.CameraChannelHelper;

/**
 * Runs a camera lock firmware update step by step and reports an estimated progress to the listener.
 */
public final class LockFirmwareUpdater extends BaseTaskProcessor implements LockOperation {
    public final Context context;
    public final ObvaRia lock;
    public final Camera camera;
    public final LockOperationListener listener;

    public final CameraChannelHelper channelHelper;
    /**
     * Estimated percentage shared by progressTask and fastProgressTask; start resets it to 0.
     */
    public int progress;
    /**
     * Slow estimate: adds 1 every 10 seconds and reports the value while it is under 100, so left
     * alone it reaches 99 after 99 ticks (about 16.5 minutes); the tick that makes it 100 neither
     * reports nor reschedules.
     */
    public final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            int progress = ++LockFirmwareUpdater.this.progress;

            if (progress < 100) {
                LockOperationListener listener = LockFirmwareUpdater.this.listener;
                if (listener != null) listener.onIndexSelected(progress);

                postTask(10000, this);
            }
        }
    };
    /**
     * Finish run used by step 5: adds 8 every 100 ms, so from 40 it reports 48, 56, ... 96, then
     * 104 reaches 100 and completion goes out through onLockDeleted instead of another progress
     * report.
     */
    public final Runnable fastProgressTask = new Runnable() {
        @Override
        public void run() {
            int progress = LockFirmwareUpdater.this.progress += 8;

            LockOperationListener listener = LockFirmwareUpdater.this.listener;
            if (progress >= 100) {
                if (listener != null) // complete
                    listener.onLockDeleted(lock);
            } else {
                if (listener != null) // update progress
                    listener.onIndexSelected(progress);

                postTask(100, this);
            }
        }
    };
    /**
     * Step 1 poll: checks the channel every 5 seconds, and once it is connected cancels the
     * 30-second timeout so that timeout cannot fail a step that has already succeeded.
     */
    public final Runnable connectionCheckTask = new Runnable() {
        @Override
        public void run() {
            if (step == 0) {
                error("Updating was stopped, skip!!!");
                return;
            }

            String deviceId = camera.deviceId;
            CameraChannelHelper channelHelper = LockFirmwareUpdater.this.channelHelper;

            if (channelHelper.isConnected(deviceId)) {
                removePostTask(timeoutTask);

                postSuccess();
            } else postTask(5000, this);
        }
    };
    /**
     * Fires when the current step runs out of time; steps 1 to 3 report one timeout string and
     * step 4, the reboot wait, reports another.
     */
    public final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            if (step == 0) {
                error("Updating was stopped, skip!!!");
                return;
            }

            postError(MiscUtils.getStringRes(step <= 3
                    ? R.string.airer_updater_request_timeout : R.string.home_lock_bluetooth_fwupdate_timeout));
        }
    };
    /**
     * Re-entry point for the 1-second step 3 poll; the step check keeps a tick arriving after a
     * stop from starting a new request.
     */
    public final Runnable upgradeStatusTask = new Runnable() {
        @Override
        public void run() {
            if (step == 0) {
                error("Updating was stopped, skip!!!");
                return;
            }

            checkUpgradeStatus();
        }
    };
    /**
     * Re-entry point for the 20-second step 4 poll, with the same stopped check as the upgrade
     * poll.
     */
    public final Runnable rebootStatusTask = new Runnable() {
        @Override
        public void run() {
            if (step == 0) {
                error("Updating was stopped, skip!!!");
                return;
            }

            checkRebootStatus();
        }
    };

    public LockFirmwareUpdater(Context context, ObvaRia lock, Camera camera, LockOperationListener listener) {
        this.context = context;
        this.lock = lock;
        this.camera = camera;
        this.listener = listener;

        // Taken from the application object; all connect, command and disconnect work in this
        // class goes through it.
        channelHelper = MainApplication.getApplication().getCameraChannelHelper();
    }

    /**
     * Expects args[0] to be the error message String. Pending tasks are removed and the process
     * stopped before the channel is dropped, so no poll or timeout can act after the failure is
     * reported through onLockRenamed.
     */
    @Override
    public final void onProcessError(int failedStep, Object... args) {
        removePostTasks();

        stop();
        String deviceId = camera.deviceId;

        channelHelper.disconnect(deviceId, true);

        if (listener != null) listener.onLockRenamed(lock, (String) args[0]);
    }

    @Override
    public final void onProcessSuccess() {
        moveToNextStep();
    }

    @Override
    public final void onStep(int step) {
        Camera camera = this.camera;
        CameraChannelHelper channelHelper = this.channelHelper;

        switch (step) {
            case 1:
                // make sure the camera channel is connected
                String deviceId = camera.deviceId;
                // An open channel means nothing to wait for; otherwise the channel is opened and
                // polled every 5 seconds against a 30-second limit.
                if (channelHelper.isConnected(deviceId)) {
                    postSuccess();
                } else {
                    channelHelper.init(deviceId);
                    postTask(30000, timeoutTask);
                    postTask(5000, connectionCheckTask);
                }
                break;

            case 2:
                // Sends an empty command with code 0x202 before the update request; the request
                // then has 10 seconds before timeoutTask fires, and FirmwareUpdateCallback cancels
                // that timeout on success.
                channelHelper.sendEmptyCommand(camera.deviceId, null, 0x202);

                postTask(10000, timeoutTask);
                // Requests the version held in camera.newFwversion, so that field must be set
                // before step 2 runs.
                new DeviceApiUnit(context).doUpdate(camera.deviceId,
                        camera.newFwversion.version, new FirmwareUpdateCallback(this));
                break;

            case 3:
                // Gives the lock 30 seconds to reach online status 4, polled once a second.
                postTask(30000, timeoutTask);
                checkUpgradeStatus();
                break;

            case 4:
                // Allows 10 minutes (600000 ms) for the reboot, with the status polled every 20
                // seconds.
                postTask(600000, timeoutTask);
                checkRebootStatus();
                break;

            case 5:
                // Pending timeouts and polls are cleared and the process stopped before the finish
                // run, so completion comes only from fastProgressTask.
                removePostTasks();
                stop();
                postTask(fastProgressTask);
                break;
        }
    }

    /**
     * Step 4 check: one async status request for this lock. Online status 2 cancels both the
     * timeout and the poll and succeeds; any other answer schedules another try in 20 seconds.
     */
    public final void checkRebootStatus() {
        ObvaRiaCommonDevice lockDevice = lock;
        DeviceStatusApi remoteServer = lockDevice.getCameraRemoteServer();
        // Without a remote server nothing can be polled, so the step fails at once with an
        // internal error.
        if (remoteServer == null) {
            error("%s \"%s\" with illegal remote server!!!",
                    lockDevice.getType(), lockDevice.getDeviceID());
            postError(AlfredError.INTERNAL_ERROR.toDescription());
            return;
        }

        List<CameraLockStateRequest> requests = Collections.singletonList(lockDevice.buildCameraStateRequest());
        remoteServer.fetchStatus(requests, new ResponseCallback<DeviceStatusResponse>() {
            @Override
            public void onFail(ApiError info) {
                // Failed requests are not counted; the poll repeats until timeoutTask ends the
                // step.

                postTask(20000, rebootStatusTask);
            }

            @Override
            public void onSucc(DeviceStatusResponse response) {

                // An empty device list, a parse failure or a null response all throw inside this
                // block, are swallowed and fall through to the retry below.
                try {
                    if (response.getDevices() == null || response.getDevices().size() == 0)
                        throw new Exception("checkDevicesStatus with illegal response!!!");

                    CameraLockStatus status = (CameraLockStatus) response.getDevice(0, CameraLockStatus.class);
                    if (status == null)
                        throw new Exception("status response parse from json failed!!!");

                    if (status.getOnlineStatus() == 2) {
                        removePostTask(timeoutTask);
                        removePostTask(rebootStatusTask);
                        postSuccess();
                        return;
                    }
                } catch (Exception ignored) {}

                postTask(20000, rebootStatusTask);
            }
        });
    }

    /**
     * Step 3 check, built like checkRebootStatus but waiting for online status 4 and retrying
     * every second instead of every 20 seconds.
     */
    public final void checkUpgradeStatus() {
        ObvaRiaCommonDevice lockDevice = lock;
        DeviceStatusApi remoteServer = lockDevice.getCameraRemoteServer();
        if (remoteServer == null) {
            error("%s \"%s\" with illegal remote server!!!",
                    lockDevice.getType(), lockDevice.getDeviceID());
            postError(AlfredError.INTERNAL_ERROR.toDescription());
            return;
        }

        List<CameraLockStateRequest> requests = Collections.singletonList(lockDevice.buildCameraStateRequest());
        remoteServer.fetchStatus(requests, new ResponseCallback<DeviceStatusResponse>() {
            @Override
            public void onFail(ApiError info) {

                postTask(1000, upgradeStatusTask);
            }

            @Override
            public void onSucc(DeviceStatusResponse response) {

                try {
                    if (response.getDevices() == null || response.getDevices().size() == 0)
                        throw new Exception("checkDevicesStatus with illegal response!!!");

                    CameraLockStatus status = (CameraLockStatus) response.getDevice(0, CameraLockStatus.class);
                    if (status == null)
                        throw new Exception("status response parse from json failed!!!");

                    if (status.getOnlineStatus() == 4) {
                        removePostTask(timeoutTask);
                        removePostTask(upgradeStatusTask);
                        postSuccess();
                        return;
                    }
                } catch (Exception ignored) {}

                postTask(1000, upgradeStatusTask);
            }
        });
    }

    /**
     * The estimate is reset and progressTask posted before startProcessor, so a reused updater does
     * not carry on from an old percentage.
     */
    @Override
    public final void start() {
        progress = 0;
        postTask(progressTask);

        startProcessor();
    }
}
