/*
 * Drives one BLE smart lock session: it connects through the shared BleLockManager, rebuilds the
 * SessionKeys from the device's passwords and, once bound, either authenticates or starts the
 * session. Starting a session runs a 5 second keep-alive timer and registers report listeners
 * chosen by protocol version: 0x05 and 0x07 for version 0, 0x1A otherwise. Those listeners parse
 * lock reports, update the local ObvaRia settings and push settings and app records to the server.
 * Requests carry a 16 byte payload, and requestWithNotify pairs a write with a notification
 * listener that both callbacks unregister. The code casts itself to SmartLockManager, so every
 * concrete subclass must be one.
 */
package com.elrifen.home.business.smartlock;

import android.text.TextUtils;

import com.elrifen.home.base.AlibModule;
import com.elrifen.home.base.BaseApplication;
import com.elrifen.home.base.BaseTaskObject;
import com.elrifen.home.base.Callback2;
import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.model.ObvaRiaRecord;
import com.elrifen.home.model.RecordType;
import com.elrifen.home.util.MiscUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;

import app.event.KeysDeletedEvent;
import app.event.DeviceSettingsChangedEvent;
import app.event.KeyCreatedEvent;
import app.event.ObvaRiaStatusChangedEvent;
import app.event.MasterModeEvent;

import app.ui.view.AppHelper;

import app.obvaria.ByteResultListener;
import app.obvaria.DeviceInfo;
import app.obvaria.DeviceOperation;
import app.obvaria.DeviceTaskContract;
import app.obvaria.LockCommandListener;
import app.obvaria.LockKeepAliveTask;
import app.obvaria.ObvaRiaBleConnection;
import app.obvaria.PasswordAuthCallback;
import app.obvaria.SessionKeys;

/**
 * Base class of the smart lock connection.
 */

public abstract class SmartLockDevice extends BaseTaskObject implements LockConnection, LockConnection.LockListener {
    public final static int placeholder = 0;
    /**
     * Shared BleLockManager singleton, created on first construction, so every instance talks over
     * the same connection.
     */
    public final BleLockManager bleManager;
    /**
     * The same BleLockManager under the name some callers use.
     */
    public final BleLockManager connector;
    public final SessionKeys sessionBuffer;
    /**
     * Set only by connectDevice when no lock is connected, and dropped in onReleased after it has
     * been told.
     */
    public LockListener listener;

    // Notify ID 0x05, registered when the device protocol version is 0.
    @Deprecated
    public final LockCommandListener operationCallback = new LockCommandListener() {
        @Override
        public final void onResult(byte computeId, byte[] data) {
            // Byte 4 is a report flag, byte 6 the lock state and bytes 5 and 7 select an app
            // record, so anything under 8 bytes is refused.
            if (data == null || data.length < 8) {
                error("Illegal operation report data!");
                return;
            }
            trace("onRecive operation report: %s", MiscUtils.toHexString(data));
            // Only reports whose byte 4 is 0x01 are handled; the rest are dropped silently.
            if (data[4] != 0x01) return;

            DeviceInfo connected = SmartLockDevice.this.bleManager.connectedDevice;
            if (connected == null) {
                error("Illegal connected device data!");
                return;
            }

            byte state = data[6];
            // State 0x01 yields state code 7, the same code recordCallback uses for LOCK_OBLIQUE;
            // no record is reported for it.
            if (state == 0x01) {
                EventBus.getDefault().post(new ObvaRiaStatusChangedEvent(connected.did, 7));
                return;
            }

            if (state != 0x02) return;
            // State 0x02 yields code 6, as UNLOCK_OBLIQUE does, before the optional app-record
            // check below.
            EventBus.getDefault().post(new ObvaRiaStatusChangedEvent(connected.did, 6));

            // report if has app operation record
            if (data[5] != 0x08 || data[7] != 103) return;
            // The app record's timestamp is read from offset 8, which needs at least 12 bytes.
            if (data.length < 12) {
                error("Illegal operation report data!");
                return;
            }

            ObvaRiaRecord record = new ObvaRiaRecord();
            ObvaRia lock = DelegatingDeviceManager.getInstance().getLock(connected.did);
            if (lock == null) {
                error("Illegal local device data!");
                return;
            }

            // record : lock alias name
            if (lock.isShared()) {
                // Shared locks tag the record with the share alias; owned locks leave the name
                // unset.
                record.setName(lock.getExt().getShareInfo().getPersonName());
            }
            record.setType(103);
            record.setEventTime(AppHelper.readTimestampAt(8, data));

            List<ObvaRiaRecord> records = new ArrayList<>();
            records.add(record);
            // Assumes callServer() returns a DeviceOperation; the record list is queued and the
            // task started with no callback, so upload results are not observed.
            DeviceOperation operation = (DeviceOperation) lock.callServer();
            operation.startWithList(records);
            operation.startTask(null);
        }

        @Override
        public final void onError(byte computeId, AlfredError error) { }
    };

