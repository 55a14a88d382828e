/*
 * Drives one lock over BLE: it opens the link, starts the shared task runner once the device
 * connects, and routes each incoming notification either to registered command listeners or to the
 * task at the head of the queue. Callers enqueue write tasks with addWriteTask, and the runner
 * sends them one at a time. dataCallback matches replies by transaction number for writes or by
 * uuid for reads, then completes the task's listener and removes the task. Tasks for commands
 * registered in the CommandRegistry stay queued after their reply until writeFinish, a send
 * failure or a timeout removes them. Disconnection stops the runner and discards pending tasks
 * without calling their listeners.
 */
package com.elrifen.home.business.smartlock;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.elrifen.home.core.ble.BleConnectionListener;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.util.MiscUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.obvaria.ByteResultListener;
import app.obvaria.CommandRegistry;
import app.obvaria.DeviceInfo;
import app.obvaria.LockCommandListener;
import app.obvaria.ObvaRiaBleConnection;
import app.ui.view.AppHelper;
import appinfo.LocalInfoHolder;

public final class BleLockManager extends LockTaskService implements LockConnection {

    public final ObvaRiaBleConnection connection;
    public final CommandRegistry requestQueue;
    
    public DeviceInfo connectedDevice;
    public LockListener listener;

    public static volatile BleLockManager instance;
    
    /**
     * Lazily creates the process-wide LockBleConnection and CommandRegistry with double-checked
     * locking, so every manager shares one connection and one registry.
     */
    public BleLockManager() {
        // Double check locking
        if (ObvaRiaBleConnection.singleton == null) {
            synchronized (ObvaRiaBleConnection.class) {
                if (ObvaRiaBleConnection.singleton == null) {
                    ObvaRiaBleConnection.singleton = new ObvaRiaBleConnection();
                }
            }
        }
        connection = ObvaRiaBleConnection.singleton;
        if (CommandRegistry.instance == null) {
            synchronized (CommandRegistry.class) {
                if (CommandRegistry.instance == null) {
                    CommandRegistry.instance = new CommandRegistry();
                }
            }
        }
        requestQueue = CommandRegistry.instance;
    }

    public final void connect(DeviceInfo info, LockListener listener) {
        // Rejects a null device or an empty MAC before any state changes, and reports
        // REQUEST_ILLEGAL_PARAMETER with the given info, which may be null.
        if (info == null || TextUtils.isEmpty(info.mac)) {
            if (listener != null)
                listener.onConnectFailed(info, AlfredError.REQUEST_ILLEGAL_PARAMETER);
            return;
        }
        connectedDevice = info;
        this.listener = listener;
        BluetoothDevice device =
                LocalInfoHolder.bluetoothAdapter.getRemoteDevice(info.mac);
        // The data listener is attached only when connect returns true. Otherwise no notifications
        // reach dataCallback, yet the stored device and listener stay set.
        if (connection.connect(device, connectionCallback)) {
            connection.callback = dataCallback;
        }
    }

