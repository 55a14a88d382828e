/*
 * Shared base for KDS lock fragments. It requires the host activity to be a BleLockController and
 * forwards every Bluetooth request to it, turns ObvaRiaListener events into overridable hooks, and
 * keeps one scheduled executor for periodic lock state polling, which stops when the fragment
 * pauses. requestLockToggle applies throttling and picks the channel, dispatchLockOperation sends
 * shared locks through a server access check first, and toggleLock issues the actual open or close
 * command over Bluetooth.
 */
package app.obvaria.ui;

import android.content.Context;

import com.elrifen.home.base.BaseTask;
import com.elrifen.home.base.BleScanFragment;
import com.elrifen.home.base.Callback2;
import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.business.logger.Logger;
import com.elrifen.home.business.smartlock.SmartLockManager;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.util.MiscUtils;

import app.prisavio.CommonUtils;
import tasks.LockStateTask;
import app.http.response.ApiError;
import app.obvaria.AccessTask;
import app.obvaria.CloseLockTask;
import app.obvaria.DeviceOperation;
import app.obvaria.ObvaRiaOperation;
import app.obvaria.ObvaRiaRequestCallback;
import app.obvaria.OpenLockTask;

import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public abstract class ObvaRiaBaseFragment extends BleScanFragment implements BleLockController,
        ObvaRiaListener {

    /**
     * Holds the host activity, set in onAttach; the BleLockController methods here all delegate to
     * it, so they cannot work before attach.
     */
    public BleLockController uiCallback;
    /**
     * At most one live executor exists; once shut down, it is replaced on the next start.
     */
    public ScheduledExecutorService stateExecutor;
    public SmartLockManager smartLockManager;
    public DelegatingDeviceManager housekeeperManager;

    @Override
    public final void onUpdated(ObvaRia lock) {
        this.onLockClosed(lock);
    }

    @Override
    public final void onConnected(ObvaRia lock) {
        this.onLockOpened(lock);
    }

    @Override
    public final void onDisconnected(ObvaRia lock) {
        this.onLockDataUpdated(lock);
    }

    /**
     * Empty hooks for subclasses; the final listener methods above map onUpdated (the lock must be
     * updated) onto onLockClosed, onConnected onto onLockOpened and onDisconnected onto
     * onLockDataUpdated.
     */
    public void onLockDataUpdated(ObvaRia lock) {}

    public void onLockOpened(ObvaRia lock) {}

    public void onLockClosed(ObvaRia lock) {}

    @Override
    public void onAttach(Context context) {
        if (context instanceof BleLockController) {
            this.uiCallback = (BleLockController) context;
            this.smartLockManager = SmartLockManager.getInstance();
            this.housekeeperManager = DelegatingDeviceManager.getInstance();
        } else {
            // This throws before super.onAttach, so a host that is not a BleLockController fails
            // at attach.
            throw new ClassCastException(CommonUtils.appendContext(context, new StringBuilder(), " must implement IBaseObvaRiaUI"));
        }
        super.onAttach(context);
    }

    @Override
    public void onMyPause() {
        this.stopStateQuery();
    }

    public final void toggleLock(final ObvaRia lock) {
        // Polling is stopped first so state queries do not run alongside the command.
        this.stopStateQuery();
        // Status 6 selects the close command and any other status the open command;
        // onOperationStart gets 10 or 9 to match.
        if (lock.getStatus() == 6) {
            Logger.logAndSendAlt(this.tag, MiscUtils.formatWithLocale("%s trying to lock.", lock.printSharedLevel()),
                    lock.getDeviceID(), lock.getType().toString(), lock.getModel());
            this.onOperationStart(10, lock.getDid());
            ObvaRiaOperation locker = (ObvaRiaOperation) lock.callRequest();
            locker.startTask(new CloseLockTask(locker), new Void[0]);
            // No hide Runnable is passed; results arrive only through LockOperationCallback or
            // DoorOpenCallback.
            this.addBluetoothTask(lock, 0, false, true, null, locker, new LockOperationCallback(this));
        } else {
            Logger.logAndSendAlt(this.tag, MiscUtils.formatWithLocale("%s trying to unlock.", lock.printSharedLevel()),
                    lock.getDeviceID(), lock.getType().toString(), lock.getModel());
            this.onOperationStart(9, lock.getDid());
            ObvaRiaOperation locker = (ObvaRiaOperation) lock.callRequest();
            locker.startTask(new OpenLockTask(locker), new Void[0]);
            this.addBluetoothTask(lock, 0, false, true, null, locker, new DoorOpenCallback(this));
        }
    }

    public void scheduleStateQuery(int initialDelay) {
        this.startStateQuery(6000, null);
    }

    /**
     * initialDelay is in milliseconds. After it, LockStateTask runs with a 5000 ms gap between the
     * end of one run and the start of the next. Any exception is swallowed.
     */
    public final void startStateQuery(int initialDelay, ObvaRia data) {
        this.debug("### startQueryDeviceState ###");
        try {
            if (data == null) {
                this.trace("### Illegal lock data, skip!");
                return;
            }
            // A second start while an executor is live is ignored, so the data given first keeps
            // being polled.
            if (this.stateExecutor != null && !this.stateExecutor.isShutdown()) {
                this.trace("### stateChecker is running! ###");
                return;
            }
            this.stateExecutor = Executors.newSingleThreadScheduledExecutor();
            this.stateExecutor.scheduleWithFixedDelay(new LockStateTask(10, this, data), initialDelay, 5000L, TimeUnit.MILLISECONDS);
        } catch (Exception ignored) {}
    }

    public final void stopStateQuery() {
        this.debug("### stopQueryDeviceState ###");
        try {
            if (this.stateExecutor != null && !this.stateExecutor.isShutdown()) {
                // shutdownNow interrupts a running query and drops pending runs; the field keeps
                // the dead executor, which the isShutdown check treats as stopped.
                this.stateExecutor.shutdownNow();
            } else {
                this.trace("### stateChecker is not running! ###");
            }
        } catch (Exception ignored) {}
    }

    /**
     * Skips null data and an empty map; otherwise params go out through the lock's server request
     * with no result callback.
     */
    public final void updateLockConfig(ObvaRia data, Map<String, Object> params) {
        if (data != null && params.size() != 0) {
            DeviceOperation tc = (DeviceOperation) data.callServer();
            tc.startWithMap(params);
            tc.startTask(null);
        }
    }

    /**
     * Reports the outcome of the shared-lock permission check made for requestLockToggle.
     */
    public abstract static class SharedKeyCallback {

        public abstract void onGranted(ApiError error);

        public abstract void onDenied();
    }

    public void onStatusUpdate(String deviceId, int status) {}

    public void onOperationError(ObvaRia data, AlfredError error) {}

    public void onOperationStart(int reason, String did) {}

    public void onRefresh() {}

    @Override
    public final void onFail2(ObvaRia lock, AlfredError error) {
        this.onOperationError(lock, error);
    }

    @Override
    public final void requestBluetoothInfo(ObvaRia lock, Callback2<ObvaRia, AlfredError> callback) {
        this.uiCallback.requestBluetoothInfo(lock, callback);
    }

    @Override
    public final void addBluetoothTask(ObvaRia lock, int timeout, boolean force, boolean saveTime, Runnable hide, ObvaRiaOperation locker, ObvaRiaRequestCallback callback) {
        this.uiCallback.addBluetoothTask(lock, timeout, force, saveTime, hide, locker, callback);
    }

    @Override
    public final void attachBleListener() {
        this.uiCallback.attachBleListener();
    }

    /**
     * Passed to addBluetoothTask when the lock is not yet connected. When run, it reads the lock
     * and callback stored by setParams, in that order, and dispatches the operation.
     */
    public final BaseTask<Object> bleCheckTask = new BaseTask<Object>() {

        @Override
        public final void taskRun(Object... params) {
            ObvaRia lock = (ObvaRia) params[0];
            SharedKeyCallback callback = (SharedKeyCallback) params[1];
            dispatchLockOperation(lock, callback);
        }
    };

    /**
     * Locks with a Wi-Fi module are refused outright. Others are throttled: if only 4500 ms have
     * passed since the last operation, under the 6000 ms limit, nothing happens.
     */
    public final void requestLockToggle(ObvaRia lock, SharedKeyCallback callback) {
        if (lock.isSupportWifiModule()) {
            warn("%s is not support to open close door via app!", lock.getType());
        } else {
            long delta = lock.sinceLastOperation();
            if (delta < 6000L) {
                this.trace("Just %d milliseconds since the last operate, skip!", delta);
            } else {
                // Wi-Fi reachable locks that are not shared go straight to dispatch; shared ones
                // fall through to the Bluetooth branch below, as do locks not reachable over
                // Wi-Fi.
                if (lock.isWifiAccessable()) {
                    this.trace("%s \"%s\" in Wi-Fi channel", lock.getType(), lock.getDeviceID());
                    if (!lock.isShared()) {
                        this.dispatchLockOperation(lock, callback);
                        return;
                    } else {
                        // shared locks fall through to the Bluetooth channel
                        this.trace("Shared lock is only allowed to openclose via bluetooth");
                    }
                }
                this.trace("%s \"%s\" in Bluetooth channel", lock.getType(), lock.getDeviceID());
                // If the lock is not connected, this reports start code 8 and queues bleCheckTask,
                // so dispatch waits until the Bluetooth task runs it.
                if (lock.isBleConnected()) {
                    this.dispatchLockOperation(lock, callback);
                } else {
                    this.onOperationStart(8, lock.getDid());
                    this.bleCheckTask.setParams(new Object[]{lock, callback});
                    this.addBluetoothTask(lock, 1, true, false, this.bleCheckTask, null, null);
                }
            }
        }
    }

    public final void dispatchLockOperation(ObvaRia lock, SharedKeyCallback callback) {
        // The operation ends here whenever checkInoperableStatus, given the activity, returns
        // true.
        if (lock.checkInoperableStatus(ObvaRiaBaseFragment.this.getActivity())) {
            return;
        }
        if (lock.isShared()) {
            // Shared locks ask the server for access first, sending 2 when status is 6 and 1
            // otherwise, the same split toggleLock uses; AccessCheckCallback gets the result along
            // with the caller's callback.
            int openOrClose = lock.getStatus() == 6 ? 2 : 1;
            DeviceOperation devp = (DeviceOperation) lock.callServer();
            devp.prepareTask(new AccessTask(devp), lock.isShared(), openOrClose);
            devp.startTask(new AccessCheckCallback(this, callback));
        } else {
            this.toggleLock(lock);
        }
    }
}