    // Notify ID 0x07, registered when the device protocol version is 0.
    @Deprecated
    public final LockCommandListener alarmCallback = new LockCommandListener() {
        @Override
        public final void onResult(byte computeId, byte[] data) {
            // Layout read below: timestamp from offset 4, a 4 byte alarm code in bytes 8 to 11 and
            // the alarm ID in byte 12, so 13 bytes is the minimum.
            if (data == null || data.length < 13) {
                error("Illegal alarm report data!");
                return;
            }
            trace("onRecive alarm report: %s", MiscUtils.toHexString(data));

            DeviceInfo connected = SmartLockDevice.this.bleManager.connectedDevice;
            long alarmTime = AppHelper.readTimestampAt(4, data);
            trace("# Alarm time: %s (%d)", AppHelper.formatTimestamp(alarmTime, connected.timeZone), alarmTime);

            byte[] bytes = new byte[4];
            System.arraycopy(data, 8, bytes, 0, 4);
            int temp = MiscUtils.bytesToInt(bytes);
            trace("# Alarm code: %s", MiscUtils.intToBinaryString(temp));

            byte alarmId = data[12];
            trace("# Alarm ID: 0x%02X", alarmId);

            ObvaRiaRecord record = new ObvaRiaRecord();

            // either an alarm ID, or an alarm code
            if (((byte) alarmId & (byte) RecordType.ALARM_BASE.toEventID())
                    == (byte) RecordType.ALARM_BASE.toEventID()) {
                record.setEventID(alarmId & 0xFF);
            } else {
                record.setAlarmCode(temp);
            }

            // The record is only turned into a local notification text; nothing here sends it to
            // the server.
            record.setEventTime(alarmTime);
            ((AlibModule) BaseApplication.getInstance().getiAlibModule()).showLockNotification(record.printDescription());
        }

        @Override
        public final void onError(byte computeId, AlfredError error) { }
    };

