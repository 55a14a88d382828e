/*
 * Runs an over-the-air firmware update of a lock as a numbered step process. Step 1 downloads and
 * verifies the image. Step 2 puts the lock into update mode, and steps 3 to 8 use the OadBleDevice
 * link to set the MTU, check the block size, send the image header, start the transfer, stream
 * blocks and enable the new image. Step 9 reads the new version over the normal lock connection,
 * and step 10 finishes. onStep starts each step's action, while connection callbacks (onBound,
 * onDisconnected, onReleased) and posted Runnables advance, rewind or retry by changing the shared
 * step, progress and retry counters. Every failure ends in onProcessError, which cancels all posted
 * tasks and drops both links.
 */
package app.oad;

import android.net.Uri;
import android.os.SystemClock;

import androidx.activity.AppUtils;

import com.elrifen.home.base.BaseTaskProcessor;
import com.elrifen.home.base.BaseTaskObject;
import com.elrifen.home.base.Callback2;
import com.elrifen.home.business.logger.Logger;
import com.elrifen.home.business.smartlock.LockConnection;
import com.elrifen.home.business.smartlock.SmartLockManager;
import com.elrifen.home.core.net.okgo.model.Progress;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.Firmware;
import com.elrifen.home.model.FirmwareUpdateInfo;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.model.PhilipsProduct;
import com.elrifen.home.util.CountryUtils;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;

import app.obvaria.ui.LockOperation;

import app.netcallback.FileCallback;

import app.net2.HttpResult;

import app.obvaria.DeviceInfo;
import app.obvaria.ObvaRiaBleConnection;
import app.obvaria.SessionKeys;

import app.ui.view.AppHelper;

import config.AppConfig;

import appinfo.LocalInfoHolder;

/**
 * Registers as the connection listener of both SmartLockManager and OadBleDevice, so the same
 * onBound and onReleased handlers see events from the normal and the update-mode link and tell
 * them apart only by the current step.
 */
public final class OadUpdateTask extends BaseTaskProcessor implements LockOperation, LockConnection.LockListener, OadListener {

    /**
     * Each overload tags the message with TAG and the lock's device ID, type and model, so obvaRia
     * must be non-null whenever any of them runs.
     */
    @Override
    public final void LOGE(final String format) {
        Logger.logAndSend(new String[]{TAG, format, this.obvaRia.getDeviceID(), this.obvaRia.getType().toString(), this.obvaRia.getModel()});
    }

    @Override
    public final void LOGI(final String format) {
        Logger.logAndSendAlt(new String[]{TAG, format, this.obvaRia.getDeviceID(), this.obvaRia.getType().toString(), this.obvaRia.getModel()});
    }

    @Override
    public final void LOGW(final String format) {
        Logger.logAndSendOther(new String[]{TAG, format, this.obvaRia.getDeviceID(), this.obvaRia.getType().toString(), this.obvaRia.getModel()});
    }

    /**
     * The varargs forms format first with MiscUtils.formatWithLocale, e.g. LOGI("# Step%d ...", 3)
     * logs "# Step3 ..." followed by the lock fields.
     */
    @Override
    public final void LOGE(final String format, final Object... args) {
        Logger.logAndSend(new String[]{TAG, MiscUtils.formatWithLocale(format, args), this.obvaRia.getDeviceID(), this.obvaRia.getType().toString(), this.obvaRia.getModel()});
    }

    @Override
    public final void LOGI(final String format, final Object... args) {
        Logger.logAndSendAlt(new String[]{TAG, MiscUtils.formatWithLocale(format, args), this.obvaRia.getDeviceID(), this.obvaRia.getType().toString(), this.obvaRia.getModel()});
    }

    @Override
    public final void LOGW(final String format, final Object... args) {
        Logger.logAndSendOther(new String[]{TAG, MiscUtils.formatWithLocale(format, args), this.obvaRia.getDeviceID(), this.obvaRia.getType().toString(), this.obvaRia.getModel()});
    }

    /**
     * The lock being updated: its BLE info drives reconnects, and its stored model number may be
     * rewritten for compatible updates.
     */
    public final ObvaRia obvaRia;

    /**
     * The source of the firmware file; the decoded path component of this URL also names the local
     * cached copy.
     */
    public final String downloadUrl;

    /**
     * Compared case-insensitively with the MD5 of the downloaded file in handleDownloadedFile.
     */
    public final String expectedMd5;

    /**
     * Receives the percentage through onIndexSelected; it may be null, in which case progress is
     * tracked but not reported.
     */
    public final LockOperationListener callback;