    /**
     * Receives frame-level events from the connection. Each handler locks taskQueue so it cannot
     * race the runner over the same head task.
     */
    public final LockBleSession.DataCallback dataCallback = new LockBleSession.DataCallback() {

        @Override
        public void onSendFailed(int error, String uuid) {
            verbose("# onSendFail(\"%s\", %d)", uuid, error);
            // Reach this, write frame is not sent
            onFrameSendFailed(uuid);
        }

        // Write results are not tracked: a write task ends with the lock's reply frame.
        @Override
        public void onSendSucc(String uuid, byte[] value) {
            verbose("# onSendSucc(\"%s\", %s)", uuid, MiscUtils.toHexString(value));
        }

        @Override
        public void onReceive(String uuid, byte[] value) {
            verbose("# onRecive(\"%s\", %s)", uuid, MiscUtils.toHexString(value));
            // Notifications on this uuid carry lock frames whose byte 3 is the command code. A
            // frame on any other uuid is treated as the reply to a read task.
            if ("0000ffe4-0000-1000-8000-00805f9b34fb".equals(uuid)) {
                // value must hold at least four bytes here. Known report and query codes go to the
                // registry, and any other code is taken as the reply to the running write task.
                switch (value[3]) {
                    case 7:
                        trace("Recive alarm report");
                        break;
                    case 5:
                        trace("Recive operation report");
                        break;
                    case 27:
                        trace("Recive operation ex report");
                        break;
                    case 8:
                        trace("Recive encryption key report");
                        break;
                    case 10:
                        trace("Recive lock key user type report");
                        break;
                    case 26:
                        trace("Recive records report");
                        break;
                    case 4:
                        // Record responses are dispatched without an ack
                        trace("Recive inquire record response");
                        requestQueue.dispatchResponse(value);
                        return;
                    case 25:
                        trace("Recive get records response");
                        requestQueue.dispatchResponse(value);
                        return;
                    case 12:
                        trace("Recive check lock weekly schedule response");
                        break;
                    case 28:
                        trace("Recive check lock code ex response");
                        break;
                    case 15:
                        trace("Recive check lock period schedule response");
                        break;
                    case 18:
                        trace("Recive check lock base info response");
                        break;
                    case 17:
                        trace("Recive check lock code response");
                        break;
                    case 23:
                        trace("Recive check lock parameter info response");
                        break;
                    default:
                        // Returns early, so replies to queued writes are never acknowledged.
                        onWriteTaskResponse(value);
                        return;
                }
                // An ack that echoes the frame's byte 1 is sent on the write uuid only when
                // dispatchResponse returns true. Example: a report with value[1] of 0x12 is acked
                // with buildAckFrame2(0x12).
                if (requestQueue.dispatchResponse(value)) {
                    byte[] resp = AppHelper.buildAckFrame2(value[1]);
                    connection.readCharacteristic("0000ffe9-0000-1000-8000-00805f9b34fb", resp);
                }
            } else {
                onReadTaskResponse(uuid, value);
            }
        }
        
        // Only the head task can have been sent, so a failure is charged to it when the uuid
        // matches. A failure for a different uuid leaves the queue untouched.
        private void onFrameSendFailed(String uuid) {
            synchronized (taskQueue) {
                if (taskQueue.isEmpty()) {
                    verbose("# Task queue is empty");
                    return;
                }
                LockTask task = taskQueue.peek();
                if (task == null) {
                    taskQueue.remove();
                    return;
                }
                verbose("# [onFrameSendFailed] Pick one task %s", task.toString());
                if (!TextUtils.equals(task.uuid, uuid)) {
                    warn("Incoming uuid is not for the currently performing task!");
                    return;
                }
                if (task.callback != null)
                    task.callback.onError(AlfredError.REQUEST_FAILED);
                verbose("# This task will be removd");
                taskQueue.remove(task);
            }
        }
        
        private void onWriteTaskResponse(byte[] value) {
            synchronized (taskQueue) {
                verbose("onWriteTaskResponse(cmd: 0x%02X, value: %s)", value[3], MiscUtils.toHexString(value));
                if (taskQueue.isEmpty()) {
                    verbose("# Task queue is empty");
                    return;
                }
                LockTask task = taskQueue.peek();
                if (task == null) {
                    taskQueue.remove();
                    return;
                }
                verbose("# [onWriteTaskResponse] Pick one task %s", task.toString());
                // Byte 1 of the reply must equal the head task's tsn. Stale or foreign replies are
                // ignored, and the task keeps waiting.
                if (value[1] != task.tsn) {
                    warn("Received TSN is not for the currently performing task!");
                    return;
                }
                // Byte 0 equal to 0 with a nonzero byte 4 marks a failure, and byte 4 is the
                // return code. Example: {0x00, 0x05, .., cmd, 0x03} for tsn 5 fails with code 3,
                // and every other combination counts as success.
                if (value[0] == 0 && value[4] != 0) {
                    // Exec failed
                    if (requestQueue.isPending(task.cmd)) {
                        requestQueue.dispatchError(task.cmd, value);
                        return;
                    } else if (task.callback != null)
                        task.callback.onError(BleLockRetCode.valueFrom(value[4]).toError());
                } else {
                    // Exec succeeded
                    if (task.callback != null)
                        task.callback.onResult(value);
                    // A registered command keeps its task after success too, until writeFinish
                    // removes it. Unregistered commands are removed below.
                    if (requestQueue.isPending(task.cmd))
                        return;
                }
                verbose("# This task will be removd");
                taskQueue.remove(task);
            }
        }

        // Read replies carry no tsn, so they are matched to the head task by uuid alone and always
        // complete it with the raw bytes.
        private void onReadTaskResponse(String uuid, byte[] value) {
            synchronized (taskQueue) {
                verbose("onReadTaskResponse(uuid: \"%s\", value: %s)", uuid, MiscUtils.toHexString(value));
                if (taskQueue.isEmpty()) {
                    verbose("# Task queue is empty");
                    return;
                }
                LockTask task = taskQueue.peek();
                if (task == null) {
                    taskQueue.remove();
                    return;
                }
                verbose("# [onReadTaskResponse] Pick one task %s", task.toString());
                if (!TextUtils.equals(task.uuid, uuid)) {
                    warn("Received uuid is not for the currently performing task!");
                    return;
                }
                if (task.callback != null)
                    task.callback.onResult(value);
                verbose("# This task will be removd");
                taskQueue.remove(task);
            }
        }
        
    };