    // Notify ID 0x1A, registered when the device protocol version is not 0.
    public final LockCommandListener recordCallback = new LockCommandListener() {
        @Override
        public final void onResult(byte computeId, byte[] data) {
            // The record body is bytes 4 to 12, so 13 bytes is the minimum length.
            if (data == null || data.length < 13) {
                error("Illegal record report data!");
                return;
            }
            trace("# onRecive record report: %s", MiscUtils.toHexString(data));

            DeviceInfo connected = SmartLockDevice.this.bleManager.connectedDevice;
            if (connected == null) {
                error("Illegal connected device data!");
                return;
            }

            byte[] bytes = new byte[9];
            System.arraycopy(data, 4, bytes, 0, 9);
            // ObvaRiaRecord decodes event ID, time, type and index from these 9 copied bytes.
            ObvaRiaRecord record = new ObvaRiaRecord(bytes);
            trace("# Record ID  : 0x%02X", (byte) record.getEventID());
            trace("# Record time: %s (%d)", AppHelper.formatTimestamp(record.getEventTime(), connected.timeZone), record.getEventTime());

            ObvaRia lock = DelegatingDeviceManager.getInstance().getLock(connected.did);
            if (lock == null) {
                error("Illegal local device data!");
                return;
            }

            // Each setting event updates the cached ObvaRia first and then reports it through
            // reportSetting, so local and server state stay aligned.
            switch (RecordType.valueFrom(record.getEventID())) {
                case LOCK_OBLIQUE:
                    EventBus.getDefault().post(new ObvaRiaStatusChangedEvent(connected.did, 7));
                    break;

                case UNLOCK_OBLIQUE:
                    EventBus.getDefault().post(new ObvaRiaStatusChangedEvent(connected.did, 6));
                    // An unlock also clears the inside-lock flag, reported as value 1, just as
                    // INSIDE_LOCK_OFF does.
                    if (lock.getExt().isInsideLock()) {
                        lock.getExt().setInsideLock(false);
                        reportSetting(lock, "insidelock", 1);
                    }

                    // Only records of type 103 are uploaded; any other unlock ends here after the
                    // state update.
                    if (record.getType() != 103) {
                        return;
                    }

                    // record : lock alias name
                    if (lock.isShared()) {
                        record.setName(lock.getExt().getShareInfo().getPersonName());
                    }

                    // report new app induced records
                    trace("reporting app unlock operation ...");
                    DeviceOperation operation = (DeviceOperation) lock.callServer();
                    operation.startWithList(Collections.singletonList(record));
                    operation.startTask(null);
                    break;

                case INSIDE_LOCK_ON:
                    lock.getExt().setInsideLock(true);
                    // The insidelock value is inverted: on is reported as 0 and off as 1, while
                    // leavemode and safemode report 1 for on.
                    reportSetting(lock, "insidelock", 0);
                    break;

                case INSIDE_LOCK_OFF:
                    lock.getExt().setInsideLock(false);
                    reportSetting(lock, "insidelock", 1);
                    break;

                case AWAY_MODE_ON:
                    lock.getExt().setAwayMode(true);
                    reportSetting(lock, "leavemode", 1);
                    break;

                case AWAY_MODE_OFF:
                    lock.getExt().setAwayMode(false);
                    reportSetting(lock, "leavemode", 0);
                    break;

                case SAFE_MODE_OFF:
                    lock.getExt().setSafeMode(false);
                    reportSetting(lock, "safemode", 0);
                    break;

                case SAFE_MODE_ON:
                    lock.getExt().setSafeMode(true);
                    reportSetting(lock, "safemode", 1);
                    break;

                // record callbacks
                case DELETE_CODES:
                    EventBus.getDefault().post(new KeysDeletedEvent());
                    break;

                case ADD_CODES:
                    // The record's type byte and index identify the newly created key in the
                    // event.
                    EventBus.getDefault().post(new KeyCreatedEvent(connected.did,
                            (byte) record.getType(), record.getIndex()));
                    break;

                // master mode
                case EXIT_MASTER_MODE:
                    EventBus.getDefault().post(new MasterModeEvent(connected.did, false));
                    break;

                case ENTER_MASTER_MODE:
                    EventBus.getDefault().post(new MasterModeEvent(connected.did, true));
                    break;

                default:
                    // Any unmatched event whose ID has every ALARM_BASE bit set is shown as a lock
                    // notification; other unmatched events are ignored.
                    if (((byte) record.getEventID() & (byte) RecordType.ALARM_BASE.toEventID())
                            == (byte) RecordType.ALARM_BASE.toEventID()) {
                        ((AlibModule) BaseApplication.getInstance()
                                .getiAlibModule()).showLockNotification(record.printDescription());
                    }
                    break;
            }
        }

        @Override
        public final void onError(byte computeId, AlfredError error) { }
    };

    /**
     * Double-checked creation of the BleLockManager singleton under the ObvaRiaBleConnection class
     * lock, the one AutoUnlockService uses for it too, so concurrent constructors build only one.
     */
    public SmartLockDevice() {
        if (BleLockManager.instance == null) {
            synchronized (ObvaRiaBleConnection.class) {
                if (BleLockManager.instance == null) {
                    BleLockManager.instance = new BleLockManager();
                }
            }
        }
        this.bleManager = BleLockManager.instance;
        this.connector = this.bleManager;
        this.sessionBuffer = SessionKeys.getInstance();
    }

