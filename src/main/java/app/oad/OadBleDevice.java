/*
 * Drives the BLE side of a lock's over-the-air firmware download. Service discovery binds the
 * image identify, block and control characteristics of the OAD service and queues notification
 * enables; onConnected then reports the lock as bound, or disconnects when discovery failed.
 * Outgoing frames are routed by UUID through readCharacteristicByUuid, and incoming notifications
 * advance an OadUpdateTask held in oadHandler according to its step (4 block size, 5 image
 * identify, 6 start, 7 blocks, 8 enable image), with each accepted report calling postSuccess.
 * onDisconnecting resets all per-connection state.
 */
package app.oad;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.SystemClock;

import androidx.activity.AppUtils;

import app.obvaria.DeviceInfo;
import app.obvaria.SessionKeys;
import app.ui.view.AppHelper;

import com.elrifen.home.base.BaseTaskObject;
import com.elrifen.home.base.Callback2;
import com.elrifen.home.business.bluetooth.BleWriteTransceiver;
import com.elrifen.home.business.smartlock.LockConnection;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.RetOAD;
import com.elrifen.home.util.MiscUtils;

import java.io.File;
import java.util.UUID;

public final class OadBleDevice extends BleWriteTransceiver implements LockConnection {

    public static volatile OadBleDevice instance;
    /**
     * The three OAD characteristics are null until discovery binds them and again after
     * disconnect; a write aimed at a null one logs an error and returns false.
     */
    public BluetoothGattCharacteristic blockChar;
    public BluetoothGattCharacteristic controlChar;
    public BluetoothGattCharacteristic imageIdentifyChar;
    /**
     * Identity of the connected device; connect compares its did, and the lock listener receives
     * it.
     */
    public DeviceInfo firmwareInfo;

    /**
     * Told of bound, disconnected and released; dropped right after the released report.
     */
    public LockConnection.LockListener lockListener;

    /**
     * Completed by the encryption key report: success when keyVerifier accepts the key,
     * INTERNAL_ERROR otherwise.
     */
    public Callback2<Void, AlfredError> keyCallback;
    public final SessionKeys keyVerifier = SessionKeys.getInstance();
    /**
     * Cast to OadUpdateTask wherever it is used, so any other implementation would throw
     * ClassCastException there.
     */
    public OadListener oadHandler;
    /**
     * Set when the OAD service is incomplete, a notification enable fails or the reset service
     * appears; onConnected then disconnects, and disconnecting clears it.
     */
    public boolean servicesInvalid;

    @Override
    public final void onWriteComplete(BluetoothGattCharacteristic bluetoothGattCharacteristic, int i) {
    }

    /**
     * Opens no link: returns true only when already connected to the device whose did matches.
     */
    @Override
    public final boolean connect(String did) {
        DeviceInfo deviceInfo = this.firmwareInfo;
        return deviceInfo != null && deviceInfo.did.equals(did) && isConnected();
    }

    @Override
    public final void onValueRead(BluetoothGattCharacteristic bluetoothGattCharacteristic, byte[] bArr, int i) {
    }

    @Override
    public final void onConnected() {
        // A failed OAD discovery ends the connection here without reporting the lock as bound.
        if (this.servicesInvalid) {
            error("Illegal Bluetooth services!");
            disconnect();
            return;
        }
        // Being connected while the inherited notify or write characteristic is missing counts as
        // disconnected for the listener.
        boolean z = isConnected() && (getNotifyCharacteristic() == null || getWriteCharacteristic() == null);
        LockListener lockListener = this.lockListener;
        if (z) {
            if (lockListener != null) {
                lockListener.onDisconnected(this.firmwareInfo);
            }
        } else if (lockListener != null) {
            lockListener.onBound(this.firmwareInfo);
        }
    }

    @Override
    public final void onDisconnecting() {
        this.controlChar = null;
        this.blockChar = null;
        this.imageIdentifyChar = null;
        this.servicesInvalid = false;

        // Session key state and callbacks are dropped so a later connection starts without stale
        // key or task state.
        this.keyVerifier.clear();
        this.keyCallback = null;
        this.oadHandler = null;
        LockListener lockListener = this.lockListener;
        // The listener gets firmwareInfo before it is nulled below, so this report must stay ahead
        // of the last line.
        if (lockListener != null) {
            lockListener.onReleased(this.firmwareInfo);
            this.lockListener = null;
        }
        this.firmwareInfo = null;
    }

