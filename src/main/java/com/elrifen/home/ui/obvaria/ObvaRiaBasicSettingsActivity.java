/*
 * Settings screen for one lock. It builds up to four settings fragments based on what the lock
 * supports, keeps them pointed at the latest stored copy of the lock, and asks remote services
 * whether newer firmware exists. reloadLockData is the shared step: it replaces currentLock from
 * lockRepository and hands the result to every fragment that exists, so each display path calls it
 * before reading lock state. There are three kinds of update check: lock plus wlan, face module,
 * and cloud firmware for locks without a Wi-Fi module. Each one sets or clears version flags on
 * currentLock, refreshes parametersFragment, and opens an update task only when a loading view is
 * showing. Removal and share-quitting go through DeviceRemover and DeviceShareHelper, with
 * callbacks that hold this activity.
 */
package com.elrifen.home.ui.obvaria;

import org.greenrobot.eventbus.EventBus;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import app.autounlock.AutoUnlockMapActivity;
import app.ui.view.AppHelper;
import app.prisavio.CommonUtils;
import app.alfred.ui.AlertDialogWrapper;
import app.event.DevicesChangedEvent;
import app.http.response.ApiError;
import app.http.response.ResponseCallback;
import app.obvaria.UpdateApi;
import app.obvaria.ui.BasicSettingsCallback;
import app.obvaria.ui.BasicSettingsClickListener;
import app.obvaria.ui.BleConnectTask;
import app.obvaria.ui.DuressKeySettingsFragment;
import app.obvaria.ui.GatewaySettingsFragment;
import app.obvaria.ui.ObvaRiaBasicSettingsCallback;
import app.obvaria.ui.ObvaRiaBasicSettingsFragment;
import app.obvaria.ui.LockFirmwareUpdateTask;
import app.obvaria.ui.ObvaRiaView;
import app.obvaria.ui.RemoveGeofenceClickListener;
import app.obvaria.ui.SecuritySettingsFragment;
import app.obvaria.ui.SoftwareRevCallback;
import app.obvaria.ui.WifiLockRepairDialog;

import com.elrifen.home.base.ActivityTrackingApplication;
import com.elrifen.home.business.housekeeper.DeviceRemover;
import com.elrifen.home.business.housekeeper.DeviceShareHelper;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.model.UpdateCheckResponseBean;
import com.elrifen.home.model.UpdateCheckResultBean;
import com.elrifen.home.model.UpdateQueryResultBean;
import com.elrifen.home.ui.homepage.MainActivity;
import com.elrifen.home.util.MiscUtils;
import com.google.android.material.snackbar.Snackbar;
import com.elrifen.home.util.SnackbarUtils;
import com.philips.home.R;

import net.jalvinex.wansviewplus.main.application.MainApplication;

/**
 * ########################################################
 *
 *      K D S   L O C K   B A S I C   S E T T I N G S
 *
 * ########################################################
 */
public class ObvaRiaBasicSettingsActivity extends AutoUnlockMapActivity implements ObvaRiaView {

    /* ---------------   F I E L D S   --------------- */

    public static final int DEFAULT_CODE = 0;

    /** A Fragment for keys settings. */
    public DuressKeySettingsFragment keysFragment;
    /** A Fragment for parameters settings. */
    public ObvaRiaBasicSettingsFragment parametersFragment;
    /** A Fragment for gateway settings. */
    public GatewaySettingsFragment gatewayFragment;
    /** A Fragment for security settings. */
    public SecuritySettingsFragment securityFragment;

    /** ConfirmDialog for delete lock. */
    public AlertDialogWrapper deleteConfirmDialog;

    /* ---------------   M E T H O D S   ---------------- */


    /**
     * ***************************************************
     *                 A B S T R A C T
     * **************************************************
     */

    @Override
    public final void refreshDisplay() {
        // Reload first so the face ID and status checks below read the repository's copy, not the
        // object held since the last refresh.
        reloadLockData();
        // Only locks with face ID have a module to update
        if (!this.currentLock.isSupportFaceID()) {
            return;
        }

        // Status 3 opens the repair dialog instead of a network check, and no loading view is
        // shown on that path.
        if (this.currentLock.getStatus() == 3) {
            WifiLockRepairDialog dialog = new WifiLockRepairDialog(this, this.currentLock);
            dialog.show();
        } else {
            // Loading must be shown before the check, because checkModuleUpdate opens
            // LockFirmwareUpdateTask or a snackbar only while isLoading is true. The silent module
            // check from onMyResume shows no loading, so it gets neither.
            mMaskDialog.showDialog();
            this.checkModuleUpdate();
        }
    }