    /**
     * Sends one setting, for example ("leavemode", 1), as a single-entry map through the lock's
     * server task and then posts a DeviceSettingsChangedEvent for the lock on the EventBus.
     */
    public static void reportSetting(ObvaRia lock, String opt, int value) {
        DeviceTaskContract call = lock.callServer();
        DeviceOperation operation = (DeviceOperation) call;
        operation.startWithMap(Collections.singletonMap(opt, value));
        operation.startTask(null);
        EventBus.getDefault().post(new DeviceSettingsChangedEvent(lock.getDid()));
    }

    @Override
    public final boolean connect(String mac) {
        return this.bleManager.connect(mac);
    }

    @Override
    public final void disconnect() {
        this.bleManager.disconnect();
    }

    /**
     * Opens no link: true only when the connected lock has this did.
     */
    public final boolean isConnected(String did) {
        return this.bleManager.connect(did);
    }

    /**
     * updateDeviceInfo under the name some callers use.
     */
    public final void setBleLock(DeviceInfo device) {
        updateDeviceInfo(device);
    }

    public final void updateDeviceInfo(DeviceInfo device) {
        // Refuses when nothing is connected, so only a live session is rewritten.
        if (this.bleManager.connectedDevice == null || !this.bleManager.connection.isConnected()) {
            this.error("Lock is not connected, skip!");
            return;
        }

        String currentMac = this.bleManager.connectedDevice.mac;
        // The MAC comparison ignores case, so "AA:BB" matches "aa:bb"; a different lock is left
        // untouched.
        if (!currentMac.equalsIgnoreCase(device.mac)) {
            this.error("MacAddress is missmatch, skip!");
            return;
        }

        // Fields are copied into the existing connected DeviceInfo rather than replacing it, so
        // holders of bleManager.connectedDevice see the new values.
        DeviceInfo connected = this.bleManager.connectedDevice;
        connected.did = device.did;
        connected.deviceId = device.deviceId;
        connected.mac = device.mac;
        connected.timeZone = device.timeZone;
        connected.systemId = device.systemId;
        connected.password1 = device.password1;
        connected.password2 = device.password2;
        connected.reportApi = device.reportApi;

        // The token reference is taken before clear() so the previous token can be written back
        // after the key reset.
        byte[] payload =  this.sessionBuffer.token;
        this.sessionBuffer.clear();
        this.sessionBuffer.setKey(device.password1);

        // A non-empty password2 is used as the salt; without it only the key from password1 is
        // set.
        boolean isAwake = (device.password2 != null && device.password2.length > 0);
        if (isAwake) {
            this.sessionBuffer.setSalt(device.password2);
        }
        // keep the previous session token across the key reset
        if (payload != null && payload.length != 0) {
            this.sessionBuffer.token = new byte[payload.length];
            System.arraycopy(payload, 0, this.sessionBuffer.token, 0, payload.length);
        }
    }

    // ------------------------------------------
    // implementation of request & callback
    // ------------------------------------------

    /**
     * Send KDS lock a command with a 16 bytes payload and the given timeout.
     */
    public final void sendCommand(byte commandId,
              byte[] data, int timeout, Callback2<byte[], AlfredError> callback) {
        // The payload must be exactly 16 bytes, and data must not be null; otherwise the callback,
        // if any, fails with REQUEST_ILLEGAL_PARAMETER and nothing is queued.
        if (data.length != 16) {
            this.warn("Illegal payload data!");
            if (callback != null) {
                callback.onFail(AlfredError.REQUEST_ILLEGAL_PARAMETER);
            }
            return;
        }
        // The write is queued on the bleManager under commandId, and its outcome reaches the caller
        // through ResultCallback.
        this.bleManager.addWriteTask(commandId,
                // an encapsulated data packet that can be sent via bluetooth
                AppHelper.buildRequestFrame3(commandId, data), timeout, new ResultCallback(callback));
    }

    /**
     * Send KDS lock a command with a 16 bytes payload and a 5 seconds timeout.
     */
    public final void sendRequest(byte commandId,
                   byte[] data, Callback2<byte[], AlfredError> callback) {
        if (data.length != 16) {
            this.warn("Illegal payload data!");
            if (callback != null) {
                callback.onFail(AlfredError.REQUEST_ILLEGAL_PARAMETER);
            }
            return;
        }
        // Same checks as sendCommand but with a fixed 5000 ms timeout.
        this.bleManager.addWriteTask(commandId,
                AppHelper.buildRequestFrame3(commandId, data), 5000L,
                new ResultCallback(callback));
    }