    @Override
    public final void onMtuDone() {
        OadListener oadListener = this.oadHandler;
        // The instanceof test only filters out null; the handler advances once the MTU exchange is
        // done.
        if (oadListener instanceof OadListener) {
            ((OadUpdateTask) oadListener).postSuccess();
        }
    }

    /**
     * Despite the name, this writes data to the characteristic matched by UUID and returns whether
     * the write was accepted; UUIDs outside the OAD set go to the inherited routing.
     */
    @Override
    public final boolean readCharacteristicByUuid(String uuid, byte[] data) {
        BluetoothGattCharacteristic blockCharacteristic;
        boolean written;
        switch (uuid) {
            case "f000ffc2-0451-4000-b000-000000000000":
                blockCharacteristic = this.blockChar;
                if (blockCharacteristic == null) {
                    error("\"%s\" was not properly initialized!", uuid);
                    return false;
                }
                // Block frames use write type 1 and return directly, skipping the result trace the
                // other two writes get.
                return writeFrameWithType(blockCharacteristic, data, 1);
            case "f000ffc5-0451-4000-b000-000000000000":
                blockCharacteristic = this.controlChar;
                if (blockCharacteristic == null) {
                    error("\"%s\" was not properly initialized!", uuid);
                    return false;
                }
                written = writeFrame(blockCharacteristic, data);
                break;
            case "f000ffc1-0451-4000-b000-000000000000":
                blockCharacteristic = this.imageIdentifyChar;
                if (blockCharacteristic == null) {
                    error("\"%s\" was not properly initialized!", uuid);
                    return false;
                }
                written = writeFrame(blockCharacteristic, data);
                break;
            default:
                return super.readCharacteristicByUuid(uuid, data);
        }
        trace("Write to \"%s\" %s", uuid, written ? "success" : "failed!");
        return written;
    }

    /**
     * Binding order matters: the image identify characteristic must exist and accept notifications
     * before block and control are looked up, and control must accept notifications too. Each
     * enable also queues a write of ENABLE_NOTIFICATION_VALUE to the characteristic's 0x2902
     * client configuration descriptor, skipped when the descriptor is absent.
     */
    @Override
    public final void onServiceDiscovered(BluetoothGattService bluetoothGattService) {
        String uuid = bluetoothGattService.getUuid().toString();

        if (uuid.equals("f000ffc0-0451-4000-b000-000000000000")) {
            imageIdentifyChar = bluetoothGattService.getCharacteristic(UUID.fromString("f000ffc1-0451-4000-b000-000000000000"));
            if (imageIdentifyChar == null) {
                // A missing identify characteristic falls through to set servicesInvalid at the
                // end.
                error("SERVICE_UUID_TI_OAD missing characteristic %s!", "f000ffc1-0451-4000-b000-000000000000");
            } else if (enableNotification(this.imageIdentifyChar)) {
                BluetoothGattDescriptor descriptor = this.imageIdentifyChar.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
                if (descriptor != null) {
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    enqueueDescriptor(descriptor);
                }
                this.blockChar = bluetoothGattService.getCharacteristic(UUID.fromString("f000ffc2-0451-4000-b000-000000000000"));
                if (this.blockChar == null) {
                    error("SERVICE_UUID_TI_OAD missing characteristic %s!", "f000ffc2-0451-4000-b000-000000000000");
                    this.servicesInvalid = true;
                    return;
                }
                this.controlChar = bluetoothGattService.getCharacteristic(UUID.fromString("f000ffc5-0451-4000-b000-000000000000"));
                if (this.controlChar == null) {
                    error("SERVICE_UUID_TI_OAD missing characteristic %s!", "f000ffc5-0451-4000-b000-000000000000");
                    this.servicesInvalid = true;
                    return;
                } else if (enableNotification(this.controlChar)) {
                    BluetoothGattDescriptor descriptor2 = this.controlChar.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
                    if (descriptor2 != null) {
                        descriptor2.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                        enqueueDescriptor(descriptor2);
                        // Success path: returns before servicesInvalid is set.
                        return;
                    }
                    return;
                } else {
                    error("enable notification CHARACTERISTIC_UUID_TI_OAD_CONTROL failed!");
                }
            } else {
                error("enable notification CHARACTERISTIC_UUID_TI_OAD_IMAGE_IDENTIFY failed!");
            }
        } else if (uuid.equals("f000ffd0-0451-4000-b000-000000000000")) {
            // The reset service appearing marks the services invalid.
            error("OAD Reset failed!");
        } else {
            // Other services leave state unchanged.
            return;
        }
        // Reached by every failure branch that did not return earlier.
        this.servicesInvalid = true;

    }