    @Override
    public final void onLockConnected(ObvaRia targetLock) {
        EventBus.getDefault().post(new DevicesChangedEvent());
        // Back to the device list.
        ActivityTrackingApplication.instance.finishOtherActivity(MainActivity.class);
    }

    @Override
    public final void onFirmwareUpdated(ObvaRia lock) {
        // Base handling runs first. Then every found-version flag and cached version result is
        // cleared, so the parameters fragment shows no pending update until a later check sets
        // them again.
        super.onFirmwareUpdated(lock);
        // Reset to un-check
        lock.setNewVersion(false);
        lock.setLockVersion(null);
        lock.setWlanVersion(null);
        lock.setNewModuleVersion(false);
        if (this.parametersFragment != null) {
            this.parametersFragment.onUpdateView(lock);
        }
    }

    @Override
    public final void onMyCreate(Bundle savedInstanceState) {
        // Set the content view
        setContentView(R.layout.activity_kds_lock_basic_settings);
        // Toolbar
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar_main));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView titleText = (TextView) findViewById(R.id.toolbar_title);
        titleText.setText(R.string.device_basic_setting_title);

        // Keys and security fragments are built only for locks that need compatibility handling
        // and are not shared. When the condition fails the field stays null, and reloadLockData
        // and onMyResume skip it.
        if (this.currentLock.getExt().needCompatible() && !this.currentLock.isShared()) {
            this.keysFragment = new DuressKeySettingsFragment();
            // The lock is assigned before the transaction below is committed.
            this.keysFragment.lock = this.currentLock;
            // Attach fragment into Activity
            FragmentTransaction keysTransaction =
                    CommonUtils.newTransaction(getSupportFragmentManager(), getSupportFragmentManager());
            keysTransaction.replace(R.id.lyt_dev_setting_keys, this.keysFragment, null);
            keysTransaction.commit();
        }
        // The parameters fragment is always created, whatever the lock supports. It holds the
        // update switcher that every version check refreshes.
        this.parametersFragment = new ObvaRiaBasicSettingsFragment();
        this.parametersFragment.lock = this.currentLock;
        // Attach fragment into Activity
        FragmentTransaction parametersTransaction =
                CommonUtils.newTransaction(getSupportFragmentManager(), getSupportFragmentManager());
        parametersTransaction.replace(R.id.lyt_dev_setting_parameters, this.parametersFragment, null);
        parametersTransaction.commit();
        // Gateway settings need both compatibility handling and gateway-assignment support. This
        // fragment receives the lock through onUpdateLockData rather than a field, the same way
        // reloadLockData later refreshes it.
        if (this.currentLock.getExt().needCompatible() && this.currentLock.isSupportAssignGateway()) {
            this.gatewayFragment = new GatewaySettingsFragment();
            this.gatewayFragment.onUpdateLockData(this.currentLock);
            // Attach fragment into Activity
            FragmentTransaction gatewayTransaction = getSupportFragmentManager().beginTransaction();
            gatewayTransaction.replace(R.id.lyt_dev_setting_gateway, this.gatewayFragment, null);
            gatewayTransaction.commit();
        }
        if (this.currentLock.getExt().needCompatible() && !this.currentLock.isShared()) {
            this.securityFragment = new SecuritySettingsFragment();
            this.securityFragment.obvaRia = this.currentLock;
            // Attach fragment into Activity
            FragmentTransaction securityTransaction =
                    CommonUtils.newTransaction(getSupportFragmentManager(), getSupportFragmentManager());
            securityTransaction.replace(R.id.lyt_dev_setting_security, this.securityFragment, null);
            securityTransaction.commit();
        }
        // The remove button's listener and the confirm dialog built next both receive this
        // activity. The dialog is created once per onMyCreate and kept in deleteConfirmDialog.
        Button delete_btn = (Button) findViewById(R.id.btn_dev_setting_remove);
        delete_btn.setOnClickListener(new BasicSettingsClickListener(this));
        // Create confirm delete dialog
        this.deleteConfirmDialog = new AlertDialogWrapper(
                this,
                MiscUtils.getStringRes(R.string.set_sure_delete_confirm),
                MiscUtils.getStringRes(R.string.home_lock_setting_del_device_tip),
                new RemoveGeofenceClickListener(this),
                null);
    }

    @Override
    public final void onMyResume() {
        // Reload for maintaining current data
        reloadLockData();
        // Kept in a local so every fragment below is refreshed with the same object that was just
        // reloaded.
        ObvaRia targetLock = this.currentLock;
        // Update keys setting
        if (this.keysFragment != null) {
            this.keysFragment.onUpdateView(targetLock);
        }
        // Update parameters setting
        if (this.parametersFragment != null) {
            this.parametersFragment.onUpdateView(targetLock);
        }
        // Check response from update service
        if (!this.currentLock.hasFetchedNewVersion()) {
            // The firmware check runs only while the fetched flag is unset. The flag is set right
            // after sending, not on reply, so a failed request is not repeated on later resumes.
            // Wi-Fi-module locks in status 3 skip the check and leave the flag unset, so it is
            // tried again on the next resume. No loading view is shown here, so results only
            // refresh the fragment.
            if (this.currentLock.isSupportWifiModule()) {
                if (this.currentLock.getStatus() != 3) {
                    this.checkLockAndWlanUpdate();
                    this.currentLock.setFetchedNewVersion(true);
                }
            } else {
                // Without a Wi-Fi module, the cloud firmware check runs whatever the lock's
                // status.
                this.checkLockUpdate();
                this.currentLock.setFetchedNewVersion(true);
            }
        }
        // Check remote server
        if (!this.currentLock.hasFetchedNewModuleVersion() && this.currentLock.isSupportFaceID()) {
            // The face-module check follows the same once-per-flag rule with its own flag. It is
            // skipped in status 3, which leaves the flag unset for the next resume.
            if (this.currentLock.getStatus() != 3) {
                this.checkModuleUpdate();
                this.currentLock.setFetchedNewModuleVersion(true);
            }
        }
        // Gateway settings
        if (this.gatewayFragment != null) {
            this.gatewayFragment.onUpdateView(targetLock);
        }
        // Security settings
        if (this.securityFragment != null) {
            this.securityFragment.onUpdateView(targetLock);
        }
    }

    /**
     * ***************************************************
     *                     N E W
     * **************************************************
     */

    /**
     * Reload lock data after user updated.
     */
    public final void reloadLockData() {
        // Looks the lock up by did. On a miss it only logs and keeps the previous currentLock, so
        // currentLock is never replaced with null.
        ObvaRia lock = mLockRepository.getLock(this.currentLock.getDid());
        if (lock == null) {
            error("Missing local data!(\"%s\")", this.currentLock.getDid());
        } else {
            this.currentLock = lock;
        }

        // Each existing fragment is re-pointed at the new object so none keeps a stale copy after
        // the swap.
        if (this.keysFragment != null) {
            this.keysFragment.lock = this.currentLock;
        }
        if (this.parametersFragment != null) {
            this.parametersFragment.lock = this.currentLock;
        }
        if (this.gatewayFragment != null) {
            this.gatewayFragment.onUpdateLockData(this.currentLock);
        }
        if (this.securityFragment != null) {
            this.securityFragment.obvaRia = this.currentLock;
        }
    }

    /**
     * Check lock/wlan firmware update from remote server.
     */
    public final void checkLockAndWlanUpdate() {
        // Both this method and checkModuleUpdate need the lock's Wi-Fi remote server. Without one
        // they log, release any showing loading view with a snackbar, and return without sending a
        // request.
        UpdateApi api = this.currentLock.getWifiLockRemoteServer();
        if (api == null) {
            // ERROR !!!
            error("Missing remote server of %s \"%s\"!!!", this.currentLock.getType(), this.currentLock.getDeviceID());
            // Release dialog
            if (mMaskDialog.isDialogShowing()) {
                mMaskDialog.dismissDialog();
                SnackbarUtils.showLong(getRootView(), R.string.home_lock_bluetooth_version_new);
            }
            return;
        }
        // Send request
        api.checkUpdate(new ResponseCallback<UpdateCheckResponseBean>() {
            // The reply to the combined request arrives here. Both halves of that request (lock
            // and wlan) are built by currentLock below, so one result list covers both device IDs.
            @Override
            public void onSucc(UpdateCheckResponseBean data) {
                UpdateCheckResponseBean response = (UpdateCheckResponseBean) data;
                // Flags and cached results are reset before scanning, so a reply with no newer
                // entry leaves the lock marked as having no new version.
                currentLock.setNewVersion(false);
                // Clear old version's info
                currentLock.setLockVersion(null);
                currentLock.setWlanVersion(null);
                // Iterate all result
                String noteUrl = null;
                // priority starts at 1 and takes the priority of each newer result in turn, but
                // once it is 9 it stays 9. For newer results with priorities 3, 9, 2 it ends at 9;
                // for 3 then 2 it ends at 2.
                int priority = 1;
                for (UpdateCheckResultBean result : response.getResults()) {
                    // Check lock firmware version
                    if (TextUtils.equals(result.getDeviceID(), currentLock.getDeviceID())) {
                        trace("Compare lock firmware version { new: %s, old: %s}", result.getVersion(), currentLock.getExt().getFirmwareVer());
                        // A result counts only when its version compares greater than the
                        // installed firmware version. Equal or older versions are ignored.
                        if (MiscUtils.compareVersions(result.getVersion(), currentLock.getExt().getFirmwareVer()) > 0) {
                            // Find new version for lock
                            currentLock.setNewVersion(true);
                            currentLock.setLockVersion(result);
                            // The lock's note URL always replaces any earlier one, while the wlan
                            // branch below fills it only when it is still empty. So when both are
                            // newer, the lock's note is the one passed on.
                            noteUrl = result.getNoteURL();
                            if (priority != 9) {
                                priority = result.getPriority();
                            }
                        }
                    }
                    // Check wlan firmware version
                    if (TextUtils.equals(result.getDeviceID(), currentLock.getExt().getWlanID())) {
                        trace("Compare wlan firmware version { new: %s, old: %s}", result.getVersion(), currentLock.getExt().getWlanFirmwareVer());
                        if (MiscUtils.compareVersions(result.getVersion(), currentLock.getExt().getWlanFirmwareVer()) > 0) {
                            // Find new version for wlan module
                            currentLock.setNewVersion(true);
                            currentLock.setWlanVersion(result);
                            if (TextUtils.isEmpty(noteUrl)) {
                                noteUrl = result.getNoteURL();
                            }
                            if (priority != 9) {
                                priority = result.getPriority();
                            }
                        }
                    }
                }
                // True when either the lock or the wlan branch found a newer version.
                if (currentLock.hasNewVersion()) {
                    // Enable update switcher
                    if (parametersFragment != null) {
                        parametersFragment.onUpdateView(currentLock);
                    }
                    // Firmware update
                    if (mMaskDialog.isDialogShowing()) {
                        // The update task opens only when a loading view was showing, as
                        // dismissProgress arranges. Checks started from onMyResume stop after
                        // refreshing the fragment. The last constructor argument is false here and
                        // true in checkModuleUpdate.
                        mMaskDialog.dismissDialog();
                        LockFirmwareUpdateTask updateTask = new LockFirmwareUpdateTask(
                                ObvaRiaBasicSettingsActivity.this,
                                ObvaRiaBasicSettingsActivity.this,
                                noteUrl,
                                priority,
                                currentLock,
                                false);
                        updateTask.showDialog();
                    }
                } else {
                    // Disable update switcher
                    if (parametersFragment != null) {
                        parametersFragment.onUpdateView(currentLock);
                    }
                    // Release dialog
                    if (mMaskDialog.isDialogShowing()) {
                        mMaskDialog.dismissDialog();
                        SnackbarUtils.showLong(getRootView(), R.string.home_lock_bluetooth_version_new);
                    }
                }
            }

            @Override
            public void onFail(ApiError error) {
                // Release dialog
                if (mMaskDialog.isDialogShowing()) {
                    // A failed request leaves every flag as it was; a loading view that is
                    // showing is released and the error shown.
                    mMaskDialog.dismissDialog();
                    SnackbarUtils.showSnackbar(getRootView(), error.message, Snackbar.LENGTH_LONG);
                }
            }
        }, this.currentLock.buildLockCheckUpdateRequest(), this.currentLock.buildWlanCheckUpdateRequest());
    }

    /**
     * Check module firmware update from remote server.
     */
    public final void checkModuleUpdate() {
        // This method follows the structure of checkLockAndWlanUpdate, but it compares only the
        // module ID and changes only module flags. Lock and wlan version state is left untouched.
        UpdateApi api = this.currentLock.getWifiLockRemoteServer();
        if (api == null) {
            // ERROR !!!
            error("Missing remote server of %s \"%s\"!!!", this.currentLock.getType(), this.currentLock.getDeviceID());
            // Release dialog
            if (mMaskDialog.isDialogShowing()) {
                mMaskDialog.dismissDialog();
                SnackbarUtils.showLong(getRootView(), R.string.home_lock_bluetooth_version_new);
            }
            return;
        }
        // Send request
        api.checkUpdate(new ResponseCallback<UpdateCheckResponseBean>() {
            @Override
            public void onSucc(UpdateCheckResponseBean data) {
                UpdateCheckResponseBean response = (UpdateCheckResponseBean) data;
                // Only the module flag is reset before scanning. setModuleVersion is called only
                // for a newer result.
                currentLock.setNewModuleVersion(false);
                // Iterate all result
                String noteUrl = null;
                int priority = 1;
                for (UpdateCheckResultBean result : response.getResults()) {
                    // Check module ID
                    if (TextUtils.equals(result.getDeviceID(), currentLock.getExt().getModuleID())) {
                        trace("Compare module firmware version { new: %s, old: %s}", result.getVersion(), currentLock.getExt().getModuleFirmwareVer());
                        if (MiscUtils.compareVersions(result.getVersion(), currentLock.getExt().getModuleFirmwareVer()) > 0) {
                            // Find new version for module
                            currentLock.setNewModuleVersion(true);
                            currentLock.setModuleVersion(result);
                            // The first non-empty note URL among newer results is kept. priority
                            // follows the same rule as the lock check: once it reaches 9 it stays
                            // 9.
                            if (TextUtils.isEmpty(noteUrl)) {
                                noteUrl = result.getNoteURL();
                            }
                            if (priority != 9) {
                                priority = result.getPriority();
                            }
                        }
                    }
                }
                if (currentLock.hasNewModuleVersion()) {
                    // Enable update switcher
                    if (parametersFragment != null) {
                        parametersFragment.onUpdateView(currentLock);
                    }
                    // Firmware update
                    if (mMaskDialog.isDialogShowing()) {
                        // This path also depends on a showing loading view. It passes true as the
                        // update task's last argument.
                        mMaskDialog.dismissDialog();
                        LockFirmwareUpdateTask updateTask = new LockFirmwareUpdateTask(
                                ObvaRiaBasicSettingsActivity.this,
                                ObvaRiaBasicSettingsActivity.this,
                                noteUrl,
                                priority,
                                currentLock,
                                true);
                        updateTask.showDialog();
                    }
                } else {
                    // Disable update switcher
                    if (parametersFragment != null) {
                        parametersFragment.onUpdateView(currentLock);
                    }
                    // Release dialog
                    if (mMaskDialog.isDialogShowing()) {
                        mMaskDialog.dismissDialog();
                        SnackbarUtils.showLong(getRootView(), R.string.home_lock_bluetooth_version_new);
                    }
                }
            }

            @Override
            public void onFail(ApiError error) {
                // Release dialog
                if (mMaskDialog.isDialogShowing()) {
                    mMaskDialog.dismissDialog();
                    SnackbarUtils.showSnackbar(getRootView(), error.message, Snackbar.LENGTH_LONG);
                }
            }
        }, this.currentLock.buildModuleCheckUpdateRequest());
    }

    /**
     * Ask the cloud for the latest firmware and compare it to the lock's software version.
     */
    public final void checkLockUpdate() {
        // Used for locks without a Wi-Fi module. The cloud is queried with the device ID, update
        // model and current software version, and the reply's lastVersion is compared with that
        // same software version.
        AppHelper.cloudApi.queryFirmware(
                this.currentLock.getDeviceID(),
                this.currentLock.getRequestUpdateModel(),
                this.currentLock.getExt().getSoftwareVer(),
                new ResponseCallback<UpdateQueryResultBean>() { // Create new version check response callback
                    @Override
                    public void onSucc(UpdateQueryResultBean data) {
                        UpdateQueryResultBean response = (UpdateQueryResultBean) data;
                        // A newer lastVersion sets the flag and an equal or older one clears it.
                        // onFail below leaves the flag unchanged.
                        if (MiscUtils.compareVersions(response.getLastVersion(), currentLock.getExt().getSoftwareVer()) > 0) {
                            // Find new version
                            currentLock.setNewVersion(true);
                            // Enable update switcher
                            if (parametersFragment != null) {
                                parametersFragment.onUpdateView(currentLock);
                            }
                            // Release dialog
                            if (mMaskDialog.isDialogShowing()) {
                                // BleConnectTask takes everything it needs from the reply: memo
                                // URL, priority, firmware URL and MD5. It is created only when a
                                // loading view was showing.
                                mMaskDialog.dismissDialog();
                                // Firmware update
                                BleConnectTask task = new BleConnectTask(
                                        ObvaRiaBasicSettingsActivity.this,
                                        ObvaRiaBasicSettingsActivity.this,
                                        response.getMemoURL(),
                                        response.getPriority(),
                                        currentLock,
                                        response.getFwURL(),
                                        response.getMd5()
                                );
                                task.showDialog();
                            }
                        } else {
                            currentLock.setNewVersion(false);
                            // Disable update switcher
                            if (parametersFragment != null) {
                                parametersFragment.onUpdateView(currentLock);
                            }
                            // Release dialog
                            if (mMaskDialog.isDialogShowing()) {
                                mMaskDialog.dismissDialog();
                                // Notify user
                                SnackbarUtils.showLong(getRootView(), R.string.home_lock_bluetooth_version_new);
                            }
                        }
                    }

                    @Override
                    public void onFail(ApiError error) {
                        // Release dialog
                        if (mMaskDialog.isDialogShowing()) {
                            mMaskDialog.dismissDialog();
                            // Notify user
                            SnackbarUtils.showLong(getRootView(), R.string.home_lock_bluetooth_version_new);
                        }
                    }
                }
        );
    }

    /**
     * Callback for back to "My Devices" page while remove device successfully.
     *
     * @param deviceActivity the settings screen of the removed lock
     */
    public static void removeDeviceAndExit(ObvaRiaBasicSettingsActivity deviceActivity) {
        // Static, so it receives the activity explicitly. Camera locks also drop their cached
        // camera entry, keyed by video ID, before the loading view is hidden.
        if (deviceActivity.currentLock.getType() == DeviceType.CAMERA_LOCK) {
            // Remove cached camera device of the Camera Lock
            MainApplication.getApplication().getDeviceCache().remove(deviceActivity.currentLock.getVideoID());
        }
        // Release dialog
        deviceActivity.mMaskDialog.dismissDialog();
        // Finish other activities
        ActivityTrackingApplication.instance.finishOtherActivity(MainActivity.class);
    }

    /**
     * Quit the share of a shared lock, otherwise delete the lock.
     */
    public final void refreshSharing() {
        // Shared locks only leave the share. Owned locks are deleted through DeviceRemover with
        // the flag set to true. Each path uses its own callback, which holds this activity.
        if (currentLock.isShared()) {
            DeviceShareHelper.quitInvitationByDevice(currentLock.getType(), currentLock.getDeviceID(), new ObvaRiaBasicSettingsCallback(this));
        } else {
            DeviceRemover.getInstance().startDeletion(this.currentLock.getType(), this.currentLock.getDeviceID(), true, new BasicSettingsCallback(this));
        }
    }

    /**
     * After reloading, a Wi-Fi-module lock either opens the repair dialog (status 3) or shows
     * loading and runs checkLockAndWlanUpdate. Because loading is showing, that check ends in an
     * update task or a snackbar.
     */
    @Override
    public final void dismissProgress() {
        // Reload current data
        reloadLockData();
        // New version from cloud
        if (currentLock.isSupportWifiModule()) {
            if (this.currentLock.getStatus() == 3) {
                WifiLockRepairDialog dialog = new WifiLockRepairDialog(this, this.currentLock);
                dialog.show();
            } else {
                mMaskDialog.showDialog();
                // Check response from remote
                checkLockAndWlanUpdate();
            }
        } else {
            // Read the software revision from the lock
            addNormalTask(currentLock, new Runnable() {
                @Override
                public void run() {
                    // Loading appears only when the queued lock task actually runs. The
                    // characteristic value is then delivered to SoftwareRevCallback.
                    mMaskDialog.showDialog();
                    mLockManager.readCharacteristic("00002a28-0000-1000-8000-00805f9b34fb", new SoftwareRevCallback(ObvaRiaBasicSettingsActivity.this));
                }
            });
        }
    }

}// @end of class ObvaRiaBasicSettingsActivity
