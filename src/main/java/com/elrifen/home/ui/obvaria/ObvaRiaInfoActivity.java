/*
 * Shows a lock's device information screen and lets the owner check for new lock, Wi-Fi or camera
 * firmware. onMyCreate fills each label from currentLock and its camera and sets which labels are
 * visible. If the lock is connected over Bluetooth, it shows the loading dialog and starts
 * SystemIdFetchTask; querySoftwareRevision and updateDeviceInfo take the activity as a parameter,
 * and the last of them submits updateParams to the server. The loading dialog started by the video
 * label is closed by one of two things, whichever comes first: a DeviceDetailsEvent for this lock,
 * or the 10 s hideLoadingTask.
 */
package com.elrifen.home.ui.obvaria;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.util.SnackbarUtils;
import com.elrifen.home.widget.GrandeLabelView;
import com.elrifen.home.widget.NotifyGrandeLabelView;
import com.philips.home.R;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.obvaria.ui.CameraLockItem;
import app.obvaria.ui.HardwareRevCallback;
import app.obvaria.ui.LockConnectActivity;
import app.obvaria.ui.LockVersionCheckCallback;
import app.obvaria.ui.LockInfoSoftwareRevCallback;
import app.obvaria.ui.SystemIdFetchTask;
import app.obvaria.ui.WifiLockRepairDialog;
import app.obvaria.DeviceOperation;
import app.obvaria.CameraLockUpdateApi;

import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.device.Camera;

import org.greenrobot.eventbus.ThreadMode;

import app.event.DeviceDetailsEvent;
import app.event.HomeRefreshEvent;

public class ObvaRiaInfoActivity extends LockConnectActivity {
    public GrandeLabelView modelLabel;
    public GrandeLabelView systemIdLabel;
    public GrandeLabelView modelNumberLabel;
    public GrandeLabelView firmwareLabel;
    public GrandeLabelView hardwareLabel;
    public GrandeLabelView softwareLabel;
    public NotifyGrandeLabelView cameraLockSoftwareLabel, cameraLockVideoLabel;
    /**
     * Created only when the lock is connected over Bluetooth, just before SystemIdFetchTask is
     * posted; updateDeviceInfo submits its entries, and an empty map means nothing is sent.
     */
    public HashMap updateParams;
    /**
     * Camera for the lock's video ID, read from the device cache; the video label's click listener
     * reads this field at click time, and onEvDeviceGotDetails replaces it.
     */
    public Camera camera;
    /**
     * Kept as one instance so the delayed post can be cancelled with removePostTask once device
     * details arrive.
     */
    public final HideLoadingTask hideLoadingTask = new HideLoadingTask();

    private class HideLoadingTask implements Runnable {
        @Override
        public final void run() {
            mMaskDialog.dismissDialog();
        }
    }

