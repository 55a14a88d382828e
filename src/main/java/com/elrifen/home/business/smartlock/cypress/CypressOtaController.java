/*
 * Drives a firmware update over BLE to a lock's Cypress bootloader and also checks an encryption
 * key report from the lock. Service discovery finds the OTA characteristic and enables its
 * notifications, or marks the services illegal, before onConnected decides whether to keep the
 * link. Each OTA notification is decoded into a StatusCode and, according to the updater's current
 * step, either advances the CypressOtaUpdater held in callback or ends the update with an error.
 * onDisconnecting clears every piece of session state, so a new session must rediscover services.
 */
package com.elrifen.home.business.smartlock.cypress;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.SystemClock;

import com.elrifen.home.base.BaseTaskObject;
import com.elrifen.home.base.ResultCallback;
import com.elrifen.home.business.bluetooth.BleWriteTransceiver;
import com.elrifen.home.business.smartlock.LockConnection;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

import java.util.Arrays;
import java.util.UUID;

import app.obvaria.DeviceInfo;
import app.obvaria.SessionKeys;

import app.ui.view.AppHelper;

/**
 * This class is responsible for the OTA service of the cypress chip
 */
public final class CypressOtaController extends BleWriteTransceiver implements CypressOtaDelegate {
    
    /**
     * Shared instance; volatile so a write from one thread is seen by others without locking.
     */
    public static volatile CypressOtaController instance;

    /**
     * Must be a CypressOtaUpdater whenever it is set, because onMtuDone and onValueChanged cast it
     * to that type.
     */
    public CypressOtaCallback otaCallback;

    /**
     * Non-null only after onServiceDiscovered found the OTA service; writeData and the OTA branch
     * of readCharacteristicByUuid write to it.
     */
    public BluetoothGattCharacteristic otaCharacteristic;

    // set when the OTA service lacks a usable OTA characteristic
    public boolean illegalServices;

    public LockConnection.LockListener lockListener;
    
    public DeviceInfo deviceInfo;
    
    public final SessionKeys keyVerifier = SessionKeys.getInstance();
    /**
     * Receives the outcome of the encryption key check in the ffe4 branch of onValueChanged; it is
     * cleared on disconnect.
     */
    public ResultCallback<Void, AlfredError>  authCallback;
    
    
    @Override
    public final boolean connect(String address) {
        // This only reports whether the controller is already linked to the lock at this address
        // and never starts a connection; it returns false when no device is set.
        return deviceInfo != null && deviceInfo.mac.equals(address)
                && isConnected();
    }

    @Override
    public final void onConnected() {
        // The service checks made in onServiceDiscovered are acted on here, so discovery has to
        // run before this callback for the checks to count.
        if (illegalServices) {
            error("Illegal Bluetooth services!");
            disconnect();  
        } else if (otaCharacteristic == null) {
            error("Missing OTA service!");
            disconnect();
        } else if (lockListener != null) {
            lockListener.onDisconnected(deviceInfo);
        }
    }

    @Override
    public final void onDisconnecting() {
        // Session state is dropped so that a stale characteristic, key or callback never carries
        // over to the next connection.
        otaCharacteristic = null;
        illegalServices = false;
        keyVerifier.clear();
        authCallback=null;
        otaCallback = null;
        if (lockListener != null) {
            // The listener is released with deviceInfo before deviceInfo is nulled, so it still receives
            // the device being dropped.
            lockListener.onReleased(deviceInfo);
            lockListener = null;
        }
        deviceInfo = null;
    }

    @Override
    public final void onMtuDone() {
        // An MTU negotiation counts as a completed step for the updater.
        if (otaCallback != null) {
            ((CypressOtaUpdater) otaCallback).postSuccess();
        }
    }
    