    /**
     * Registers the notify listener before sending, so it is already in place when the lock
     * answers; both callbacks keep notifyId so either path can unregister it.
     */
    public final void requestWithNotify(byte commandId,
               byte[] data, RequestCallback callback, byte notifyId, NotifyCallback notifyRequest) {

        this.trace("# Request 0x%02X, register notify 0x%02X", commandId, notifyId);

        notifyRequest.notifyId = notifyId;
        this.bleManager.registerCallback(notifyId, notifyRequest);

        callback.notifyId = notifyId;
        this.sendRequest(commandId, data, callback);
    }

    /**
     * Callback for the notification the lock sends after a request.
     *
     * @see BleLockManager#registerCallback(byte, LockCommandListener)
     *
     * 'notifyId' is unregistered after the notification is received or fails.
     */
    public abstract class NotifyCallback implements LockCommandListener {
        /**
         * Set by requestWithNotify before registration; removed on result or error.
         */
        public byte notifyId;

        @Override
        public final void onError(byte computeId, AlfredError error) {
            SmartLockDevice.this.trace("# NotifyCallback onAbnormal(%s)", error.toDescription());
            this.onAbnormal2(error);
            SmartLockDevice.this.trace("# NotifyCallback unregister notify 0x%02X", this.notifyId);
            // After the subclass handles the outcome, the listener is removed and the write for
            // computeId is marked finished, so the next queued write can proceed.
            bleManager.removeCallback(notifyId);
            bleManager.writeFinish(computeId);
        }

        @Override
        public final void onResult(byte computeId, byte[] data) {
            SmartLockDevice.this.trace("# NotifyCallback onRecive(0x%02X, %s)", computeId, MiscUtils.toHexString(data));
            this.onReceive(data);
            SmartLockDevice.this.trace("# NotifyCallback unregister notify 0x%02X", this.notifyId);
            bleManager.removeCallback(this.notifyId);
            bleManager.writeFinish(computeId);
        }

        /**
         * API for notify callback onError(byte, AlfredError).
         */
        public abstract void onAbnormal2(AlfredError error);

        /**
         * API for notify callback onResult(byte, byte[]).
         * @param data All data sent from lock to phone.
         */
        public abstract void onReceive(byte[] data);
    }

    /**
     * Callback for a write command sent to the lock; on failure the
     * notify callback registered for the request is unregistered.
     *
     * @see #requestWithNotify(byte, byte[], RequestCallback, byte, NotifyCallback)
     */
    public abstract class RequestCallback implements Callback2<byte[], AlfredError> {
        /**
         * Copied from requestWithNotify so a failed write can drop the notify listener it
         * registered.
         */
        public byte notifyId;

        /**
         * API for error notification.
         */
        public abstract void onError(AlfredError error);

        /**
         * API for valid request callback after the request was sent to the lock.
         */
        public abstract void onSuccess();

        @Override
        public final void onFail(AlfredError error) {
            SmartLockDevice.this.trace("# RequestCallback onFail(%s)", error.toDescription());
            this.onError(error);
            SmartLockDevice.this.trace("# RequestCallback unregister notify 0x%02X", this.notifyId);
            // When the write fails no notification is expected, so the paired listener is removed
            // here; on success it stays registered until the notification arrives.
            bleManager.removeCallback(this.notifyId);
        }

        @Override
        public final void onSucc(byte[] data) {
            SmartLockDevice.this.trace("# RequestCallback onSucc");
            this.onSuccess();
        }
    }

    /**
     * Adapts a {@link Callback2} to a {@link ByteResultListener}.
     */
    public static final class ResultCallback implements ByteResultListener {
        public final Callback2<byte[], AlfredError> callback;
        public ResultCallback(Callback2<byte[], AlfredError> callback) {
            this.callback = callback;
        }
        @Override
        public final void onResult(byte[] data) {
            // A null callback is allowed, and results and errors are then discarded.
            if (this.callback != null) {
                this.callback.onSucc(data);
            }
        }

        @Override
        public final void onError(AlfredError error) {
            if (this.callback != null) {
                this.callback.onFail(error);
            }
        }
    }