    @Override
    public final void onMyCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_lock_base_info);
        Toolbar toolbar = findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.set_device_information);

        modelLabel = findViewById(R.id.view_dev_base_info_model);
        modelLabel.setDescription(currentLock.printModel());

        systemIdLabel = findViewById(R.id.view_dev_base_info_systemid);
        systemIdLabel.setDescription(currentLock.getExt().getSystemIDString());
        // The system ID and model number are filled in but kept hidden here.
        systemIdLabel.setVisibility(View.GONE);

        modelNumberLabel = (GrandeLabelView) findViewById(R.id.view_dev_base_info_modelnumber);
        modelNumberLabel.setDescription(currentLock.getExt().getModelNumber());
        modelNumberLabel.setVisibility(View.GONE);

        GrandeLabelView snLabel = findViewById(R.id.view_dev_base_info_sn);
        snLabel.setDescription(currentLock.getDeviceID());

        GrandeLabelView wlanSnLabel = findViewById(R.id.view_dev_base_info_wlan_sn);
        // Locks with a Wi-Fi module show the WLAN serial and hide the Bluetooth name and plain
        // firmware labels.
        if (currentLock.isSupportWifiModule()) {
            wlanSnLabel.setDescription(currentLock.getExt().getWlanID());
            wlanSnLabel.setVisibility(View.VISIBLE);
        } else {
            wlanSnLabel.setVisibility(View.GONE);
        }

        GrandeLabelView bluetoothNameLabel = (GrandeLabelView) findViewById(R.id.view_dev_base_info_bluetooth_name);
        bluetoothNameLabel.setDescription(currentLock.getExt().getBluetoothName());
        bluetoothNameLabel.setVisibility(currentLock.isSupportWifiModule() ? View.GONE : View.VISIBLE);

        GrandeLabelView bleSingalLabel = (GrandeLabelView) findViewById(R.id.view_dev_base_info_bluetooth_signal);
        bleSingalLabel.setDescription(currentLock.printBleSignal());
        // Shown only when a master ID exists and the Bluetooth signal is negative; for example,
        // -60 shows the label, while 0 or an empty master ID hides it.
        bleSingalLabel.setVisibility(TextUtils.isEmpty(currentLock.getMasterID()) || currentLock.getBleSignal() >= 0 ? View.GONE : View.VISIBLE);

        GrandeLabelView wlanSingalLabel = (GrandeLabelView) findViewById(R.id.view_dev_base_info_wlan_signal);
        wlanSingalLabel.setDescription(currentLock.printWlanSignal());
        wlanSingalLabel.setVisibility(currentLock.isWlanSignalPrintable() ? View.VISIBLE : View.GONE);

        firmwareLabel = (GrandeLabelView) findViewById(R.id.view_dev_base_info_firmware);
        firmwareLabel.setDescription(currentLock.getExt().getFirmwareVer());
        firmwareLabel.setVisibility(currentLock.isSupportWifiModule() ? View.GONE : View.VISIBLE);

        hardwareLabel = findViewById(R.id.view_dev_base_info_hardware);
        // For Wi-Fi locks the hardware and WLAN hardware versions are joined, for example "1.0 -
        // 2.0"; other locks show only the hardware version.
        hardwareLabel.setDescription(
                currentLock.isSupportWifiModule() ?
                        MiscUtils.formatWithLocale("%s - %s", currentLock.getExt().getHardwareVer(), currentLock.getExt().getWlanHardwareVer()) :
                        currentLock.getExt().getHardwareVer());

        softwareLabel = (GrandeLabelView) findViewById(R.id.view_dev_base_info_software);
        // Wi-Fi locks pair the firmware version with the WLAN firmware version instead of using
        // the software version; camera locks hide this label and use cameraLockSoftwareLabel.
        softwareLabel.setDescription(
                currentLock.isSupportWifiModule() ?
                        MiscUtils.formatWithLocale("%s - %s", currentLock.getExt().getFirmwareVer(), currentLock.getExt().getWlanFirmwareVer()) :
                        currentLock.getExt().getSoftwareVer());
        softwareLabel.setVisibility(currentLock.getType() == DeviceType.CAMERA_LOCK ? View.GONE : View.VISIBLE);

        GrandeLabelView moduleLabel = (GrandeLabelView) findViewById(R.id.view_dev_base_info_module_version);
        moduleLabel.setDescription(currentLock.getExt().getModuleFirmwareVer());
        // The module firmware version appears only for locks that support face ID.
        moduleLabel.setVisibility(currentLock.isSupportFaceID() ? View.VISIBLE : View.GONE);

        cameraLockSoftwareLabel = (NotifyGrandeLabelView) findViewById(R.id.view_dev_base_info_camera_lock_software);
        cameraLockSoftwareLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Checked in this order: shared locks and offline locks only get a warning, a
                // status of 3 opens the repair dialog, and only after that is an update check
                // sent.
                if (currentLock.isShared()) {
                    warn("Device is not mine!!");
                } else if (!currentLock.isOnline()) {
                    warn("Device is offline!!");
                } else if (currentLock.getStatus() == 3) {
                    new WifiLockRepairDialog(ObvaRiaInfoActivity.this, currentLock).show();
                } else {
                    CameraLockUpdateApi cameraRemoteServer = currentLock.getCameraRemoteServer();
                    if (cameraRemoteServer == null) {
                        error("%s \"%s\" with illegal remote server!!!", currentLock.getType(), currentLock.getDeviceID());
                    } else {
                        // The loading dialog is shown before the request; LockVersionCheckCallback
                        // receives the result of both the lock and the WLAN check requests.
                        mMaskDialog.showDialog();
                        cameraRemoteServer.checkUpdate(
                                new LockVersionCheckCallback(ObvaRiaInfoActivity.this),
                                currentLock.buildLockCheckUpdateRequest(), currentLock.buildWlanCheckUpdateRequest());
                    }
                }
            }
        });
        cameraLockSoftwareLabel.setDescription(
                MiscUtils.formatWithLocale("%s - %s", currentLock.getExt().getFirmwareVer(), currentLock.getExt().getWlanFirmwareVer()));
        cameraLockSoftwareLabel.setVisibility(currentLock.getType() == DeviceType.CAMERA_LOCK ? View.VISIBLE : View.GONE);
        // A refresh tail and the new-version flag appear only when the lock is owned and online;
        // otherwise the label shows the next arrow.
        cameraLockSoftwareLabel.setTail(!currentLock.isShared() && currentLock.isOnline() ? R.drawable.icon_refresh : R.drawable.icon_next_white);
        cameraLockSoftwareLabel.setNewFlagVisible(!currentLock.isShared() && currentLock.isOnline() && currentLock.hasNewVersion());

        cameraLockVideoLabel = (NotifyGrandeLabelView) findViewById(R.id.view_dev_base_info_camera_lock_video);
        cameraLockVideoLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Unlike the software label, the lock's status of 3 is checked first here, before
                // the camera's sharing and online state.
                if (currentLock.getStatus() == 3) {
                    new WifiLockRepairDialog(ObvaRiaInfoActivity.this, currentLock).show();
                } else if (camera.isShare()) {
                    warn("Device is not mine!!");
                } else if (!camera.isOnline()) {
                    warn("Device is offline!!");
                } else if (camera.hasFwNewVersion()) {
                    new CameraLockItem(ObvaRiaInfoActivity.this, ObvaRiaInfoActivity.this,
                            camera.newFwversion.releaseNoteUrl, camera.newFwversion.priority,
                            currentLock, camera).showDialog();
                } else {
                    // Refresh the device list; the loading hides on details or after the timeout
                    mMaskDialog.showDialog();
                    // Posted with a 10,000 ms delay so the loading dialog is dismissed even if no
                    // details event comes; onEvDeviceGotDetails cancels it when details arrive
                    // first.
                    BaseTaskActivity.postTask(10000L, hideLoadingTask);
                    EventBus.getDefault().post(new HomeRefreshEvent(true));
                }
            }
        });
        // Without a cached camera the video label stays hidden, so its click listener cannot run.
        camera = MainApplication.getApplication().getDeviceCache().get(currentLock.getVideoID());
        if (camera == null)
            cameraLockVideoLabel.setVisibility(View.GONE);
        else {
            cameraLockVideoLabel.setVisibility(View.VISIBLE);
            cameraLockVideoLabel.setDescription(camera.fwVersion);
            cameraLockVideoLabel.setTail(camera.isShare() || !camera.isOnline() ? R.drawable.icon_next_white : R.drawable.icon_refresh);
            cameraLockVideoLabel.setNewFlagVisible(!camera.isShare() && camera.isOnline() && camera.hasFwNewVersion());
        }

        // Only a Bluetooth-connected lock starts the information check; otherwise updateParams
        // stays unset and no loading dialog is shown.
        if (currentLock.isBleConnected()) {
            updateParams = new HashMap();
            mMaskDialog.showDialog();
            trace("# Try to check lock infomation ...");
            BaseTaskActivity.postTask(new SystemIdFetchTask(this));
        }

        // Registering makes this activity receive DeviceDetailsEvent; onMyDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    /**
     * Ends the check chain: if updateParams is empty, it only dismisses the loading dialog;
     * otherwise it sends the collected values through the lock's DeviceOperation, and
     * HardwareRevCallback handles the reply.
     */
    public static void updateDeviceInfo(ObvaRiaInfoActivity context) {
        context.trace("# All check done!");
        if (context.updateParams.size() == 0) {
            context.trace("# Nothing need to update");
            context.mMaskDialog.dismissDialog();
        } else {
            context.trace("# Try to update device info ...");
            DeviceOperation operation = (DeviceOperation) context.currentLock.callServer();
            operation.startWithMap(context.updateParams);
            operation.startTask(new HardwareRevCallback(context));
        }
    }

    public static void querySoftwareRevision(ObvaRiaInfoActivity context) {
        context.trace("# Try to get SoftwareRev ...");
        // Reads this Bluetooth characteristic through lockManager2 and hands the result to
        // LockInfoSoftwareRevCallback.
        context.mLockManager.readCharacteristic("00002a28-0000-1000-8000-00805f9b34fb", new LockInfoSoftwareRevCallback(context));
    }

    @Override
    public final void onFirmwareUpdated(ObvaRia newDevice) {
        super.onFirmwareUpdated(newDevice);
        // The new-version flag is recomputed as lock-new OR WLAN-new before the labels are
        // refreshed, so either pending update turns on the flag.
        newDevice.setNewVersion(newDevice.hasLockNewVersion() || newDevice.hasWlanNewVersion());
        cameraLockSoftwareLabel.setDescription(MiscUtils.formatWithLocale("%s - %s", newDevice.getExt().getFirmwareVer(), newDevice.getExt().getWlanFirmwareVer()));
        cameraLockSoftwareLabel.setNewFlagVisible(!newDevice.isShared() && newDevice.isOnline() && newDevice.hasNewVersion());
        // The video label is refreshed from the camera field as it stands; the camera is not
        // looked up again here.
        if (camera != null) {
            cameraLockVideoLabel.setDescription(camera.fwVersion);
            cameraLockVideoLabel.setNewFlagVisible(!camera.isShare() && camera.isOnline() && camera.hasFwNewVersion());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvDeviceGotDetails(DeviceDetailsEvent event) {
        // Delivered on the main thread; events for any other device ID are ignored.
        if (TextUtils.equals(event.deviceId, this.currentLock.getDeviceID())) {
            ObvaRia newKds = (ObvaRia) DelegatingDeviceManager.getInstance().findDevice(currentLock.getType(), this.currentLock.getDeviceID());
            // If the lock or its camera can no longer be found, a loading dialog in progress is
            // cancelled together with its timeout, and the version snackbar is shown.
            if (null == newKds) {
                if (mMaskDialog.isDialogShowing()) {
                    BaseTaskActivity.removePostTask(hideLoadingTask);
                    mMaskDialog.dismissDialog();
                    SnackbarUtils.showLong(getRootView(), R.string.home_lock_bluetooth_version_new);
                }
                return;
            }

            // currentLock is replaced by the fresh instance, so later clicks read the updated
            // state.
            this.currentLock = newKds;
            Camera transCamera = MainApplication.getApplication().getDeviceCache().get(currentLock.getVideoID());
            if (null == transCamera) {
                if (mMaskDialog.isDialogShowing()) {
                    BaseTaskActivity.removePostTask(hideLoadingTask);
                    mMaskDialog.dismissDialog();
                    SnackbarUtils.showLong(getRootView(), R.string.home_lock_bluetooth_version_new);
                }
                return;
            }
            camera = transCamera;
            // Acts only when the loading dialog is showing, so unrequested details events change
            // no UI: an available camera update opens its dialog, otherwise the snackbar is shown.
            if (mMaskDialog.isDialogShowing()) {
                BaseTaskActivity.removePostTask(hideLoadingTask);
                mMaskDialog.dismissDialog();
                if (camera.hasFwNewVersion()) {
                    new CameraLockItem(this, this, camera.newFwversion.releaseNoteUrl, camera.newFwversion.priority, currentLock, camera).showDialog();
                } else {
                    SnackbarUtils.showLong(getRootView(), R.string.home_lock_bluetooth_version_new);
                }
            }
        }
    }

    @Override
    public final void onMyDestroy() {
        // Pairs with the registration in onMyCreate, so DeviceDetailsEvent no longer reaches this
        // activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
