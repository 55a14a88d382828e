/*
 * Runs an over-the-air firmware update of a Bluetooth lock as a numbered step sequence: download
 * and check the image, switch the lock into update mode and reconnect, raise the MTU, send
 * bootloader commands and program the image blocks, verify, exit and read back the software
 * revision. start() registers this object as the SmartLockManager listener and arms a 300-second
 * timeout. The overridden onStep receives each step number, while the connection callbacks and
 * onProcessSuccess/onProcessError either move the sequence on or send it into retry and abort
 * paths. State shared between steps is firmwareImage with its block cursor, the retry and
 * reconnect counters, errorReason and progressPercent, which listeners see through notifyProgress.
 */
package com.elrifen.home.business.smartlock.cypress;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.activity.AppUtils;

import com.elrifen.home.base.BaseTaskProcessor;
import com.elrifen.home.base.BaseTaskObject;
import com.elrifen.home.base.Callback2;
import com.elrifen.home.business.logger.Logger;
import com.elrifen.home.business.smartlock.LockConnection;
import com.elrifen.home.business.smartlock.SmartLockManager;
import com.elrifen.home.core.net.okgo.model.Progress;
import com.elrifen.home.core.net.okgo.request.GetRequest;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;

import app.obvaria.ObvaRiaBleConnection;
import app.obvaria.DeviceInfo;
import app.obvaria.SessionKeys;

import appinfo.LocalInfoHolder;

import cypressota.Checksum;
import cypressota.FirmwareImage;
import cypressota.ImageBlock;
import cypressota.ImageHeader;
import cypressota.OtaCommandSender;
import cypressota.SoftwareRevisionCallback;
import cypressota.UpdateSuccessTask;

import app.ui.view.AppHelper;

import app.netcallback.FileCallback;

import app.net2.HttpResult;

import config.AppConfig;

import app.obvaria.ui.LockOperation;

import tuple.ValueTriple;