    // ------------------------------------------
    // implementation of connection listener
    // ------------------------------------------

    public final void startSession(DeviceInfo device) {
        // Runs after binding, either directly or once authentication is done; the listener is told
        // first.
        if (listener != null) listener.onBound(device);

        SmartLockManager manager = (SmartLockManager) this;
        // heartbeatActive keeps repeated calls from scheduling a second timer; the keep-alive
        // first runs after 5000 ms and then every 5000 ms.
        if (manager.heartbeatActive) {
            this.warn("Heartbeat is active, skip!");
        } else {
            (manager.heartbeatTimer = new Timer()).schedule(new LockKeepAliveTask(manager), 5000L, 5000L);
            this.trace("Heartbeat started!");
            manager.heartbeatActive = true;
        }

        // Protocol version 0 uses separate operation (0x05) and alarm (0x07) reports; later
        // versions send both as 0x1A records.
        if (device.reportApi == 0) {
            this.bleManager.registerCallback((byte) 0x05, operationCallback);
            this.bleManager.registerCallback((byte) 0x07, alarmCallback);
        } else {
            this.bleManager.registerCallback((byte) 0x1A, recordCallback);
        }
    }

    @Override
    public final void onBound(DeviceInfo device) {
        ObvaRia lock = DelegatingDeviceManager.getInstance().getLock(device.did);

        // A lock that needs a compatibility update starts its session without authentication.
        if (lock != null && lock.needCompatibleUpdate()) {
            this.warn("Device need compatible immediately!");
            this.startSession(device);

        } else {
            // Session keys are rebuilt from this device: password1 as key and, when present,
            // password2 as salt.
            this.sessionBuffer.clear();
            this.sessionBuffer.setKey(device.password1);
            // A non-empty password2 marks the lock as bound, so the connected device's systemId is
            // authenticated before any session starts.
            if (device.password2 != null && device.password2.length > 0) {
                this.sessionBuffer.setSalt(device.password2);

                this.trace("Current device is bounded, need authentication");

                ((SmartLockManager) this).authenticate(((SmartLockManager) this)
                        .bleManager.connectedDevice.systemId, new PasswordAuthCallback((SmartLockManager) this));

            }  else {
                this.startSession(device);
            }
        }
    }

    @Override
    public final void onReleased(DeviceInfo device) {
        // All registered report and notify listeners are dropped before the heartbeat is stopped
        // and the session keys are cleared.
        this.bleManager.clearCallbacks();

        SmartLockManager manager = (SmartLockManager) this;
        if (!manager.heartbeatActive) {
            this.warn("Heartbeat is inactive, skip!");
        } else {
            // The timer is cancelled and nulled, so a later startSession creates a fresh one.
            Timer timer = manager.heartbeatTimer;
            if (timer != null) {
                timer.cancel();
                manager.heartbeatTimer = null;
            }
            this.trace("Heartbeat stopped!");
            manager.heartbeatActive = false;
        }

        if (listener != null) {
            listener.onReleased(device);
            listener = null;
        }

        this.sessionBuffer.clear();
    }

    @Override
    public final void onDisconnected(DeviceInfo device) {
        if (listener != null) listener.onDisconnected(device);
    }

    @Override
    public final void onConnectFailed(DeviceInfo device, AlfredError error) {
        if (listener != null) listener.onConnectFailed(device, error);
    }

    public final void connectDevice(DeviceInfo device, LockListener listener) {
        // A null device or empty MAC fails at once with REQUEST_ILLEGAL_PARAMETER.
        if (device == null || TextUtils.isEmpty(device.mac)) {
            if (listener != null) {
                listener.onConnectFailed(device, AlfredError.REQUEST_ILLEGAL_PARAMETER);
            }

        } else if (this.bleManager.connectedDevice == null || !this.bleManager.connection.isConnected()) {
            this.listener = listener;
            this.bleManager.connect(device, this);

        } else if (listener != null) {
            // With a live connection the request fails with CONNECTION_OCCUPIED; with a null
            // listener it is silently ignored.
            listener.onConnectFailed(device, AlfredError.CONNECTION_OCCUPIED);
        }
    }
}