    /**
     * Ties the link state to the shared runner and to the caller's LockListener.
     */
    public final BleConnectionListener connectionCallback = new BleConnectionListener() {

        @Override
        public void onDeviceConnected(BluetoothDevice device) {
            trace("# onConnected()");
            // executor is static, so a later connection reuses the running scheduler instead of
            // starting another.
            if (executor == null || executor.isTerminated()) {
                verbose("# Activating lockTaskService ...");
                executor = Executors.newScheduledThreadPool(1);
                // Runs with no initial delay and a 250 ms gap between the end of one run and the
                // start of the next. The single thread keeps queue steps serial.
                executor.scheduleWithFixedDelay(runner, 0L, 250L, TimeUnit.MILLISECONDS);
            } else {
                verbose("# lockTaskService is running, skip!");
            }
            if (listener != null)
                listener.onBound(connectedDevice);
        }

        @Override
        public void onDeviceDisconnected(BluetoothDevice device) {
            trace("# onDisconnected()");
            if (executor != null && !executor.isTerminated()) {
                verbose("# Deactivating lockTaskService ...");
                // shutdownNow interrupts any run in progress. Clearing the queue afterwards drops
                // pending tasks without calling their listeners.
                executor.shutdownNow();
                executor = null;
                taskQueue.clear();
            } else {
                verbose("# lockTaskService is not running, skip!");
            }
            if (listener != null)
                listener.onReleased(connectedDevice);
            // Cleared after onReleased so that the listener still receives the device that went
            // away.
            connectedDevice = null;
            listener = null;
        }

        @Override
        public void onServicesDiscovered(BluetoothDevice device) {
            trace("# onConnectedUpdateMode()");
            if (listener != null)
                listener.onDisconnected(connectedDevice);
        }

        @Override
        public void onConnectionError(BluetoothDevice device, AlfredError error) {
            // Reports the failure with the device stored by connect. No state is reset, so a later
            // connect overwrites it.
            trace("# onConnFail(%s)", error.toDescription());
            if (listener != null)
                listener.onConnectFailed(connectedDevice, error);
        }
        
    };