public final class CypressOtaUpdater extends BaseTaskProcessor implements LockOperation, LockConnection.LockListener, CypressOtaDelegate.CypressOtaCallback {
    public final OtaCommandSender commandSender;
    /**
     * Set by onProcessError for error codes 5 to 7 and cleared when step 4 starts; in steps 5 to
     * 7, handleStepError aborts with this text once the link drops.
     */
    public String errorReason;
    /**
     * Compared case-insensitively with the downloaded file's MD5; when it is empty, parseImageFile
     * skips the check.
     */
    public final String expectedMd5;
    public final String firmwareUrl;
    /**
     * Built by parseImageFile and read by every bootloader command for its checksum type; its
     * blockIndex/blockOffset fields are the cursor that sendNextBlock advances.
     */
    public FirmwareImage firmwareImage;
    public final ObvaRia lock;
    public final LockOperation.LockOperationListener listener;
    /**
     * Percentage sent to the listener; setStep jumps it to a fixed value per step and the wait
     * tickers raise it by one between those values.
     */
    public int progressPercent;
    /**
     * Counts reconnect attempts in steps 2 and 8; it is reset on every bound or disconnected
     * event, at step 2 and in exitBootloader.
     */
    public int reconnectCount;
    /**
     * Download and parse attempts, starting at 1 in step 1; once it exceeds 5, downloadFirmware
     * and parseImageFile post an error instead of retrying.
     */
    public int retryCount;
    /**
     * Cleared to 0 after the last block is sent.
     */
    public long blockStartTime = 0;
    /**
     * Posted by start() with a 300000 ms delay, so the whole update fails with the timeout message
     * unless it is removed first.
     */
    public final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            CypressOtaUpdater.this.postError(MiscUtils.getStringRes(R.string.home_lock_bluetooth_fwupdate_timeout));
        }
    };
    /**
     * Owns the normal connection to the lock and its listener slot, which start() points at this
     * object.
     */
    public final SmartLockManager smartLockManager = SmartLockManager.getInstance();
    /**
     * The shared CypressOtaController taken in the constructor; the reset-mode reconnect and all
     * bootloader writes go through it, via commandSender.
     */
    public final CypressOtaController bleLockManager;
    /**
     * Posted 5 seconds after a failed download or parse; downloadFirmware checks retryCount again
     * on each run.
     */
    public final Runnable retryDownloadTask = new Runnable() {
        @Override
        public void run() {
            CypressOtaUpdater.this.downloadFirmware();
        }
    };
    /**
     * Reconnects through the shared controller after an OTA mode reset. Only when connect accepts
     * the request is the device info and both callbacks handed to the controller; if it refuses,
     * the refusal is routed into onConnectFailed, so it counts against the same retry limit as an
     * asynchronous failure.
     */
    public final Runnable reconnectAfterResetTask = new Runnable() {
        @Override
        public void run() {
            CypressOtaUpdater.this.reconnectCount++;
            DeviceInfo deviceInfo = CypressOtaUpdater.this.lock.getBleLock();
            CypressOtaController controller = CypressOtaUpdater.this.bleLockManager;
            if (controller.connect(LocalInfoHolder.bluetoothAdapter.getRemoteDevice(deviceInfo.mac), null)) {
                controller.deviceInfo = deviceInfo;
                controller.lockListener = CypressOtaUpdater.this;
                controller.otaCallback = CypressOtaUpdater.this;
            } else {
                CypressOtaUpdater.this.onConnectFailed(deviceInfo, AlfredError.CONNECTION_CREATE_FAILED);
            }
        }
    };
    public final Runnable disconnectTask = new Runnable() {
        @Override
        public void run() {
            CypressOtaUpdater.this.bleLockManager.disconnect();
        }
    };
    /**
     * Reconnects after the bootloader exits, this time through SmartLockManager with this object
     * as the listener, so the result returns through onBound for step 8.
     */
    public final Runnable reconnectAfterRebootTask = new Runnable() {
        @Override
        public void run() {
            CypressOtaUpdater.this.reconnectCount++;
            CypressOtaUpdater.this.smartLockManager.connectDevice(CypressOtaUpdater.this.lock.getBleLock(), CypressOtaUpdater.this);
        }
    };
    /**
     * Drops the SmartLockManager connection; posted at once in step 2 when the lock is already in
     * update mode, and 1 second after onDisconnected in any step other than 2.
     */
    public final Runnable disconnectUpdateModeTask = new Runnable() {
        @Override
        public void run() {
            CypressOtaUpdater.this.smartLockManager.disconnect();
        }
    };
    /**
     * Lets sendNextBlock run itself again 50 ms after writing a chunk that does not finish its
     * block.
     */
    public final Runnable sendNextBlockTask = new Runnable() {
        @Override
        public void run() {
            CypressOtaUpdater.this.sendNextBlock();
        }
    };
    /**
     * Progress ticker for steps 1 and 2: it adds one every 2 seconds and stops itself when the
     * value reaches 10, so the last value shown is 9. Step 2 removes it, and setStep(10) then
     * shows 10.
     */
    public final Runnable waitResetTask = new Runnable() {
        @Override
        public void run() {
            CypressOtaUpdater.this.progressPercent++;
            if (CypressOtaUpdater.this.progressPercent < 10) {
                CypressOtaUpdater.this.notifyProgress();
                BaseTaskObject.postTask(2000L, CypressOtaUpdater.this.waitResetTask);
            }
        }
    };
    /**
     * Same ticker for step 2, running from 10 and stopping at 20 (last value shown 19); step 3
     * removes it.
     */
    public final Runnable waitBootloaderTask = new Runnable() {
        @Override
        public void run() {
            CypressOtaUpdater.this.progressPercent++;
            if (CypressOtaUpdater.this.progressPercent < 20) {
                CypressOtaUpdater.this.notifyProgress();
                BaseTaskObject.postTask(2000L, CypressOtaUpdater.this.waitBootloaderTask);
            }
        }
    };
    /**
     * Ticker while blocks are sent in step 6, climbing toward 86 (last shown 85); step 7 removes
     * it.
     */
    public final Runnable waitVerifyTask = new Runnable() {
        @Override
        public void run() {
            CypressOtaUpdater.this.progressPercent++;
            if (CypressOtaUpdater.this.progressPercent < 86) {
                CypressOtaUpdater.this.notifyProgress();
                BaseTaskObject.postTask(2000L, CypressOtaUpdater.this.waitVerifyTask);
            }
        }
    };
    /**
     * Ticker after the exit command in step 8, climbing toward 99; step 9 removes it.
     */
    public final Runnable waitExitTask = new Runnable() {
        @Override
        public void run() {
            CypressOtaUpdater.this.progressPercent++;
            if (CypressOtaUpdater.this.progressPercent < 99) {
                CypressOtaUpdater.this.notifyProgress();
                BaseTaskObject.postTask(2000L, CypressOtaUpdater.this.waitExitTask);
            }
        }
    };

    /**
     * The six logging overrides differ only in level. Each tags the message with the lock's device
     * ID, type and model, so every call needs lock to be non-null. The variadic forms format
     * through MiscUtils.formatWithLocale first.
     */
    @Override
    public final void LOGE(String msg) {
        Logger.logAndSend(TAG, msg, this.lock.getDeviceID(), this.lock.getType().toString(), this.lock.getModel());
    }

    @Override
    public final void LOGI(String msg) {
        Logger.logAndSendAlt(TAG, msg, this.lock.getDeviceID(), this.lock.getType().toString(), this.lock.getModel());
    }

    @Override
    public final void LOGW(String msg) {
        Logger.logAndSendOther(TAG, msg, this.lock.getDeviceID(), this.lock.getType().toString(), this.lock.getModel());
    }

    @Override
    public final void LOGE(String format, Object... args) {
        Logger.logAndSend(TAG, MiscUtils.formatWithLocale(format, args), this.lock.getDeviceID(), this.lock.getType().toString(), this.lock.getModel());
    }

    @Override
    public final void LOGI(String format, Object... args) {
        Logger.logAndSendAlt(TAG, MiscUtils.formatWithLocale(format, args), this.lock.getDeviceID(), this.lock.getType().toString(), this.lock.getModel());
    }

    @Override
    public final void LOGW(String format, Object... args) {
        Logger.logAndSendOther(TAG, MiscUtils.formatWithLocale(format, args), this.lock.getDeviceID(), this.lock.getType().toString(), this.lock.getModel());
    }

    /**
     * Creates the shared CypressOtaController on first use, with a double-checked lock on its
     * class, so every updater reuses the same controller. The command sender is bound to that
     * controller.
     */
    public CypressOtaUpdater(ObvaRia lock, String firmwareUrl, String expectedMd5, LockOperation.LockOperationListener listener) {
        if (CypressOtaController.instance == null) {
            synchronized (CypressOtaController.class) {
                if (CypressOtaController.instance == null) {
                    CypressOtaController.instance = new CypressOtaController();
                }
            }
        }
        this.bleLockManager = CypressOtaController.instance;
        this.commandSender = new OtaCommandSender(this.bleLockManager);
        this.lock = lock;
        this.firmwareUrl = firmwareUrl;
        this.expectedMd5 = expectedMd5;
        this.listener = listener;
    }

    /**
     * Called when a connection is set up. In step 2 it starts authentication on the reconnected
     * lock, and the step finishes only when the auth callback succeeds. In step 8, reaching the
     * rebooted lock is itself the success. Other steps ignore the event apart from the log and the
     * counter reset.
     */
    @Override
    public final void onBound(DeviceInfo deviceInfo) {
        final Callback2<Void, AlfredError> callback;
        LOGI("# Step%d. lock connected [TS %dms]", Integer.valueOf(this.step), Long.valueOf(getElapsedTime()));
        this.reconnectCount = 0;
        switch (this.step) {
            case 2:
                LOGI("# Step%d. OTA Update will start after authentication", Integer.valueOf(this.step));
                // The controller calls this back after authentication; failure posts the
                // authentication error, and success finishes step 2.
                callback = new Callback2<Void, AlfredError>() {
                    @Override
                    public void onFail(AlfredError alfredError) {
                        CypressOtaUpdater.this.postError(MiscUtils.getStringRes(R.string.ble_upgrade_error_authentication_failed));
                    }

                    @Override
                    public void onSucc(Void param) {
                        CypressOtaUpdater.this.LOGI("# Step%d. OTA Update will start immediately ... [TS %dms]", Integer.valueOf(CypressOtaUpdater.this.step), Long.valueOf(CypressOtaUpdater.this.getElapsedTime()));
                        CypressOtaUpdater.this.postSuccess();
                    }
                };
                // The session key verifier is cleared and then seeded with the lock's two stored
                // passwords before the request is written, so a key from an earlier session is not
                // reused.
                CypressOtaController controller = this.bleLockManager;
                controller.authCallback = callback;
                SessionKeys sessionKeys = controller.keyVerifier;
                sessionKeys.clear();
                sessionKeys.setKey(controller.deviceInfo.password1);
                sessionKeys.setSalt(controller.deviceInfo.password2);
                // the system ID is sent zero-padded to 16 bytes
                byte[] authData = new byte[16];
                Arrays.fill(authData, (byte) 0);
                byte[] authCode = controller.deviceInfo.systemId;
                // systemId must be at most 16 bytes, or this copy throws.
                System.arraycopy(authCode, 0, authData, 0, authCode.length);
                byte[] packet = AppHelper.concat((byte) 1, authData);
                packet[1] = 1;
                // The request goes out through the controller's readCharacteristic call, with this
                // UUID and the built packet.
                controller.readCharacteristic("0000ffe9-0000-1000-8000-00805f9b34fb", packet);
                return;
            case 8:
                LOGI("# Step%d. Check new firmware baseinfo will start immediately ...", Integer.valueOf(this.step));
                postSuccess();
                return;
            default:
                return;
        }
    }

    /**
     * Resets reconnectCount on each event. In step 2 this event finishes the step, as a successful
     * bind does; in any other step the SmartLockManager connection is dropped 1 second later.
     */
    @Override
    public final void onDisconnected(DeviceInfo deviceInfo) {
        LOGI("# Step%d. lock connected in update mode [TS %dms]", Integer.valueOf(this.step), Long.valueOf(getElapsedTime()));
        this.reconnectCount = 0;
        if (this.step == 2) {
            LOGI("# Step%d. OTA Update will start immediately ...", Integer.valueOf(this.step));
            postSuccess();
            return;
        }
        BaseTaskObject.postTask(1000L, this.disconnectUpdateModeTask);
    }

    /**
     * Connection failures first go to handleStepError, which may schedule a reconnect or abort;
     * only when it declines does a generic reconnect-failed error get posted.
     */
    @Override
    public final void onConnectFailed(DeviceInfo deviceInfo, AlfredError alfredError) {
        LOGI("# Step%d. lock connect failed!(%s) [TS %dms]", Integer.valueOf(this.step), alfredError.toDescription(), Long.valueOf(getElapsedTime()));
        if (!handleStepError()) {
            postError(MiscUtils.getStringRes(R.string.ble_upgrade_error_reconnect_failed));
        }
    }

    /**
     * A lost link follows the same path as a failed connect, but the fallback message reports a
     * disconnection.
     */
    @Override
    public final void onReleased(DeviceInfo deviceInfo) {
        LOGI("# Step%d. lock disconnected! [TS %dms]", Integer.valueOf(this.step), Long.valueOf(getElapsedTime()));
        if (!handleStepError()) {
            postError(MiscUtils.getStringRes(R.string.ble_upgrade_error_disconnected));
        }
    }

    /**
     * Each case sets the progress value for its phase and starts or stops the matching ticker.
     * Steps 2, 3, 4, 5, 7, 8 and 9 finish only when a later callback or command reply arrives, and
     * steps 1 and 6 finish from parseImageFile and sendNextBlock.
     */
    @Override
    public final void onStep(int stepNum) {
        switch (stepNum) {
            case 1:
                LOGI("# Step%d. Download firmware file", Integer.valueOf(stepNum));
                setStep(1);
                BaseTaskObject.postTask(this.waitResetTask);
                // Download attempts count from 1, so downloadFirmware allows five tries before the
                // limit check fails.
                this.retryCount = 1;
                downloadFirmware();
                return;
            case 2: {
                LOGI("# Step%d. Reset OTA mode [TS %dms]", Integer.valueOf(stepNum), Long.valueOf(getElapsedTime()));
                BaseTaskObject.removePostTask(this.waitResetTask);
                setStep(10);
                BaseTaskObject.postTask(2000L, this.waitBootloaderTask);
                this.reconnectCount = 0;
                ObvaRiaBleConnection connection = this.smartLockManager.bleManager.connection;
                // A connected lock that offers the OAD service and lacks the FFF0 service is taken
                // to be in update mode already, so it is only disconnected; otherwise resetOtaMode
                // is sent, and the reconnects then run through handleStepError.
                if (connection.isConnected() && connection.hasOadService && !connection.hasFff0Service) {
                    LOGI("# Device is already on update mode, we will disconnect device immediately ...");
                    BaseTaskObject.postTask(this.disconnectUpdateModeTask);
                    return;
                } else {
                    LOGI("# Reseting OTA mode, device will be disconnected immediately ...");
                    this.smartLockManager.resetOtaMode();
                    return;
                }
            }
            case 3:
                LOGI("# Step%d. Change MTU [TS %dms]", Integer.valueOf(stepNum), Long.valueOf(getElapsedTime()));
                BaseTaskObject.removePostTask(this.waitBootloaderTask);
                setStep(20);
                // Asks the shared controller for a 512-byte MTU.
                this.bleLockManager.requestMtu(512);
                return;
            case 4: {
                LOGI("# Step%d. Enter bootloader [TS %dms]", Integer.valueOf(stepNum), Long.valueOf(getElapsedTime()));
                setStep(23);
                this.errorReason = null;
                ImageHeader header = this.firmwareImage.header;
                byte checksumType = header.checksumType;
                // Every bootloader command built here shares one layout: byte 0 is 1, byte 1
                // varies by command, bytes 2 and 3 hold the payload length low byte first, then
                // come the payload, a 2-byte checksum (low byte first) and a closing byte 23. This
                // command's payload is four silicon ID bytes and two zero bytes, so the length is
                // 6, the checksum covers the first 4 + 6 = 10 bytes, and the array is 13 bytes
                // long.
                byte[] command = new byte[13];
                command[0] = 1;
                command[1] = 56;
                command[2] = 6;
                command[3] = 0;
                int index = 4;
                for (int i = 0; i < 4; i++) {
                    command[index++] = header.siliconId[i];
                }
                command[index++] = 0;
                command[index++] = 0;
                // The checksum type is masked to 0 to 255 so that a negative byte is not
                // sign-extended.
                int checksum = Checksum.compute(checksumType & 0xff, 10, command);
                command[index++] = (byte) checksum;
                command[index++] = (byte) (checksum >> 8);
                command[index] = 23;
                this.commandSender.trace("OTAEnterBootLoaderCmd: %s", MiscUtils.toHexString(command));
                this.commandSender.transport.writeData(command);
                return;
            }
            case 5: {
                LOGI("# Step%d. Set Application Metadata [TS %dms]", Integer.valueOf(stepNum), Long.valueOf(getElapsedTime()));
                setStep(26);
                FirmwareImage image = this.firmwareImage;
                ImageHeader header = image.header;
                byte checksumType = header.checksumType;
                // Fields second and third of appInfo supply the application start and size; each
                // must hold at least 4 bytes, and those bytes are copied in their stored order.
                ValueTriple appInfo = image.appInfo;
                byte[] appStart = (byte[]) appInfo.second;
                byte[] appSize = (byte[]) appInfo.third;
                byte[] command = new byte[16];
                command[0] = 1;
                command[1] = 76;
                command[2] = 9;
                command[3] = 0;
                command[4] = header.appId;
                int index = 5;
                for (int i = 0; i < 4; i++) {
                    command[index++] = appStart[i];
                }
                for (int i = 0; i < 4; i++) {
                    command[index++] = appSize[i];
                }
                // Payload is the app ID, 4 start bytes and 4 size bytes, 9 in all, so the checksum
                // covers 4 + 9 = 13 bytes and the command is 16 bytes.
                int checksum = Checksum.compute(checksumType & 0xff, 13, command);
                command[index++] = (byte) checksum;
                command[index++] = (byte) (checksum >> 8);
                command[index] = 23;
                this.commandSender.trace("OTASetAppMetadataCmd: %s", MiscUtils.toHexString(command));
                this.commandSender.transport.writeData(command);
                return;
            }
            // Only the first block chunk is sent here; sendNextBlock then continues through its
            // own 50 ms reposts and finally reports success when the block list is used up.
            case 6:
                BaseTaskObject.postTask(2000L, this.waitVerifyTask);
                sendNextBlock();
                return;
            case 7: {
                LOGI("# Step%d. Verify Application [TS %dms]", Integer.valueOf(stepNum), Long.valueOf(getElapsedTime()));
                BaseTaskObject.removePostTask(this.waitVerifyTask);
                setStep(86);
                ImageHeader header = this.firmwareImage.header;
                byte checksumType = header.checksumType;
                byte[] command = new byte[8];
                command[0] = 1;
                command[1] = 49;
                command[2] = 1;
                command[3] = 0;
                command[4] = header.appId;
                // The payload is just the app ID, so the length is 1 and the checksum covers bytes
                // 0 to 4.
                int checksum = Checksum.compute(checksumType & 0xff, 5, command);
                command[5] = (byte) checksum;
                command[6] = (byte) (checksum >> 8);
                command[7] = 23;
                this.commandSender.trace("OTAVerifyAppCmd: %s", MiscUtils.toHexString(command));
                this.commandSender.transport.writeData(command);
                return;
            }
            case 8:
                LOGI("# Step%d. Exit Bootloader [TS %dms]", Integer.valueOf(stepNum), Long.valueOf(getElapsedTime()));
                setStep(89);
                // The ticker is posted with no delay, so its first run raises progress from 89 to
                // 90 at once.
                BaseTaskObject.postTask(this.waitExitTask);
                exitBootloader();
                return;
            case 9:
                LOGI("# Step%d. Check new firmware baseinfo [TS %dms]", Integer.valueOf(stepNum), Long.valueOf(getElapsedTime()));
                BaseTaskObject.removePostTask(this.waitExitTask);
                setStep(99);
                // 00002a28 is the standard GATT Software Revision String characteristic;
                // SoftwareRevisionCallback receives the value read.
                this.smartLockManager.readCharacteristic("00002a28-0000-1000-8000-00805f9b34fb", new SoftwareRevisionCallback(this));
                return;
            // Final step: posted tasks are removed and the SmartLockManager listener is cleared
            // before UpdateSuccessTask is posted, so that later connection events no longer reach
            // this updater.
            case 10:
                LOGI("# Update success! Takes a total of %d milliseconds", Long.valueOf(getElapsedTime()));
                BaseTaskObject.removePostTasks();
                this.smartLockManager.listener = null;
                BaseTaskObject.postTask(new UpdateSuccessTask(this));
                BaseTaskObject.setKeepConnection(false);
                return;
            default:
                return;
        }
    }

    /**
     * Each step's success simply advances to the next step number.
     */
    @Override
    public final void onProcessSuccess() {
        moveToNextStep();
    }

    /**
     * extras[0] must be the reason string. Codes up to 4 and from 8 upward abort right away. Codes
     * 5 to 7 arise after the bootloader has been entered, so the reason is kept and the bootloader
     * exit is sent first; the disconnect that follows reaches handleStepError, which aborts with
     * the stored reason.
     */
    @Override
    public final void onProcessError(int errorCode, Object... extras) {
        LOGI("# Update interrupt in step%d, for reason \"%s\" [TS %dms]", Integer.valueOf(this.step), extras[0], Long.valueOf(getElapsedTime()));
        if (errorCode <= 4 || errorCode >= 8) {
            abortUpdate((String) extras[0]);
            return;
        }
        this.errorReason = (String) extras[0];
        exitBootloader();
    }

    @Override
    public final void start() {
        // The update runs only for a lock whose detail flag is 2; any other lock, or none, gets
        // the device error at once, and no timeout or listener is set.
        if (this.lock == null || this.lock.getDetailFlag() != 2) {
            postError(MiscUtils.getStringRes(R.string.ble_upgrade_error_device));
            return;
        }
        LOGI("# Update start!");
        this.progressPercent = 0;
        startProcessor();
        // The keep-connection flag is set for the whole update and cleared again by step 10 and by
        // abortUpdate.
        BaseTaskObject.setKeepConnection(true);
        BaseTaskObject.postTask(300000L, this.timeoutTask);
        this.smartLockManager.listener = this;
    }

    /**
     * The exit command has no payload, so bytes 2 and 3 are zero, the checksum covers the 4 header
     * bytes and the command is 7 bytes. reconnectCount is reset first so that the reconnects after
     * the reboot in step 8 get the full allowance of retries.
     */
    public final void exitBootloader() {
        this.reconnectCount = 0;
        byte checksumType = this.firmwareImage.header.checksumType;
        byte[] command = new byte[7];
        command[0] = 1;
        command[1] = 59;
        command[2] = 0;
        command[3] = 0;
        int checksum = Checksum.compute(checksumType & 0xff, 4, command);
        command[4] = (byte) checksum;
        command[5] = (byte) (checksum >> 8);
        command[6] = 23;
        this.commandSender.trace("OTAExitBootloaderCmd: %s", MiscUtils.toHexString(command));
        this.commandSender.transport.writeData(command);
    }

    /**
     * Sends progressPercent to the listener's onIndexSelected; with no listener the update still
     * runs without progress output.
     */
    public final void notifyProgress() {
        if (this.listener != null) {
            this.listener.onIndexSelected(this.progressPercent);
        }
    }

    /**
     * Despite its name, this sets only the progress percentage and reports it; the step counter
     * itself belongs to BaseTaskProcessor.
     */
    public final void setStep(int percent) {
        this.progressPercent = percent;
        notifyProgress();
    }

    /**
     * Checks and parses a downloaded or cached image. An MD5 mismatch, a parse that returns false,
     * and any exception from hashing, parsing or validate all go to the same catch block. There
     * the file is deleted, so the next attempt downloads it again instead of reusing the bad copy.
     * On success firmwareImage is left ready for the bootloader steps.
     */
    public final void parseImageFile(File saveFile) {
        try {
            LOGI("# FILE       : %s", saveFile.getPath());
            LOGI("# Except MD5 : %s", this.expectedMd5);
            String realMd5 = AppHelper.md5File(saveFile.getPath());
            LOGI("# Real MD5   : %s", realMd5);
            LOGI("# Total %dbytes", Long.valueOf(saveFile.length()));
            if (!TextUtils.isEmpty(this.expectedMd5) && !this.expectedMd5.equalsIgnoreCase(realMd5)) {
                throw new IllegalArgumentException("# Download file MD5 mismatch!");
            }
            this.firmwareImage = new FirmwareImage();
            boolean parseResult = this.firmwareImage.parse(saveFile);
            trace("# Parse image file %s", parseResult ? "success" : "failed!");
            if (!parseResult) {
                throw new IllegalArgumentException("# Download file parse failed!");
            }
            this.firmwareImage.validate();
        } catch (Exception e) {
            if (saveFile.exists()) {
                File file = saveFile;
                trace("# Clean \"%s\" %s", file.getPath(), saveFile.delete() ? "success" : "failed!");
            }
            // Parse failures share retryCount with download failures: with retryCount at 5, a
            // failure raises it to 6 and posts the image-file error at once, with no further
            // download.
            this.retryCount++;
            if (this.retryCount > 5) {
                postError(MiscUtils.getStringRes(R.string.ble_upgrade_error_image_file));
                return;
            } else {
                BaseTaskObject.postTask(5000L, this.retryDownloadTask);
                return;
            }
        }
        postSuccess();
    }

    /**
     * Resolves the local file from the last path segment of the URL. A file already on disk is
     * parsed without downloading. Otherwise it downloads into the firmware directory, and both the
     * success and failure callbacks lead back to parseImageFile or to a retry 5 seconds later.
     */
    public final void downloadFirmware() {
        // This check is where a run of failed downloads ends: the sixth call, made when retryCount
        // has reached 6, posts the download error.
        if (this.retryCount > 5) {
            postError(MiscUtils.getStringRes(R.string.ble_upgrade_error_download));
            return;
        }
        String filePath = "";
        try {
            URL url = new URL(this.firmwareUrl);
            String path = url.getFile();
            filePath = new File(path).getName();
        } catch (MalformedURLException e) {
            // an invalid URL leaves the file name empty
        }
        String savePath = AppUtils.firmwareFilePath(filePath);
        File saveFile = new File(savePath);
        if (saveFile.exists()) {
            LOGI("# \"%s\" already download", saveFile.getPath());
            parseImageFile(saveFile);
            return;
        }
        LOGI("# Start to download \"%s\" ...", saveFile.getName());
        // The request is tagged with this updater.
        GetRequest getRequest = (GetRequest) AppConfig.okGo.get(this.firmwareUrl).tag(this);
        String folder = AppUtils.firmwareDirPath();
        FileCallback fileCallback = new FileCallback(folder, saveFile.getName()) {
            @Override
            public void downloadProgress(Progress progress) {
                CypressOtaUpdater.this.LOGI("# DownloadProgress status %d", Integer.valueOf(progress.status));
                // Status 2 only logs the fraction; status 4 is handled like onError, adding to
                // retryCount and posting a retry after 5 seconds; all other statuses are ignored.
                switch (progress.status) {
                    case 2:
                        CypressOtaUpdater.this.LOGI("# DownloadProgress %f", Float.valueOf(progress.fraction));
                        return;
                    case 3:
                    default:
                        return;
                    case 4:
                        CypressOtaUpdater.this.LOGE("# DownloadProgress onError! (%d / %d)", Integer.valueOf(CypressOtaUpdater.this.retryCount), 5);
                        CypressOtaUpdater.this.retryCount++;
                        BaseTaskObject.postTask(5000L, CypressOtaUpdater.this.retryDownloadTask);
                        return;
                }
            }

            // The downloaded file goes through the same MD5 and parse checks as a cached copy.
            @Override
            public void onSuccess(HttpResult<File> httpResult) {
                File file = httpResult.value;
                CypressOtaUpdater.this.LOGI("# Download onSuccess \"%s\"", file.getPath());
                CypressOtaUpdater.this.parseImageFile(file);
            }

            @Override
            public void onError(HttpResult<File> httpResult) {
                CypressOtaUpdater.this.LOGE("# Download onError! (%d / %d)", Integer.valueOf(CypressOtaUpdater.this.retryCount), 5);
                CypressOtaUpdater.this.retryCount++;
                BaseTaskObject.postTask(5000L, CypressOtaUpdater.this.retryDownloadTask);
            }
        };
        getRequest.execute(fileCallback);
    }

    /**
     * Sends one chunk of the current block per call, at most 300 bytes. Chunks that leave data in
     * the block use the plain data command and schedule the next call in 50 ms. The chunk that
     * finishes a block uses the program command, which also carries the block address and a CRC of
     * the whole block, and this method posts no next call after it. For a 700-byte block the
     * chunks are 300, 300 and a final 100; a block of exactly 300 bytes goes out as a single final
     * chunk.
     */
    public final void sendNextBlock() {
        // Once every block is sent the cursor is reset to 0 and step 6 reports success; the reset
        // lets a later run start again from the first block.
        if (this.firmwareImage.blockIndex >= this.firmwareImage.blocks.size()) {
            LOGI("# Sending block notification completed");
            LOGI("# Sending block taken %d seconds", Long.valueOf((SystemClock.elapsedRealtime() - this.blockStartTime) / 1000));
            this.blockStartTime = 0L;
            this.firmwareImage.blockIndex = 0;
            postSuccess();
            return;
        }
        FirmwareImage image = this.firmwareImage;
        ImageBlock block = (ImageBlock) image.blocks.get(image.blockIndex);
        int length = block.data.length - image.blockOffset;
        boolean flush2 = false;
        if (length > 300) {
            length = 300;
        } else {
            flush2 = true;
        }
        byte[] data2 = new byte[length];
        System.arraycopy(block.data, image.blockOffset, data2, 0, data2.length);
        if (flush2) {
            // last chunk of the block: program it with the block address and CRC-32
            byte checksumType = image.header.checksumType;
            byte[] data3 = block.data;
            long remaining = data3.length;
            int position = 0;
            // The CRC starts at 0xFFFFFFFF and is inverted at the end. Each byte is XORed in and
            // then processed as two 4-bit rounds, each of which looks up the low nibble in the
            // 16-entry table and shifts right by 4. It covers the whole block, not just this
            // chunk.
            long crc = 4294967295L;
            while (remaining != 0L) {
                remaining--;
                crc = (data3[position] & 0xffL) ^ crc;
                position++;
                for (int round = 1; round >= 0; round--) {
                    crc = Checksum.CrcTable.values[(int) (crc & 0xfL)] ^ (crc >> 4);
                }
            }
            int blockCrc = (int) (~crc & 0xffffffffL);
            byte[] crcBytes = new byte[4];
            // CRC bytes are stored low byte first.
            for (int i = 0; i < 4; i++) {
                crcBytes[i] = (byte) (blockCrc >> i * 8);
            }
            // The payload is the 4 address bytes, the 4 CRC bytes and the chunk. For a final chunk
            // of 100 bytes the length is 108, the command is 115 bytes and the checksum covers its
            // first 112.
            int payloadLength = length + 8;
            byte[] command = new byte[payloadLength + 7];
            command[0] = 1;
            command[1] = 73;
            command[2] = (byte) payloadLength;
            command[3] = (byte) (payloadLength >> 8);
            int index = 4;
            for (int i = 0; i < 4; i++) {
                command[index++] = block.address[i];
            }
            for (int i = 0; i < 4; i++) {
                command[index++] = crcBytes[i];
            }
            for (int i = 0; i < length; i++) {
                command[index++] = data2[i];
            }
            int checksum = Checksum.compute(checksumType & 0xff, command.length - 3, command);
            command[index++] = (byte) checksum;
            command[index++] = (byte) (checksum >> 8);
            command[index] = 23;
            this.commandSender.transport.writeData(command);
            // The cursor moves to the start of the next block only after the program command is
            // written.
            image.blockOffset = 0;
            image.blockIndex++;
            image.trace("# Program block [ %d / %d ]", Integer.valueOf(image.blockIndex), Integer.valueOf(image.blocks.size()));
        } else {
            // A chunk that leaves data in its block: the payload is only the 300 data bytes, so
            // the command is 307 bytes and the checksum covers its first 304.
            byte checksumType = image.header.checksumType;
            byte[] command = new byte[length + 7];
            command[0] = 1;
            command[1] = 71;
            command[2] = (byte) length;
            command[3] = (byte) (length >> 8);
            int index = 4;
            for (int i = 0; i < length; i++) {
                command[index++] = data2[i];
            }
            int checksum = Checksum.compute(checksumType & 0xff, command.length - 3, command);
            command[index++] = (byte) checksum;
            command[index++] = (byte) (checksum >> 8);
            command[index] = 23;
            this.commandSender.transport.writeData(command);
            image.blockOffset = data2.length + image.blockOffset;
        }
        if (!flush2) {
            BaseTaskObject.postTask(50L, this.sendNextBlockTask);
        }
    }

    /**
     * Decides whether a connect failure or disconnect is expected for the current step. It returns
     * true when it has already scheduled a retry or posted an error or abort, and false when the
     * caller should post its own error. Steps 2 and 8 allow reconnects 5 seconds apart: the
     * counter goes up in each reconnect task and the error comes once it exceeds 10, so 11
     * reconnects are tried.
     */
    public final boolean handleStepError() {
        switch (this.step) {
            case 2:
                if (this.reconnectCount > 10) {
                    LOGE("# Step%d. After reset OTA mode, reconnect lock failed!", Integer.valueOf(this.step));
                    this.reconnectCount = 0;
                    postError(MiscUtils.getStringRes(R.string.ble_upgrade_error_reset_oad_mode_failed));
                    return true;
                } else {
                    LOGI("# Step%d. After reset OTA mode, we will try reconnect immediately ...", Integer.valueOf(this.step));
                    BaseTaskObject.postTask(5000L, this.reconnectAfterResetTask);
                    return true;
                }
            case 3:
            case 4:
            default:
                return false;
            // In steps 5 to 7 a disconnect is handled here only when onProcessError has stored a
            // reason; the abort then reports that reason rather than a generic disconnection.
            case 5:
            case 6:
            case 7:
                if (!TextUtils.isEmpty(this.errorReason)) {
                    abortUpdate(this.errorReason);
                    return true;
                }
                return false;
            case 8:
                if (this.reconnectCount > 10) {
                    LOGE("# Step%d. After reboot, reconnect lock failed!", Integer.valueOf(this.step));
                    this.reconnectCount = 0;
                    postError(MiscUtils.getStringRes(R.string.ble_upgrade_error_reconnect_failed));
                    return true;
                } else {
                    LOGI("# Step%d. After reboot, we will try reconnect immediately ...", Integer.valueOf(this.step));
                    BaseTaskObject.postTask(5000L, this.reconnectAfterRebootTask);
                    return true;
                }
        }
    }

    /**
     * Stops the processor and removes posted tasks. It then detaches this updater from both
     * connection managers before disconnecting them, so the resulting disconnect events do not
     * come back into handleStepError.
     */
    public final void abortUpdate(final String reason) {
        stop();
        BaseTaskObject.removePostTasks();
        this.bleLockManager.otaCallback = null;
        this.bleLockManager.lockListener = null;
        this.bleLockManager.disconnect();
        this.smartLockManager.listener = null;
        this.smartLockManager.disconnect();
        // Lock status is set to 1 before the listener hears of the abort.
        this.lock.setStatus(1);
        // The listener is told through onLockRenamed with the abort reason, and the call is posted
        // as a task rather than made inside the abort.
        BaseTaskObject.postTask(new Runnable() {
            @Override
            public void run() {
                if (CypressOtaUpdater.this.listener != null) {
                    CypressOtaUpdater.this.listener.onLockRenamed(CypressOtaUpdater.this.lock, reason);
                }
            }
        });
        BaseTaskObject.setKeepConnection(false);
    }
}