    /**
     * Posted for 300 seconds by start and re-armed when a package returns to step 2 for its second
     * image; when it fires, the whole update ends through postError.
     */
    public final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            OadUpdateTask.this.postError(MiscUtils.getStringRes(R.string.home_lock_bluetooth_fwupdate_timeout));
        }
    };

    /**
     * Connects the update-mode device by GATT to the lock's stored address. It registers this task
     * for connection and OAD events only if connectGatt accepted the request; otherwise it reports
     * a failed connection, which ends the update. Each run counts toward rebootRetries.
     */
    public final Runnable reconnectTask = new Runnable() {
        @Override
        public void run() {
            rebootRetries++;
            final DeviceInfo bleLock = obvaRia.getBleLock();
            final OadBleDevice device = OadUpdateTask.this.oadBleManager;
            if (device.connect(LocalInfoHolder.bluetoothAdapter.getRemoteDevice(bleLock.mac), null)) {
                device.firmwareInfo = bleLock;
                device.lockListener = OadUpdateTask.this;
                device.oadHandler = OadUpdateTask.this;
            } else {
                OadUpdateTask.this.onConnectFailed(bleLock, AlfredError.CONNECTION_CREATE_FAILED);
            }
        }
    };

    /**
     * Reconnects through SmartLockManager instead of OadBleDevice; it is scheduled after the last
     * image is enabled, so steps 8 and 9 run over the normal lock connection.
     */
    public final Runnable connectUpdateModeTask = new Runnable() {
        @Override
        public void run() {
            rebootRetries++;
            OadUpdateTask.this.smartLockManager.connectDevice(obvaRia.getBleLock(), OadUpdateTask.this);
        }
    };

    public final SmartLockManager smartLockManager;

    /**
     * The percentage shown to the callback, from 0 up to 99 during the update; milestones set it
     * directly and the progressTask runners raise it one at a time.
     */
    public int progress;

    /**
     * In step 2, the release that follows this disconnect is what lets onReleased schedule
     * reconnectTask.
     */
    public final Runnable disconnectTask = new Runnable() {
        @Override
        public void run() {
            OadUpdateTask.this.smartLockManager.disconnect();
        }
    };

    /**
     * Each progressTaskN adds one percent every 2 seconds while below N, so the bar keeps moving
     * during slow phases. Starting from 1, progressTask10 reports 2 to 9 and stops silently on
     * reaching 10; the next milestone removes the runner and sets the value exactly.
     */
    public final Runnable progressTask10 = new Runnable() {
        @Override
        public void run() {
            progress++;
            if (progress < 10) {
                reportProgress();
                BaseTaskObject.postTask(2000L, progressTask10);
            }
        }
    };
    public final Runnable progressTask30 = new Runnable() {
        @Override
        public void run() {
            progress++;
            if (progress < 30) {
                reportProgress();
                BaseTaskObject.postTask(2000L, progressTask30);
            }
        }
    };
    public final Runnable progressTask80 = new Runnable() {
        @Override
        public void run() {
            progress++;
            if (progress < 80) {
                reportProgress();
                BaseTaskObject.postTask(2000L, progressTask80);
            }
        }
    };
    public final Runnable progressTask99 = new Runnable() {
        @Override
        public void run() {
            progress++;
            if (progress < 99) {
                reportProgress();
                BaseTaskObject.postTask(2000L, progressTask99);
            }
        }
    };

    /**
     * Set in handleDownloadedFile to the whole file for a single image, or to the stack image of a
     * package; its data, block size and block index feed steps 5 and 7.
     */
    public FirmwareImage image;

    /**
     * True on the first pass from start and cleared when a package or a failed block transfer
     * returns to step 2, so steps 2 to 6 don't pull progress back to their early milestones.
     */
    public boolean oadMode;

    public final Runnable sendBlockTask = new Runnable() {
        @Override
        public void run() {
            OadUpdateTask.this.sendNextBlock();
        }
    };

    public final Runnable readVersionTask = new Runnable() {
        @Override
        public void run() {
            FirmwareRevCallback callback = new FirmwareRevCallback(OadUpdateTask.this);
            OadUpdateTask.this.smartLockManager.readCharacteristic("00002a26-0000-1000-8000-00805f9b34fb", callback);
        }
    };

    /**
     * Counts reconnect attempts and is cleared whenever a link binds or a new wait begins; a value
     * above 10 while waiting in step 2 or 8 ends the update.
     */
    public int rebootRetries;

    /**
     * The parsed info.json of a package; it stays null for a single-image update, which makes the
     * package checks in step 8 false.
     */
    public FirmwareUpdateInfo firmwareInfo;

    /**
     * The download attempt number, starting at 1 in step 1; download errors and failed
     * verification both raise it, and above 5 the update fails.
     */
    public int downloadRetries;

    public final Runnable downloadRetryTask = new Runnable() {
        @Override
        public void run() {
            OadUpdateTask.this.startDownload();
        }
    };

    /**
     * A process-wide OadBleDevice singleton used for the update-mode GATT link, so its listeners
     * and callbacks are reassigned by each task.
     */
    public final OadBleDevice oadBleManager;

    /**
     * Decided at the final reboot from obvaRia.needCompatibleUpdate; if true, step 10 overwrites
     * the model number once more.
     */
    public boolean compatibleUpdate;

    /**
     * An elapsed-realtime mark read when the link drops in step 7, to log how long the block
     * transfer ran; it is zeroed after use.
     */
    public long blockStartTime;

    /**
     * Counts link losses during block transfer across all retry passes; the sixth loss fails the
     * update instead of retrying.
     */
    public int blockRetries;

    public OadUpdateTask(final ObvaRia obvaRia, final String url, final String md5, final LockOperationListener callback) {
        super();
        this.smartLockManager = SmartLockManager.getInstance();
        // Double-checked locking under the class lock, so concurrent constructions still create
        // only one OadBleDevice.
        if (OadBleDevice.instance == null) {
            synchronized (OadBleDevice.class) {
                if (OadBleDevice.instance == null) {
                    OadBleDevice.instance = new OadBleDevice();
                }
            }
        }
        this.oadBleManager = OadBleDevice.instance;
        this.obvaRia = obvaRia;
        this.downloadUrl = url;
        this.expectedMd5 = md5;
        this.callback = callback;
    }

    @Override
    public final void start() {
        // Only a lock whose detail flag is 2 is accepted; otherwise the update fails before any
        // timer or listener is set.
        if (this.obvaRia == null || this.obvaRia.getDetailFlag() != 2) {
            this.postError(MiscUtils.getStringRes(R.string.ble_upgrade_error_device));
            return;
        }
        this.LOGI("# Update start!");
        this.oadMode = true;
        this.progress = 0;
        this.startProcessor();

        // Keep-connection stays on until onProcessError or step 10 turns it off, and the 300-second
        // timeout covers the whole run unless step 8 re-arms it.
        BaseTaskObject.setKeepConnection(true);
        BaseTaskObject.postTask(300000L, this.timeoutTask);

        this.smartLockManager.listener = this;
    }

    @Override
    public final void onBound(final DeviceInfo deviceInfo) {

        // Any bind clears rebootRetries, so the next wait for a reboot starts counting from zero.
        this.LOGI("# Step%d. lock connected [TS %dms]", this.step, this.getElapsedTime());

        this.rebootRetries = 0;

        switch (this.step) {
            // In step 2 the update-mode link has just connected; authentication must succeed
            // before nextStepTask moves on to the MTU change.
            case 2:

                this.LOGI("# Step%d. OAD Update will start after authentication", this.step);
                // The write callback settles the authentication request: success waits 5 seconds
                // and then advances, while failure ends the update.
                this.oadBleManager.keyCallback = new Callback2<Void, AlfredError>() {

                    @Override
                    public void onSucc(final Void arg) {

                        OadUpdateTask.this.LOGI("# Step%d. OAD Update will start after 5 seconds ... [TS %dms]", OadUpdateTask.this.step, OadUpdateTask.this.getElapsedTime());
                        BaseTaskObject.postTask(5000L, OadUpdateTask.this.nextStepTask);
                    }

                    @Override
                    public void onFail(final AlfredError error) {

                        OadUpdateTask.this.postError(MiscUtils.getStringRes(R.string.ble_upgrade_error_authentication_failed));
                    }
                };

                // request authentication
                final SessionKeys keys = this.oadBleManager.keyVerifier;
                // The passwords and system ID come from the DeviceInfo that reconnectTask assigned
                // to the device, so this bind only works after reconnectTask has connected it.
                keys.clear();
                keys.setKey(this.oadBleManager.firmwareInfo.password1);
                keys.setSalt(this.oadBleManager.firmwareInfo.password2);
                // The system ID is copied into a 16-byte identity padded with zeros; one longer
                // than 16 bytes would make arraycopy throw.
                final byte[] identity = new byte[16];
                Arrays.fill(identity, (byte) 0);
                final byte[] token = this.oadBleManager.firmwareInfo.systemId;
                System.arraycopy(token, 0, identity, 0, token.length);
                // The command is AppHelper.prepend of byte 1 and the identity, and its byte at
                // index 1 is then forced to 1.
                final byte[] command = AppHelper.prepend((byte) 1, identity);
                command[1] = 1;
                this.oadBleManager.readCharacteristic("0000ffe9-0000-1000-8000-00805f9b34fb", command);
                break;

            // In step 8 the lock has come back through connectUpdateModeTask after the final
            // reboot, and nextStepTask moves on to reading the version 5 seconds later.
            case 8:

                this.LOGI("# Step%d. check firmware version will start after 5 seconds ...", this.step);
                BaseTaskObject.postTask(5000L, this.nextStepTask);

                // A burnt normal image means both images of a package are done; this branch only
                // logs.
                if (this.firmwareInfo != null && this.firmwareInfo.getNormal().isBurnt()) {

                    this.LOGI("# Firmware package update completed!");
                }
                break;

            default:
                break;
        }
    }

    /**
     * Every connection failure, including a connectGatt rejected in reconnectTask, ends the update
     * at once with no retry.
     */
    @Override
    public final void onConnectFailed(final DeviceInfo deviceInfo, final AlfredError error) {
        this.LOGI("# Step%d. lock connect failed!(%s) [TS %dms]", this.step, error.toDescription(), this.getElapsedTime());

        this.postError(MiscUtils.getStringRes(R.string.ble_upgrade_error_reconnect_failed));
    }

    /**
     * Step 2 treats this event as the lock having reached update mode and advances after 5
     * seconds; in any other step it only schedules disconnectTask after 1 second.
     */
    @Override
    public final void onDisconnected(final DeviceInfo deviceInfo) {
        this.LOGI("# Step%d. lock connected in update mode [TS %dms]", this.step, this.getElapsedTime());

        this.rebootRetries = 0;
        switch (this.step) {
            case 2:

                this.LOGI("# Step%d. OAD Update will start after 5 seconds ...", this.step);
                BaseTaskObject.postTask(5000L, this.nextStepTask);
                break;

            default:

                BaseTaskObject.postTask(1000L, this.disconnectTask);
                break;
        }
    }

    /**
     * A link loss is read by step: in step 7 it retries the transfer, in steps 2 and 8 it waits
     * for a reboot, and in any other step it fails the update.
     */
    @Override
    public final void onReleased(final DeviceInfo deviceInfo) {
        this.LOGI("# Step%d. lock disconnected! [TS %dms]", this.step, this.getElapsedTime());

        switch (this.step) {
            case 7:

                final long consumed = (SystemClock.elapsedRealtime() - this.blockStartTime) / 1000L;
                this.LOGI("# Sending block taken %d seconds", consumed);
                this.blockStartTime = 0;

                // The transfer restarts from step 2 with a fresh reconnect; the sixth loss fails
                // the update instead.
                this.blockRetries++;
                if (this.blockRetries > 5) {
                    this.LOGE("# Step%d. Sending block retry too much times!", this.step);

                    this.blockRetries = 0;
                    this.postError(MiscUtils.getStringRes(R.string.ble_upgrade_error_disconnected));
                    break;
                }

                this.rebootRetries = 0;
                BaseTaskObject.postTask(1000L, this.reconnectTask);
                this.LOGI("# Return to Step2, we will retry to burn the file");

                // Cleared so that the retry pass keeps the progress it has instead of resetting it
                // to the 10 to 39 milestones.
                this.oadMode = false;
                // Setting step directly rewinds the process, so the next bind in step 2
                // authenticates again before the MTU and header steps rerun.
                this.step = 2;
                break;

            case 2:

                // Each reconnectTask run adds to rebootRetries and each bind clears it, so this
                // fails only after more than 10 attempts in a row without a bind.
                if (this.rebootRetries > 10) {
                    this.LOGE("# Step%d. After reset OAD mode, reconnect lock failed!", this.step);

                    this.rebootRetries = 0;
                    this.postError(MiscUtils.getStringRes(R.string.ble_upgrade_error_reset_oad_mode_failed));
                } else {
                    this.LOGI("# Step%d. After reset OAD mode, we will try reconnect after 10 seconds ...", this.step);

                    BaseTaskObject.postTask(10000L, this.reconnectTask);
                }
                break;

            case 8:

                if (this.rebootRetries > 10) {
                    this.LOGE("# Step%d. After reboot, reconnect lock failed!", this.step);

                    this.rebootRetries = 0;
                    this.postError(MiscUtils.getStringRes(R.string.ble_upgrade_error_reconnect_failed));
                } else {
                    // A package whose stack image is burnt but whose normal image is not goes back
                    // to step 2 for the remaining image, with a fresh 5-minute timeout.
                    if (this.firmwareInfo != null && this.firmwareInfo.getStack().isBurnt() && !this.firmwareInfo.getNormal().isBurnt()) {
                        // return to step2
                        this.rebootRetries = 0;
                        BaseTaskObject.postTask(10000L, this.reconnectTask);
                        this.LOGI("# Step%d. After reboot, return to Step2, we still have a firmware to burn", this.step);

                        this.oadMode = false;
                        this.step = 2;

                        BaseTaskObject.removePostTask(this.timeoutTask);
                        BaseTaskObject.postTask(300000L, this.timeoutTask);
                    } else {
                        this.LOGI("# Step%d. After reboot, we will try reconnect after 10 seconds ...", this.step);

                        // Otherwise this is the last reboot: a compatible lock gets its stored
                        // model number converted, progress jumps, and the normal connection is
                        // tried after 10 seconds.
                        this.compatibleUpdate = this.obvaRia.needCompatibleUpdate();
                        if (this.compatibleUpdate) {
                            this.LOGI("# Step%d. This is a compatible update !!!", this.step);
                            this.obvaRia.getExt().setModelNumber(PhilipsProduct.convertOldModel(this.obvaRia.getExt().getModelNumber()));
                        }

                        // Sets progress to 80 and starts progressTask99, which reports 81 up to 98
                        // every 2 seconds until step 9 pins the value at 99.
                        BaseTaskObject.postTask(new Runnable() {
                            @Override
                            public void run() {

                                BaseTaskObject.removePostTask(OadUpdateTask.this.progressTask80);
                                OadUpdateTask.this.setProgress(80);

                                BaseTaskObject.postTask(2000L, OadUpdateTask.this.progressTask99);
                            }
                        });

                        BaseTaskObject.postTask(10000L, this.connectUpdateModeTask);
                    }
                }
                break;

            default:

                this.postError(MiscUtils.getStringRes(R.string.ble_upgrade_error_disconnected));
                break;
        }
    }

    /**
     * Handles every failure path: it stops the process, cancels all posted timers and retries,
     * detaches from both links and disconnects them, sets the lock status to 1, and posts
     * MessageTask with args[0], which must be the reason String.
     */
    @Override
    public final void onProcessError(final int code, final Object... args) {
        this.LOGI("# Update interrupt in step%d, for reason \"%s\" [TS %dms]", this.step, args[0], this.getElapsedTime());
        final String reason = (String) args[0];
        this.stop();
        BaseTaskObject.removePostTasks();
        this.oadBleManager.lockListener = null;
        this.oadBleManager.disconnect();
        this.smartLockManager.listener = null;
        this.smartLockManager.disconnect();
        this.obvaRia.setStatus(1);
        BaseTaskObject.postTask(new MessageTask(this, reason));
        BaseTaskObject.setKeepConnection(false);
    }

    /**
     * Success of the current step advances the process, and onStep then runs for the new step.
     */
    @Override
    public final void onProcessSuccess() {
        this.moveToNextStep();
    }

    /**
     * Each case only starts its step's action and returns; the move to the next step comes from
     * callbacks or posted tasks, so nothing here blocks.
     */
    @Override
    public final void onStep(final int step) {
        switch (step) {
            // Download new firmware file
            case 1:

                this.LOGI("# Step%d. Download firmware file", step);

                this.setProgress(1);
                BaseTaskObject.postTask(this.progressTask10);

                // Counting starts at 1 so that at most five attempts run before startDownload
                // gives up when the count reaches 6.
                this.downloadRetries = 1;
                this.startDownload();
                break;

            // Reset OAD mode
            case 2:

                this.LOGI("# Step%d. Reset OAD mode [TS %dms]", step, this.getElapsedTime());
                // On the first pass, progress stops creeping at 10 and starts climbing toward 30.
                if (this.oadMode) {
                    BaseTaskObject.removePostTask(this.progressTask10);
                    this.setProgress(10);
                    BaseTaskObject.postTask(2000L, this.progressTask30);
                }

                this.rebootRetries = 0;

                final ObvaRiaBleConnection connection = this.smartLockManager.bleManager.connection;
                // A lock that is already connected with the OAD service but without the FFF0
                // service is already in update mode, so it is simply disconnected without a reset
                // command.
                final boolean directUpdate = connection.isConnected() && connection.hasOadService && !connection.hasFff0Service;

                if (directUpdate) {

                    this.LOGI("# Device is already on update mode, we will disconnect device immediately ...");
                    BaseTaskObject.postTask(this.disconnectTask);
                } else {

                    this.LOGI("# Reseting OAD mode, we will disconnect device after 5 seconds ...");

                    // After the reset request, a 5-second wait comes before the disconnect, and
                    // the link-loss callbacks then carry step 2 forward.
                    this.smartLockManager.resetOadMode();
                    BaseTaskObject.postTask(5000L, this.disconnectTask);
                }
                break;

            // Change MTU
            case 3:

                this.LOGI("# Step%d. Change MTU [TS %dms]", step, this.getElapsedTime());
                if (this.oadMode) {
                    BaseTaskObject.removePostTask(this.progressTask30);
                    this.setProgress(30);
                }

                // Asks for a 244-byte MTU on the update-mode link before any image data is sent.
                this.oadBleManager.requestMtu(244);
                break;

            // Check block size
            case 4:

                this.LOGI("# Step%d. Check block size [TS %dms]", step, this.getElapsedTime());
                if (this.oadMode) {
                    this.setProgress(33);
                }

                // Writes control command 1 for the block-size check; steps 6 and 8 write commands
                // 3 and 4 to the same characteristic.
                this.oadBleManager.writeFrame(this.oadBleManager.controlChar, new byte[]{1});
                break;

            // Check image identify
            case 5:

                this.LOGI("# Step%d. Check image identify [TS %dms]", step, this.getElapsedTime());
                if (this.oadMode) {
                    this.setProgress(36);
                }

                // Header fields of the image sent for identification
                final byte[] identify = new byte[22];
                Arrays.fill(identify, (byte) 0);
                final byte[] header = this.image.data;
                System.arraycopy(header, 0, identify, 0, 8);
                System.arraycopy(header, 12, identify, 8, 1);
                System.arraycopy(header, 13, identify, 9, 1);
                System.arraycopy(header, 16, identify, 10, 4);
                System.arraycopy(header, 24, identify, 14, 4);
                System.arraycopy(header, 32, identify, 18, 4);
                this.oadBleManager.writeFrame(this.oadBleManager.imageIdentifyChar, identify);
                break;

            // Start OAD
            case 6:

                this.LOGI("# Step%d. Start OAD progress [TS %dms]", step, this.getElapsedTime());
                if (this.oadMode) {
                    this.setProgress(39);
                }

                this.oadBleManager.writeFrame(this.oadBleManager.controlChar, new byte[]{3});
                break;

            // Sending img block
            case 7:

                // Only the block at the current blockIndex is sent here; later blocks go through
                // sendNextBlock again, for example via sendBlockTask.
                this.sendNextBlock();
                break;

            // Execute new image
            case 8:

                this.LOGI("# Step%d. Enable new image [TS %dms]", step, this.getElapsedTime());

                this.oadBleManager.writeFrame(this.oadBleManager.controlChar, new byte[]{4});
                break;

            // Read image version
            case 9:
                this.LOGI("# Step%d. Check new firmware baseinfo [TS %dms]", step, this.getElapsedTime());

                // progressTask99 is stopped and progress is pinned at 99 while SoftwareRevCallback
                // handles the version read.
                BaseTaskObject.removePostTask(this.progressTask99);
                this.setProgress(99);

                this.smartLockManager.readCharacteristic("00002a28-0000-1000-8000-00805f9b34fb", new SoftwareRevCallback(this));
                break;

            // Firmware update success!
            case 10:

                // All posted tasks, including the timeout, are cancelled and the listener is
                // released before ResumeTask finishes the run.
                this.LOGI("# Update success! Takes a total of %d milliseconds", this.getElapsedTime());
                BaseTaskObject.removePostTasks();
                this.smartLockManager.listener = null;

                // A compatible update sets a fixed model number here, after the conversion applied
                // in step 8.
                if (this.compatibleUpdate) {
                    this.warn("!!! This is a compatible update !!!");
                    this.obvaRia.getExt().setModelNumber("RGBT1761K");
                }

                BaseTaskObject.postTask(new ResumeTask(this));
                BaseTaskObject.setKeepConnection(false);
                break;

            default:
                break;
        }
    }

    /**
     * Sets the value and reports it even at a ceiling, unlike the runners, which report only below
     * theirs.
     */
    public final void setProgress(final int i) {

        this.progress = i;
        this.reportProgress();
    }

    public final void reportProgress() {

        if (this.callback != null) {
            this.callback.onIndexSelected(this.progress);
        }
    }

    /**
     * Reuses a local file of the same name if one exists, otherwise downloads through
     * AppConfig.okGo tagged with this task; every error schedules another attempt after 5
     * seconds until downloadRetries passes 5.
     */
    public final void startDownload() {

        if (this.downloadRetries > 5) {
            this.postError(MiscUtils.getStringRes(R.string.ble_upgrade_error_download));
            return;
        }

        String fileName = "";
        try {
            final URL url = new URL(this.downloadUrl);
            fileName = Uri.decode(url.getFile());
        } catch (final MalformedURLException e) {
            // Falls back to an empty file name
        }

        final String filePath = AppUtils.firmwareFilePath(fileName);

        final File file = new File(filePath);
        // A cached file goes through the same verification as a fresh one, so a corrupt cached
        // copy is deleted and fetched again.
        if (file.exists()) {
            this.LOGI("# \"%s\" already download", file.getPath());
            this.handleDownloadedFile(file);
        } else {
            this.LOGI("# Start to download \"%s\" ...", file.getName());
            AppConfig.okGo.get(this.downloadUrl).tag(this)//
                    .execute(new FileCallback(AppUtils.firmwareDirPath(), file.getName()) {

                        @Override
                        public void downloadProgress(final Progress progress) {

                            OadUpdateTask.this.LOGI("# DownloadProgress status %d", progress.status);
                            // Status 4 is handled like onError: both raise downloadRetries and
                            // schedule startDownload again after 5 seconds.
                            switch (progress.status) {

                                case 2:

                                    OadUpdateTask.this.LOGI("# DownloadProgress %f", progress.fraction);
                                    break;

                                case 4:

                                    OadUpdateTask.this.LOGE("# DownloadProgress onError! (%d / %d)", OadUpdateTask.this.downloadRetries, 5);
                                    OadUpdateTask.this.downloadRetries++;
                                    BaseTaskObject.postTask(5000L, OadUpdateTask.this.downloadRetryTask);
                                    break;
                            }
                        }

                        @Override
                        public void onSuccess(final HttpResult<File> file) {

                            OadUpdateTask.this.LOGI("# Download onSuccess \"%s\"", file.value.getPath());
                            OadUpdateTask.this.handleDownloadedFile(file.value);
                        }

                        @Override
                        public void onError(final HttpResult<File> file) {

                            OadUpdateTask.this.LOGE("# Download onError! (%d / %d)", OadUpdateTask.this.downloadRetries, 5);

                            OadUpdateTask.this.downloadRetries++;
                            BaseTaskObject.postTask(5000L, OadUpdateTask.this.downloadRetryTask);
                        }
                    });
        }
    }

    /**
     * Checks the file against expectedMd5. For a .zip package it unpacks info.json and both listed
     * images, checks each image's MD5 and picks the stack image first. Any exception deletes the
     * files touched, raises downloadRetries and retries, and info.json is deleted on every path.
     */
    public final void handleDownloadedFile(final File file) {
        File normalFile = null;
        File stackFile = null;
        File infoFile = null;
        File imageFile;

        try {
            imageFile = file;

            this.LOGI("# FILE       : %s", file.getPath());
            this.LOGI("# Except MD5 : %s", this.expectedMd5);
            final String realMd5 = AppHelper.md5File(file.getPath());
            this.LOGI("# Real MD5   : %s", realMd5);
            // A null digest counts as a mismatch, so a file that can't be hashed is treated as
            // corrupt.
            if (realMd5 == null || !realMd5.equalsIgnoreCase(this.expectedMd5)) {
                throw new IllegalArgumentException("# Firmware file check failed!");
            }

            if (file.getPath().endsWith(".zip")) {

                this.LOGI("# We will update use a firmware package");
                infoFile = new File(AppUtils.firmwareFilePath("info.json"));
                if (!infoFile.exists()) {

                    this.LOGI("Missing %s, try to unzip ...", "info.json");
                    // Unzips only when info.json is missing, into the same AppUtils.firmwareDirPath directory that
                    // downloads use.
                    CountryUtils.unzip(file.getPath(), AppUtils.firmwareDirPath());
                }

                this.firmwareInfo = (FirmwareUpdateInfo) AppHelper.readFirmwareInfo(infoFile);
                if (this.firmwareInfo == null) {
                    throw new IllegalArgumentException("Illegal format info.json");
                }

                final Firmware normal = this.firmwareInfo.getNormal();
                if (normal == null) {
                    throw new IllegalArgumentException("# Missing normal info!");
                }

                this.LOGI("# Stack update normal firmware");
                this.LOGI("# FILE       : %s", normal.getFile());
                this.LOGI("# Except MD5 : %s", normal.getMd5());

                normalFile = new File(AppUtils.firmwareFilePath(normal.getFile()));
                if (!normalFile.exists()) {
                    throw new FileNotFoundException("# Missing normal firmware!");
                }

                final String normalMd5 = AppHelper.md5File(normalFile.getPath());
                this.LOGI("# Real MD5   : %s", normalMd5);
                if (!normal.getMd5().equalsIgnoreCase(normalMd5)) {
                    throw new IllegalArgumentException("# Normal firmware check failed!");
                }

                final Firmware stack = this.firmwareInfo.getStack();
                if (stack == null) {
                    throw new IllegalArgumentException("# Missing stack info!");
                }

                this.LOGI("# Stack update stack firmware");
                this.LOGI("# FILE       : %s", stack.getFile());
                this.LOGI("# Except MD5 : %s", stack.getMd5());

                stackFile = new File(AppUtils.firmwareFilePath(stack.getFile()));
                if (!stackFile.exists()) {
                    throw new FileNotFoundException("# Missing stack firmware!");
                }

                final String stackMd5 = AppHelper.md5File(stackFile.getPath());
                this.LOGI("# Real MD5   : %s", stackMd5);
                if (!stack.getMd5().equalsIgnoreCase(stackMd5)) {
                    throw new IllegalArgumentException("# Stack firmware check failed!");
                }

                this.LOGI("# We will update stack firmware first!");
                // A single-image file is used as it is, while a package starts with its stack
                // image.
                imageFile = stackFile;
            }
        } catch (final Exception e) {

            if (file.exists()) {
                this.trace("# Clean \"%s\" %s", file.getPath(), file.delete() ? "success" : "failed!");
            }

            if (normalFile != null && normalFile.exists()) {
                this.trace("# Clean \"%s\" %s", normalFile.getPath(), normalFile.delete() ? "success" : "failed!");
            }

            if (stackFile != null && stackFile.exists()) {
                this.trace("# Clean \"%s\" %s", stackFile.getPath(), stackFile.delete() ? "success" : "failed!");
            }

            // Verification failures share the download counter, so bad files and network errors
            // together are limited to 5 retries.
            this.downloadRetries++;
            if (this.downloadRetries > 5) {
                this.postError(MiscUtils.getStringRes(R.string.ble_upgrade_error_image_file));
            } else {
                BaseTaskObject.postTask(5000L, this.downloadRetryTask);
            }
            return;
        } finally {
            if (infoFile != null && infoFile.exists()) {
                this.trace("# Clean \"%s\" %s", infoFile.getPath(), infoFile.delete() ? "success" : "failed!");
            }
        }

        // FirmwareImage parses the chosen file, and postSuccess then lets the process move on to
        // step 2.
        this.LOGI("# Total %dbytes", imageFile.length());
        this.image = new FirmwareImage(imageFile);
        this.image.printHeader();

        this.postSuccess();
    }

    /**
     * Payload is blockSize-4 bytes per block. With blockSize 244, block 3 starts at offset 720
     * with header bytes 03 00 00 00, and for 1000 data bytes block 4 carries the last 40. An index
     * past the end makes remain negative and the array allocation throws.
     */
    public final void sendNextBlock() {
        final FirmwareImage image = this.image;
        image.trace("# Send block [ %d / %d ]", image.blockIndex, image.blockCount);

        // Each block carries a 4-byte little-endian index before the payload
        int length = image.blockSize - 4;
        final int offset = image.blockIndex * length;
        final byte[] data = image.data;
        final int remain = data.length - offset;
        if (remain < length) {
            length = remain;
        }
        final int total = length + 4;
        final byte[] block = new byte[total];
        for (int i = 0; i < total; i++) {
            block[i] = 0;
        }
        final int index = image.blockIndex;
        System.arraycopy(new byte[]{(byte) (index & 0xff), (byte) (index >> 8 & 0xff), (byte) (index >> 16 & 0xff),
                (byte) (index >> 24 & 0xff)}, 0, block, 0, 4);
        System.arraycopy(data, offset, block, 4, length);
        // blockIndex is not changed here, so it must be moved on before the next call or the same
        // block is resent.
        this.oadBleManager.writeFrameWithType(this.oadBleManager.blockChar, block, 1);
    }
}