    @Override
    public final void onValueChanged(BluetoothGattCharacteristic characteristic, byte[] data) {
        String uuid = characteristic.getUuid().toString();
        // Stays 65535 when the UUID matches none of the three, so the second switch does nothing.
        char branch = 65535;
        // Hash first, then equals, so a colliding hash alone never selects a branch.
        switch (uuid.hashCode()) {
            case -1122196666:
                if (uuid.equals("f000ffc1-0451-4000-b000-000000000000")) {
                    branch = 0;
                    break;
                }
                break;
            case 833051717:
                if (uuid.equals("0000ffe4-0000-1000-8000-00805f9b34fb")) {
                    branch = 1;
                    break;
                }
                break;
            case 1650210122:
                if (uuid.equals("f000ffc5-0451-4000-b000-000000000000")) {
                    branch = 2;
                    break;
                }
                break;
        }
        switch (branch) {
            case 0: // Image identify report.
                // The first byte is a RetOAD code; any failure ends the task with its description,
                // and success advances it only during step 5.
                if (oadHandler != null && data.length >= 1) {
                    OadUpdateTask handler = (OadUpdateTask) oadHandler;
                    RetOAD retOAD;
                    retOAD = RetOAD.valueFrom(data[0]);
                    if (retOAD != RetOAD.OAD_SUCCESS) {
                        handler.postError(retOAD.toDescription());
                        break;
                    }
                    if (handler.step == 5) {
                        handler.LOGI("# Step5. Image identify notification");
                        handler.postSuccess();
                    } else {
                        handler.LOGI("Now is Step%d, image identify notification should not enter into this branch!!", handler.step);
                    }
                }
                break;
            case 1:
                // An encryption key report must be at least 20 bytes long with byte 3 equal to 8;
                // the key is bytes 4 to 19.
                if (data.length < 20 || data[3] != 8) return;

                trace("Recive encryption key report");
                byte[] responseData = AppHelper.buildAckFrame2(data[1]);
                // The acknowledgement, built from byte 1, is sent before verification; its UUID is
                // outside the OAD set, so the inherited routing handles it.
                readCharacteristicByUuid("0000ffe9-0000-1000-8000-00805f9b34fb", responseData);

                byte[] encryptKey = new byte[16];
                System.arraycopy(data, 4, encryptKey, 0, 16);
                if (keyVerifier.verify(encryptKey)) {
                    // With no callback the verification result is dropped.
                    if (keyCallback != null)
                        keyCallback.onSucc(null);
                } else {
                    if (keyCallback != null)
                        keyCallback.onFail(AlfredError.INTERNAL_ERROR);
                }
                break;
            case 2: // OAD control report: first byte is the command.
                if (oadHandler != null && data.length >= 1) {
                    OadUpdateTask handler = (OadUpdateTask) oadHandler;
                    byte command = data[0];
                    // Command 1 carries a 2-byte block size; shorter reports fall to the
                    // unsupported-command branch.
                    if (command == 1 && data.length >= 3) {
                        int step = handler.step;
                        if (step == 4) {
                            handler.LOGI("# Check block size notification");
                            byte[] sizeBytes = new byte[2];
                            System.arraycopy(data, 1, sizeBytes, 0, 2);
                            FirmwareImage image = handler.image;
                            int blockSize = MiscUtils.bytesToShort(sizeBytes);
                            // Sizes of 4 or less leave no payload and would divide by zero below;
                            // the task is not advanced and stays at step 4.
                            if (blockSize <= 4) {
                                handler.LOGW("# Invalid block size %d, skip!", blockSize);
                                break;
                            }
                            // Each block carries a 4-byte block number before the payload.
                            int payloadSize = (image.blockSize = blockSize) - 4;
                            byte[] imageData = image.data;
                            // blockCount is the ceiling of data length over payload: block size
                            // 244 gives payload 240, and 100000 bytes give 416 full blocks plus
                            // 160 left over, so 417.
                            int count = image.blockCount = imageData.length / payloadSize;
                            if (imageData.length % payloadSize != 0) {
                                image.blockCount = count + 1;
                            }
                            handler.LOGI("# We got block size %dbytes, split %dparts", handler.image.blockSize,
                                    handler.image.blockCount);
                            handler.postSuccess();
                        } else {
                            handler.LOGW("Now is Step%d, get block size notification should not enter into this branch!!", step);
                        }
                    } else if (command == 4 && data.length >= 2) {
                        RetOAD retOAD = RetOAD.valueFrom(data[1]);
                        switch (retOAD) {
                            case OAD_SUCCESS: {
                                int step = handler.step;
                                if (step == 8) {
                                    handler.LOGI("# Enable new image notification success");
                                    handler.LOGI("# Waiting device reboot ...");
                                    break;
                                }
                                handler.LOGW("Now is Step%d, enable new image notification should not enter into this branch!!", step);
                                break;
                            }
                            default:
                                handler.LOGE("# Enable new image notification failed!(0x%02X)", retOAD.toCode());
                                handler.postError(retOAD.toDescription());
                                break;
                        }
                    } else if (command == 18 && data.length >= 2) {
                        RetOAD retOAD = RetOAD.valueFrom(data[1]);
                        switch (retOAD) {
                            case OAD_SUCCESS: {
                                if (data.length < 6) {
                                    handler.LOGW("# Block request notification too short, skip!");
                                    break;
                                }
                                byte[] blockNoBytes = new byte[4];
                                System.arraycopy(data, 2, blockNoBytes, 0, 4);
                                int blockNo = MiscUtils.bytesToInt(blockNoBytes);
                                int step = handler.step;
                                // Step 6: the first request sets the starting block index and the
                                // timer, optionally starts progress reporting, then advances to
                                // block sending.
                                if (step == 6) {
                                    handler.LOGI("# Start OAD progress notification success");
                                    handler.image.blockIndex = blockNo;
                                    handler.LOGI("# Sending block start!");
                                    handler.blockStartTime = SystemClock.elapsedRealtime();
                                    if (handler.oadMode) {
                                        BaseTaskObject.postTask(new BlockRequestTask(handler));
                                    }
                                    handler.postSuccess();
                                    break;
                                }
                                // Step 7: only a request past the last one sends a block, so with
                                // blockIndex 10 a request for 10 is skipped and 11 posts
                                // sendBlockTask.
                                if (step == 7) {
                                    FirmwareImage image = handler.image;
                                    if (blockNo <= image.blockIndex) {
                                        handler.LOGW("# The requested block No.%d has been sent, skip!", blockNo);
                                        break;
                                    }
                                    image.blockIndex = blockNo;
                                    BaseTaskObject.postTask(handler.sendBlockTask);
                                    break;
                                }
                                handler.LOGW("Now is Step%d, sending block notification should not enter into this branch!!", step);
                                break;
                            }
                            case OAD_DL_COMPLETE: {
                                int step = handler.step;
                                if (step == 7) {
                                    handler.LOGI("# Sending block notification completed");
                                    handler.LOGI("# Sending block taken %d seconds",
                                            (SystemClock.elapsedRealtime() - handler.blockStartTime) / 1000L);
                                    handler.blockStartTime = 0L;
                                    handler.blockRetries = 0;
                                    // In stack update mode the first completion marks the stack
                                    // image burnt and loads the normal image for the next round; a
                                    // second completion marks the normal image burnt.
                                    if (handler.firmwareInfo != null) {
                                        handler.LOGI("# We are in stack update mode");
                                        if (handler.firmwareInfo.getStack().isBurnt()) {
                                            handler.LOGI("# Stack firmware was burnt");
                                            if (handler.firmwareInfo.getNormal().isBurnt()) {
                                                handler.LOGE("WTF?!");
                                            } else {
                                                handler.LOGI("# Normal firmware burned successfully!");
                                                handler.firmwareInfo.getNormal().setBurnt(true);
                                            }
                                        } else {
                                            handler.LOGI("# Stack firmware burned successfully!");
                                            handler.firmwareInfo.getStack().setBurnt(true);
                                            handler.LOGI("# After reboot, we will update normal firmware");
                                            // The file path comes from the normal firmware entry
                                            // via AppUtils.firmwareFilePath.
                                            File file = new File(AppUtils.firmwareFilePath(handler.firmwareInfo.getNormal().getFile()));
                                            handler.LOGI("# Total %dbytes", file.length());
                                            (handler.image = new FirmwareImage(file)).printHeader();
                                        }
                                    }
                                    // Both modes advance the task after a completed download.
                                    handler.postSuccess();
                                    break;
                                }
                                handler.LOGW("Now is Step%d, block write notification should not enter into this branch!!", step);
                                break;
                            }
                            default:
                                // Any other code ends the task with its description.
                                handler.LOGE("# Sending block notification failed!(0x%02X)", retOAD.toCode());
                                handler.postError(retOAD.toDescription());
                                break;
                        }
                    } else {
                        // Unknown commands and reports too short for their command are logged and
                        // ignored.
                        handler.LOGW("Unsupported command 0x%02X, skip!", command);
                    }
                }
                break;
        }
    }

}