    @Override
    public final void onValueChanged(BluetoothGattCharacteristic characteristic, byte[] value) {
        switch (characteristic.getUuid().toString()) {
        case "00060001-f8ce-11e4-abf4-0002a5d5c51b":
            if (otaCallback != null) {
                CypressOtaUpdater updater = ((CypressOtaUpdater) otaCallback);
                StatusCode otaReturn = StatusCode.fromResponse(value);
                String errorMessage = otaReturn.toDescription();
                // The updater's step selects what a success means at this point; any failure
                // reaches the shared error path after the switch, and steps not listed here are
                // ignored.
                switch (updater.step) {
                case 4:
                    if (otaReturn == StatusCode.CASE_SUCCESS) { // continue to verify silicon id
                        byte[] siliconId = new byte[0];
                        // The silicon id is four bytes starting at RESP_DATA_START (offsets 4 to
                        // 7); a shorter response leaves it empty, so it will not match the id in
                        // the firmware header.
                        if (StatusCode.RESP_DATA_START + 4 <= value.length) {
                            siliconId = new byte[4];
                            System.arraycopy(value, StatusCode.RESP_DATA_START, 
                                    siliconId, 0, 4);
                        }
                        if (!Arrays.equals(siliconId, 
                                updater.firmwareImage.header.siliconId)) {
                            errorMessage = MiscUtils.getStringRes(
                                    R.string.ota_return_error_siliconId_missmatch);
                            break;
                        }
                        byte[] siliconRev = new byte[0];
                        // The silicon revision is the single byte right after the id, at offset 8;
                        // if it is missing, the revision check fails.
                        if (StatusCode.RESP_DATA_START + 5 <= value.length) {
                            siliconRev = new byte[1];
                            System.arraycopy(value, StatusCode.RESP_DATA_START + 4, 
                                    siliconRev, 0, 1);
                        }
                        if (siliconRev.length == 0
                                || siliconRev[0] != updater.firmwareImage.header.siliconRev) {
                            errorMessage = MiscUtils.getStringRes(
                                    R.string.ota_return_error_siliconRev_missmatch);
                            break;
                        }
                        updater.postSuccess();
                        return;
                    }
                    break;
                case 5:
                    // continue to send block start
                    if (otaReturn == StatusCode.CASE_SUCCESS) {
                        updater.postSuccess();
                        updater.LOGI("# Sending block start!");
                        updater.blockStartTime = SystemClock.elapsedRealtime();
                        // After the acknowledgement, the first block is sent on the task thread,
                        // and blockStartTime records when sending began.
                        BaseTaskObject.postTask(updater.sendNextBlockTask);
                        return;
                    }
                    break;
                case 6:
                    Runnable sendNextBlockTask = updater.sendNextBlockTask;
                    // continue to next block task
                    if (otaReturn == StatusCode.CASE_SUCCESS) {
                        BaseTaskObject.postTask(sendNextBlockTask);
                        return;
                    } else {
                        // On failure, any queued next-block task is withdrawn so that sending
                        // stops before the error is posted.
                        BaseTaskObject.removePostTask(sendNextBlockTask);
                    }
                    break;
                case 7:
                    if (otaReturn == StatusCode.CASE_SUCCESS) {
                        int appStatus = 0;
                        if (StatusCode.RESP_DATA_START + 1 <= value.length) {
                            for (int i = StatusCode.RESP_DATA_START + 1;
                                    --i >= StatusCode.RESP_DATA_START; ) {
                                // Only the byte at RESP_DATA_START is read; the application counts
                                // as verified only when it equals 1, and a response too short to
                                // hold it leaves appStatus at 0 and fails.
                                appStatus = (appStatus << 8) + (value[i] & 0xFF);
                            }
                        }
                        if (appStatus == 1) {
                            updater.postSuccess();
                            return;
                        } else {
                            errorMessage = MiscUtils.getStringRes(
                                    R.string.ota_return_error_verify_application);
                        }
                    }
                    break;
                case 8:
                    if (otaReturn == StatusCode.CASE_SUCCESS) {
                        updater.LOGI("# Successfully exited Bootloader Mode, we "
                                + "will disconnect device immediately ...");
                        // A zero reconnect count means the disconnect that follows leaves the link
                        // down instead of retrying.
                        updater.reconnectCount = 0; // no reconnect required 
                        BaseTaskObject.postTask(updater.disconnectTask);
                        // sending disconnect now
                        return;
                    }
                    break;
                default:
                    return;
                }
                // Shared failure path for the OTA steps: the lock manager's callback is detached
                // first, then the error message is posted, either the status text or a more
                // specific mismatch message.
                updater.bleLockManager.otaCallback = null;
                updater.postError(errorMessage);
            }
            break;
            
        case "0000ffe4-0000-1000-8000-00805f9b34fb":
            // The report type sits at index 3, so anything shorter than four bytes is ignored.
            if (value == null || value.length < 4) {
                break;
            }
            switch (value[3]) {
                case 8: // encryption key report
                    trace("Recive encryption key report");
                    // The acknowledgement goes out before the payload is checked, so the lock
                    // receives it even when verification then fails.
                    byte[] ackFrame = AppHelper.buildAckFrame2(value[1]);
                    readCharacteristicByUuid("0000ffe9-0000-1000-8000-00805f9b34fb", ackFrame);
                    byte[] vc = new byte[16];
                    // The key payload is 16 bytes at offset 4, so the frame needs at least 20
                    // bytes.
                    if (value.length < 4 + vc.length) {
                        if(authCallback!=null)
                            authCallback.onFail(AlfredError.INTERNAL_ERROR);
                        break;
                    }
                    System.arraycopy(value, 4, vc, 0, vc.length);
                    if(keyVerifier.verify(vc)){
                        if(authCallback!=null)
                            authCallback.onSucc(null);
                    } else{
                        if(authCallback!=null)
                            authCallback.onFail(AlfredError.INTERNAL_ERROR);
                    }
                    break;
            }
            break;
        }
    }