    /**
     * Opens no link. Returns true only when the stored device has this did and the connection is
     * currently up.
     */
    @Override
    public final boolean connect(String did) {
        return connectedDevice != null
                && connectedDevice.did.equals(did)
                && connection.isConnected();
    }

    @Override
    public final void disconnect() {
        connection.disconnect();
    }

    /**
     * True only when the head task has been sent and is waiting for a reply. Queued tasks that
     * have not been sent yet do not count.
     */
    public final boolean isBusy() {
        synchronized (taskQueue) {
            if (taskQueue.isEmpty()) {
                verbose("# Task queue is empty");
                return false;
            }
            LockTask task = taskQueue.peek();
            if (task == null) {
                taskQueue.remove();
                return false;
            }
            verbose("# [isBusying] Pick one task %s", task.toString());
            return task.state == LockTask.TASK_STATE_RUNNING;
        }
    }
    
    /**
     * The first listener registered for a cmd wins and later ones are ignored, so removeCallback
     * must come first to replace one. Registration also decides whether onWriteTaskResponse keeps
     * a task queued.
     */
    public final void registerCallback(byte cmd, LockCommandListener callback) {
        synchronized (requestQueue) {
            if (requestQueue.callbacks.get(cmd) != null) {
                // Already registered, the existing callback is kept
                String.format("0x%02X", cmd);
            } else {
                requestQueue.callbacks.put(cmd, callback);
            }
        }
    }
    
    /**
     * Once every cmd is unregistered, later write replies complete and remove their tasks
     * directly.
     */
    public final void clearCallbacks() {
        synchronized (requestQueue) {
            requestQueue.callbacks.clear();
        }
    }
    
    /**
     * Unregisters one cmd, so its next write reply removes the task instead of leaving it queued.
     */
    public final void removeCallback(byte cmd) {
        synchronized (requestQueue) {
            requestQueue.callbacks.delete(cmd);
        }
    }

    /**
     * Only enqueues the task, and the runner sends it when it reaches the head. taskType 1 and the
     * write uuid mark it as a write task.
     */
    public final void addWriteTask(byte cmd, byte[] payload, long timeoutMs, ByteResultListener callback) {
        String hexPayload = MiscUtils.toHexString(payload);
        verbose("Adding WRITE-Task for 0x%02X with frame \"%s\"", cmd, hexPayload);
        LockTask task = new LockTask(
                1,
                "0000ffe9-0000-1000-8000-00805f9b34fb",
                callback
        );
        task.cmd = cmd;
        // The payload is copied, so later changes by the caller do not alter the queued frame.
        // Byte 1 becomes the tsn, and a 0 there lets send assign one. An empty payload leaves
        // frame null and tsn 0.
        if (payload.length > 0) {
            task.frame = new byte[payload.length];
            System.arraycopy(payload, 0, task.frame, 0, payload.length);
            task.tsn = payload[1];
        }
        task.timeoutMs = timeoutMs;
        // The queue is unbounded, so add is expected to succeed. Any exception is swallowed, and
        // the caller gets no callback.
        try {
            boolean success = taskQueue.add(task);
            verbose("# Task queue add task %s!", success ? "successfully" : "failded");
        } catch (Exception ignored) {
        }
    }

    /**
     * Removes the head task only if it carries this cmd, and calls none of its listeners. This
     * releases a task that a registered command kept queued.
     */
    public final void writeFinish(byte cmd) {
        synchronized (taskQueue) {
            verbose("# Checking performing task ...");
            if (taskQueue.isEmpty()) {
                verbose("# Task queue is empty");
                return;
            }
            LockTask task = taskQueue.peek();
            if (task == null) {
                taskQueue.remove();
                return;
            }
            verbose("# [writeFinish] Pick one task %s", task.toString());
            if (task.cmd != cmd) {
                verbose("# Currently performing task cmd is not 0x%02X, skip!", cmd);
                return;
            }
            verbose("# This task will be removd");
            taskQueue.remove();
        }
    }

}
