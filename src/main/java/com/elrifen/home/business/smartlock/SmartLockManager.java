/*
 * The app's one SmartLockDevice: the lock commands sent over the shared BleLockManager link, and
 * the keep-alive state that startSession and onReleased drive. Commands carry a 16-byte payload
 * in a request frame; reads of standard GATT characteristics are queued as read tasks, so they
 * take their turn with the writes.
 */
package com.elrifen.home.business.smartlock;

import com.elrifen.home.base.Callback2;
import com.elrifen.home.model.AlfredError;

import java.util.Arrays;
import java.util.Timer;

import app.ui.view.AppHelper;

public final class SmartLockManager extends SmartLockDevice {

    public static volatile SmartLockManager instance;

    public Timer heartbeatTimer;
    public boolean heartbeatActive;

    /**
     * Payload of the keep-alive frame LockKeepAliveTask sends every 5 seconds.
     */
    public final byte[] broadcastIdBytes = {(byte) 0xFF};

    public static SmartLockManager getInstance() {
        if (instance == null) {
            synchronized (SmartLockManager.class) {
                if (instance == null) {
                    instance = new SmartLockManager();
                }
            }
        }
        return instance;
    }

    /**
     * Sends the lock's systemID with command 1. The lock answers with an encryption key report
     * (0x08) whose bytes 4 to 19 hold its session token encrypted with password1; once the
     * session keys accept it, the callback gets the token.
     */
    public void authenticate(byte[] systemId, final Callback2<byte[], AlfredError> callback) {
        byte[] payload = new byte[16];
        System.arraycopy(systemId, 0, payload, 0, systemId.length);
        requestWithNotify((byte) 1, payload, new RequestCallback() {
            @Override
            public void onError(AlfredError error) {
                if (callback != null) callback.onFail(error);
            }

            @Override
            public void onSuccess() {
            }
        }, (byte) 8, new NotifyCallback() {
            @Override
            public void onAbnormal2(AlfredError error) {
                if (callback != null) callback.onFail(error);
            }

            @Override
            public void onReceive(byte[] data) {
                byte[] token = Arrays.copyOfRange(data, 4, 20);
                if (sessionBuffer.verify(token)) {
                    if (callback != null) callback.onSucc(sessionBuffer.token);
                } else if (callback != null) {
                    callback.onFail(AlfredError.INTERNAL_ERROR);
                }
            }
        });
    }

    /**
     * Asks the lock to bind with an admin code (command 0x13, payload: code length, then the code
     * bytes). The lock's reply carries password2 in its payload, which the callback gets.
     */
    public void requestBind(String code, final Callback2<byte[], AlfredError> callback) {
        byte[] codes = code.getBytes();
        byte[] payload = new byte[16];
        payload[0] = (byte) codes.length;
        System.arraycopy(codes, 0, payload, 1, codes.length);
        sendRequest((byte) 0x13, payload, new Callback2<byte[], AlfredError>() {
            @Override
            public void onSucc(byte[] frame) {
                if (callback != null) {
                    callback.onSucc(Arrays.copyOfRange(AppHelper.decryptResponseFrame2(frame), 4, 20));
                }
            }

            @Override
            public void onFail(AlfredError error) {
                if (callback != null) callback.onFail(error);
            }
        });
    }

    /**
     * Command 2 opens (op 0) or closes (op 1) the lock. mode says who acts: 4 for the app, 1 with
     * an admin code, which then follows its length in the payload.
     */
    public void openLock(byte op, byte mode, byte[] code, Callback2<byte[], AlfredError> callback) {
        byte[] payload = new byte[16];
        payload[0] = op;
        payload[1] = mode;
        if (code != null) {
            payload[2] = (byte) code.length;
            System.arraycopy(code, 0, payload, 3, code.length);
        }
        sendRequest((byte) 2, payload, callback);
    }

    /**
     * Command 3 adds (op 1), deletes (op 3) or checks (op 4) a lock code. Payload: op, code type,
     * user id, code length, then up to 12 code bytes. A timeout of 0 or less uses the 5-second
     * default.
     */
    public void sendLockCodeCommand(byte op, byte codeType, byte userId, byte[] code, int timeout,
                                    Callback2<byte[], AlfredError> callback) {
        byte[] payload = new byte[16];
        payload[0] = op;
        payload[1] = codeType;
        payload[2] = userId;
        if (code != null) {
            payload[3] = (byte) code.length;
            System.arraycopy(code, 0, payload, 4, code.length);
        }
        if (timeout > 0) {
            sendCommand((byte) 3, payload, timeout, callback);
        } else {
            sendRequest((byte) 3, payload, callback);
        }
    }

    /**
     * Command 6 changes one lock setting. Payload: the setting (1 language, 2 voice, 3 time...),
     * the value's length, then up to 14 value bytes.
     */
    public void sendSettingCommand(byte setting, byte[] value, Callback2<byte[], AlfredError> callback) {
        byte[] payload = new byte[16];
        payload[0] = setting;
        payload[1] = (byte) value.length;
        System.arraycopy(value, 0, payload, 2, value.length);
        sendRequest((byte) 6, payload, callback);
    }

    /**
     * Queues a read of a GATT characteristic (model number, firmware revision, system ID...); the
     * callback gets its raw value.
     */
    public void readCharacteristic(String uuid, Callback2<byte[], AlfredError> callback) {
        LockTaskService.LockTask task = bleManager.new LockTask(0, uuid, new ResultCallback(callback));
        task.timeoutMs = 5000L;
        LockTaskService.taskQueue.add(task);
    }

    /**
     * Writes the TI OAD reset characteristic, which reboots the lock into its update mode.
     */
    public void resetOadMode() {
        bleManager.connection.readCharacteristic("f000ffd1-0451-4000-b000-000000000000", new byte[]{1});
    }

    /**
     * Writes the immediate alert characteristic, which reboots a Cypress lock into its
     * bootloader.
     */
    public void resetOtaMode() {
        bleManager.connection.readCharacteristic("00002a06-0000-1000-8000-00805f9b34fb", new byte[]{1});
    }
}