    @Override
    public final void onValueRead(BluetoothGattCharacteristic characteristic,
                               byte[] value, int status) {
    }

    @Override
    public final void onWriteComplete(BluetoothGattCharacteristic characteristic,
                                   int status) {
    }

    @Override
    public final void onServiceDiscovered(BluetoothGattService service) {
        switch (service.getUuid().toString()) {
        // Only the OTA service is handled here. Success returns early; a missing characteristic or
        // a failed notification setup falls through to set illegalServices, which onConnected acts
        // on.
        case "00060000-f8ce-11e4-abf4-0002a5d5c51b":
            otaCharacteristic = service
                    .getCharacteristic(UUID
                            .fromString("00060001-f8ce-11e4-abf4-0002a5d5c51b"));
            if (otaCharacteristic == null) {
                error("SERVICE_UUID_CYPRESS_OTA missing characteristic %s!",
                        "00060001-f8ce-11e4-abf4-0002a5d5c51b");
            } else if (enableNotification(otaCharacteristic)) {
                BluetoothGattDescriptor descriptor = otaCharacteristic.
                        getDescriptor(UUID.fromString(
                                "00002902-0000-1000-8000-00805f9b34fb"));
                if (descriptor != null) {
                    // Besides enabling notifications locally, the descriptor on the characteristic
                    // is written with ENABLE_NOTIFICATION_VALUE through this transceiver's descriptor
                    // queue, so the lock actually sends notifications.
                    descriptor.setValue
                            (BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    enqueueDescriptor(descriptor);
                }
                return;
            } else {
                error("enable notification "
                            + "CHARACTERISTIC_UUID_CYPRESS_OTA failed!");
            }
            illegalServices = true;
            break;
        }
    }

    public final boolean writeData(byte[] data) {
        try {
            // OTA data uses write-without-response, and any exception is reported as a false
            // result.
            return writeFrameWithType(otaCharacteristic, data,
                    BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public final boolean readCharacteristicByUuid(String uuid, byte[] data) {
        switch (uuid) {
        case "00060001-f8ce-11e4-abf4-0002a5d5c51b":
            try {
                // For the OTA characteristic this writes the frame with the default write type
                // instead of reading; every other UUID goes to the superclass.
                return writeFrame(otaCharacteristic, data);
            } catch (Exception e) {
                return false;
            }
        default:
            return super.readCharacteristicByUuid(uuid, data);
        }
    }
}
